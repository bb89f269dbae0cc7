/*
 * Draws a row of up to four icon-and-title pairs over a background taken from an image, a color or
 * a default gray. bindData sets the background, then gives item i to slot i+1 through updateView,
 * or hides the slot through hide when there is no item. updateView keeps a running sum of measured
 * title widths in mCurrentWidth and hides any slot whose title would push the sum past
 * mTotalWidth, and every slot after it. bindData resets both width fields before the first slot,
 * so their state lasts one bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;

public class HomeProductIntroduceHolder extends RecyclerView.ViewHolder {

    View mBgView;
    ImageView textImg1;
    ImageView textImg2;
    ImageView textImg3;
    ImageView textImg4;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    View mSpaceView1;
    View mSpaceView2;
    View mSpaceView3;

    int mTextMargeLeft;
    int mPadding;
    /**
     * Width in pixels left for titles, and the sum of the title widths measured so far in the
     * current bind.
     */
    int mTotalWidth;
    int mCurrentWidth;

    public HomeProductIntroduceHolder(View itemView) {
        super(itemView);
        // The item view itself carries the background.
        mBgView = itemView;

        textImg1 = itemView.findViewById(R.id.id_iv_text1);
        textImg2 = itemView.findViewById(R.id.id_iv_text2);
        textImg3 = itemView.findViewById(R.id.id_iv_text3);
        textImg4 = itemView.findViewById(R.id.id_iv_text4);

        textView1 = itemView.findViewById(R.id.id_tv_text1);
        textView2 = itemView.findViewById(R.id.id_tv_text2);
        textView3 = itemView.findViewById(R.id.id_tv_text3);
        textView4 = itemView.findViewById(R.id.id_tv_text4);

        // mPadding is subtracted on both sides of the row when the title width budget is computed.
        mPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_21dp);
        mTextMargeLeft = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_18dp);
    }

    public void bindData(HomeModuleBean moduleBean) {
        // Background comes from the image URL first, then the color string, then a fixed light
        // gray, which a color string Color.parseColor cannot parse also gets.
        if (!TextUtils.isEmpty(moduleBean.getBgImg())) {
            Glide.with(mBgView.getContext())
                    .asBitmap()
                    .load(moduleBean.getBgImg())
                    .into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(35f)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide delivers the bitmap requested at screen width by 35dp, and it
                            // becomes the item view's background.
                            Drawable drawable = new BitmapDrawable(resource);
                            drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            mBgView.setBackground(drawable);
                        }
                    });
        } else if (!TextUtils.isEmpty(moduleBean.getBgColor())) {
            try {
                mBgView.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
            } catch (IllegalArgumentException e) {
                mBgView.setBackgroundColor(0xFFF6F6F6);
            }
        } else {
            mBgView.setBackgroundColor(0xFFF6F6F6);
        }

        int size = 0;
        // A null item list counts as zero items.
        if (moduleBean.getItems() != null) {
            size = moduleBean.getItems().size();
        }
        // With no items, none of the slots below are updated or hidden.
        if (size <= 0) {
            return;
        }

        // The holder is reused, so the sum must start from zero or titles from the previous bind
        // would count against this one.
        mCurrentWidth = 0;
        // Uses the item view's current width, or the screen width while the view is not yet laid
        // out and its width is still 0. Example: width 1080 with padding 63 leaves 954 px.
        int rowWidth = mBgView.getWidth();
        if (rowWidth <= 0) {
            rowWidth = ScreenUtils2.getScreenWidth();
        }
        mTotalWidth = rowWidth - 2 * mPadding;
        if (size > 0) {
            // The first slot has no spacer before it, so null is passed for space.
            updateView(moduleBean.getItems().get(0), textImg1, textView1, null);
        } else {
            hide(textImg1, textView1, null);
        }

        // Slots beyond the item count are hidden. With two items, slots 1 and 2 are filled and
        // slots 3 and 4 go GONE.
        if (size > 1) {
            updateView(moduleBean.getItems().get(1), textImg2, textView2, mSpaceView1);
        } else {
            hide(textImg2, textView2, mSpaceView1);
        }

        if (size > 2) {
            updateView(moduleBean.getItems().get(2), textImg3, textView3, mSpaceView2);
        } else {
            hide(textImg3, textView3, mSpaceView2);
        }

        if (size > 3) {
            updateView(moduleBean.getItems().get(3), textImg4, textView4, mSpaceView3);
        } else {
            hide(textImg4, textView4, mSpaceView3);
        }
    }

    private void hide(ImageView img, TextView tv, View space) {
        img.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        if (space != null) {
            space.setVisibility(View.GONE);
        }
    }

    private void updateView(HomeItemBean itemData, ImageView img, TextView tv, View space) {
        // 累计标题宽度，超出可用宽度的条目隐藏
        if (mCurrentWidth > mTotalWidth) {
            img.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            if (space != null) {
                space.setVisibility(View.GONE);
            }
            return;
        }
        // The float width is truncated into the int sum. Example: a budget of 954 and titles of
        // 300.6, 320.2 and 350 px give sums of 300, 620 and 970, so the third slot is hidden and
        // the fourth is hidden by the check above.
        mCurrentWidth += tv.getPaint().measureText(itemData.getTitle());
        if (mCurrentWidth > mTotalWidth) {
            img.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            if (space != null) {
                space.setVisibility(View.GONE);
            }
            return;
        }
        // Visibility is set back to VISIBLE because a reused holder may have hidden this slot in
        // an earlier bind.
        img.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        if (space != null) {
            space.setVisibility(View.VISIBLE);
        }

        // Without an image URL the slot shows the bundled arrow drawable.
        if (TextUtils.isEmpty(itemData.getImg())) {
            img.setImageResource(R.drawable.home_holder_product_introduce_arrow);
        } else {
            Glide.with(img.getContext()).load(itemData.getImg()).into(img);
        }

        tv.setText(itemData.getTitle());
        // Passes the item's title color, the constant 0xFF333333 and the title to
        // ActionPathUtils.setTextStyle after the text is set.
        ActionPathUtils.setTextStyle(tv, itemData.getTitleColor(), 0xFF333333, itemData.getTitle());
    }

}
