/*
 * Lays out and binds a home card made of a title bar, a pulsing go button and four image tiles.
 * The constructor finds the views and calls layout, which sizes them once and keeps the sizes in
 * fields that setData reuses as image load sizes. setData stores the module for the go button's
 * listener and tags each tile with its item, so the tile's listener reads it back at click time.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeNewUserGiftHolder extends RecyclerView.ViewHolder {

    ImageView mTitleImg;

    ImageView mGoImg;

    GifImageView mItem1;

    GifImageView mItem2;

    GifImageView mItem3;

    GifImageView mItem4;

    /**
     * Set by layout in the constructor; setData passes them as load sizes.
     */
    int mTitleWidth;

    int mTitleHeight;

    int mGoWidth;

    int mGoHeight;

    int mItem1Width;

    int mItem1Height;

    int mItem2Width;

    int mItem2Height;

    int mItem3Width;

    int mItem3Height;

    int mItem4Width;

    int mItem4Height;

    /**
     * Last module given to setData; the go button's listener reads it when clicked.
     */
    HomeModuleBean mModuleBean;

    public HomeNewUserGiftHolder(View itemView) {
        super(itemView);
        mTitleImg = itemView.findViewById(R.id.title_bar);
        mGoImg = itemView.findViewById(R.id.btn_go);
        mItem1 = itemView.findViewById(R.id.item_1);
        mItem2 = itemView.findViewById(R.id.item_2);
        mItem3 = itemView.findViewById(R.id.item_3);
        mItem4 = itemView.findViewById(R.id.item_4);
        layout();
    }

    private void layout() {
        // The shorter screen side keeps sizes the same in both orientations; every size below is
        // this width times a number over 750.
        int screenWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        // At 1080 px, integer division gives margin 17 and divideMargin 11.
        int margin = screenWidth * 12 / 750; //外边距
        int divideMargin = screenWidth * 8 / 750;//间隔距离


        // Full width; at 1080 the height is 184. Only the height is written to the view.
        mTitleHeight = screenWidth * 128 / 750;
        mTitleWidth = screenWidth;
        mTitleImg.getLayoutParams().height = mTitleHeight;

        // Square button, 169 px at 1080, offset 5/750 from the top and 52/750 from the right.
        mGoWidth = screenWidth * 118 / 750;
        mGoHeight = mGoWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mGoImg.getLayoutParams();
        layoutParams.width = mGoWidth;
        layoutParams.height = mGoHeight;
        layoutParams.topMargin = screenWidth * 5 / 750;
        layoutParams.rightMargin = screenWidth * 52 / 750;


        // Width minus both side margins, with a height of 144/728 of that width: 1046 by 206 at
        // 1080.
        mItem1Width = (screenWidth - 2 * margin);
        mItem1Height = mItem1Width * 144 / 728;

        mItem1.getLayoutParams().width = mItem1Width;
        mItem1.getLayoutParams().height = mItem1Height;
        ((RelativeLayout.LayoutParams) mItem1.getLayoutParams()).bottomMargin = divideMargin;


        // Tiles two to four share half of what is left after one gap: (1046 - 11) / 2 = 517 at
        // 1080.
        mItem2Width = (mItem1Width - divideMargin) / 2;
        mItem3Width = mItem2Width;
        mItem4Width = mItem2Width;
        mItem2.getLayoutParams().width = mItem2Width;
        mItem3.getLayoutParams().width = mItem3Width;
        mItem4.getLayoutParams().width = mItem4Width;

        // Tile two's height is 332/359 of its width, 478 at 1080; tiles three and four each get
        // (478 - 11) / 2 = 233, so both plus one gap match tile two.
        mItem2Height = mItem2Width * 332 / 359;
        mItem3Height = (mItem2Height - divideMargin) / 2;
        mItem4Height = mItem3Height;

        mItem2.getLayoutParams().height = mItem2Height;
        mItem3.getLayoutParams().height = mItem3Height;
        mItem4.getLayoutParams().height = mItem4Height;

        ((RelativeLayout.LayoutParams) mItem2.getLayoutParams()).leftMargin = margin;
        ((RelativeLayout.LayoutParams) mItem3.getLayoutParams()).leftMargin = divideMargin;
        ((RelativeLayout.LayoutParams) mItem4.getLayoutParams()).leftMargin = divideMargin;
        ((RelativeLayout.LayoutParams) mItem4.getLayoutParams()).topMargin = divideMargin;
    }

    /**
     * Call only after construction; data and its item list must be non-null. Empty image URLs skip
     * their load, and tiles past the item count are left as they are.
     */
    public void setData(HomeModuleBean data) {
        mModuleBean = data;
        Context context = itemView.getContext();
        if (!TextUtils.isEmpty(data.getBgImg())) {
            Glide.with(context)
                    .load(data.getBgImg())
                    .centerCrop()
                    .override(mTitleWidth, mTitleHeight)
                    .into(mTitleImg);
        }
        // The go button's image, pulse and listener are set only when this URL is present.
        if (!TextUtils.isEmpty(data.getTitleImg())) {
            Glide.with(context)
                    .load(data.getTitleImg())
                    .centerCrop()
                    .override(mGoWidth, mGoHeight)
                    .into(mGoImg);

            // Pulses from 90% to 110% about the center, 300 ms each way; REVERSE makes it swing
            // back, and the huge repeat count keeps it going.
            ScaleAnimation anim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setRepeatCount(Integer.MAX_VALUE);//设置循环
            anim.setDuration(300);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setInterpolator(new LinearInterpolator());


            mGoImg.startAnimation(anim);
            mGoImg.setOnClickListener(new HomeNewUserGiftHolder$1(this));
        }
        // A list of two fills only tiles one and two; each tag key matches the id that tile's
        // listener reads.
        int size = data.getItems().size();
        if (size > 0) {
            HomeItemBean itemBean = data.getItems().get(0);
            ActionPathUtils.updateImg(context, mItem1, itemBean.getImg(), mItem1Width, mItem1Height, true);
            mItem1.setTag(R.id.item_1, itemBean);
            mItem1.setOnClickListener(new HomeNewUserGiftHolder$2(this));
        }
        if (size > 1) {
            HomeItemBean itemBean = data.getItems().get(1);
            ActionPathUtils.updateImg(context, mItem2, itemBean.getImg(), mItem2Width, mItem2Height, true);
            mItem2.setTag(R.id.item_2, itemBean);
            mItem2.setOnClickListener(new HomeNewUserGiftHolder$3(this));
        }
        if (size > 2) {
            HomeItemBean itemBean = data.getItems().get(2);
            ActionPathUtils.updateImg(context, mItem3, itemBean.getImg(), mItem3Width, mItem3Height, true);
            mItem3.setTag(R.id.item_3, itemBean);
            mItem3.setOnClickListener(new HomeNewUserGiftHolder$4(this));
        }
        if (size > 3) {
            HomeItemBean itemBean = data.getItems().get(3);
            ActionPathUtils.updateImg(context, mItem4, itemBean.getImg(), mItem4Width, mItem4Height, true);
            mItem4.setTag(R.id.item_4, itemBean);
            mItem4.setOnClickListener(new HomeNewUserGiftHolder$5(this));
        }
    }
}
