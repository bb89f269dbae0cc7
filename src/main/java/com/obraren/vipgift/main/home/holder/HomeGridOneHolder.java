/*
 * Binds a module holding one featured product. bindData sets the module title image and the card
 * background, then fills the product views from the first item. The click listener is attached
 * once, in the constructor. updateProduct stores the current item as the itemView tag, which
 * HomeGridOneHolder$1 reads at click time, so each bind changes the click target without replacing
 * the listener.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeGridOneHolder extends RecyclerView.ViewHolder {

    FrameLayout mLayoutBg;
    ImageView mIvModuleTitle;

    GifImageView mIvImg;
    ImageView mIvTitle;
    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvTag1;
    TextView mTvTag2;
    TextView mTvTagFull;

    public HomeGridOneHolder(View itemView) {
        super(itemView);

        mLayoutBg = itemView.findViewById(R.id.layout_bg);
        mIvModuleTitle = itemView.findViewById(R.id.iv_module_title);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mIvTitle = itemView.findViewById(R.id.iv_title);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvTag1 = itemView.findViewById(R.id.tv_tag_1);
        mTvTag2 = itemView.findViewById(R.id.tv_tag_2);
        mTvTagFull = itemView.findViewById(R.id.tv_tag_full);

        itemView.setOnClickListener(new HomeGridOneHolder$1(this));
    }

    public void bindData(HomeModuleBean item) {
        if (TextUtils.isEmpty(item.getTitleImg())) {     //标题图片
            mIvModuleTitle.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mIvModuleTitle.getContext()).load(item.getTitleImg()).into(mIvModuleTitle);
            mIvModuleTitle.setVisibility(View.VISIBLE);
        }

        // Background priority is image URL, then colour string, then white. The image is decoded
        // as a bitmap sized to the screen width by 200 dp with centre cropping, and it is set as
        // the layout background once ready.
        if (!TextUtils.isEmpty(item.getBgImg())) {      //背景图
            Glide.with(mLayoutBg.getContext())
                    .asBitmap()
                    .load(item.getBgImg())
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(200.0F)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mLayoutBg.setBackground(new BitmapDrawable(resource));
                        }
                    });
        } else if (!TextUtils.isEmpty(item.getBgColor())) {      //背景色
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, such
                // as "abc"; that case falls back to white, like the no-colour case.
                mLayoutBg.setBackgroundColor(Color.parseColor(item.getBgColor()));
            } catch (IllegalArgumentException e) {
                mLayoutBg.setBackgroundColor(Color.WHITE);
            }
        } else {
            mLayoutBg.setBackgroundColor(Color.WHITE);
        }

        //填充商品数据
        if (item.getItems().size() <= 0) {
            return;
        }
        updateProduct(item.getItems().get(0));
    }

    private void updateProduct(HomeItemBean item) {
        itemView.setTag(item);

        ActionPathUtils.updateImg(mIvImg.getContext().getApplicationContext(), mIvImg, item.getImg(), 0, 0, true);

        if (!TextUtils.isEmpty(item.getTitleImg())) {       //标题图片
            mIvTitle.setVisibility(View.VISIBLE);
            // Same swap as in the grid holders: the title image is shown with the text kept
            // INVISIBLE so its space is reserved, or the reverse.
            mTvTitle.setVisibility(View.INVISIBLE);
            Glide.with(mIvTitle.getContext().getApplicationContext()).load(item.getTitleImg()).into(mIvTitle);
        } else {
            mIvTitle.setVisibility(View.INVISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);

            mTvTitle.setText(item.getTitle());      //标题文字和颜色
            ActionPathUtils.setTextStyle(mTvTitle, item.getTitleColor(), 0xFF303030, item.getTitle());
        }

        //描述文字和颜色
        if (TextUtils.isEmpty(item.getDescription())) {
            // GONE, unlike the INVISIBLE used for the title, collapses the space of an empty
            // description.
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(item.getDescription());
            mTvDesc.setVisibility(View.VISIBLE);
        }
        // Called even with no description, passing the item's colour and the possibly empty text.
        ActionPathUtils.setTextStyle(mTvDesc, item.getDescColor(), 0xFF606060, item.getDescription());

        // All tag views are hidden before the early returns below, so a recycled holder never
        // keeps the previous product's tags.
        mTvTag1.setVisibility(View.INVISIBLE);
        mTvTag2.setVisibility(View.INVISIBLE);
        mTvTagFull.setVisibility(View.INVISIBLE);

        //标签
        if (item.isNewTagEmpty()) {
            return;
        }
        String tag1 = null;
        String tag2 = null;
        // Only positions 1 and 2 are used, and a later tag with the same position overwrites an
        // earlier one. Example: tags at positions 1 "A", 3 "B" and 1 "C" give tag1 "C" and no
        // tag2, so only the full-width view shows "C".
        for (HomeItemBean.Tag tag : item.getNewTagList()) {
            switch (tag.getPosition()) {
                case 1:
                    tag1 = tag.getName();
                    break;
                case 2:
                    tag2 = tag.getName();
                    break;
            }
        }

        // A tag at position 2 without one at position 1 shows nothing.
        if (tag1 == null) {
            return;
        }
        if (tag2 == null) {         //只有一个tag
            mTvTagFull.setVisibility(View.VISIBLE);
            mTvTagFull.setText(tag1);
        } else {                     //两个tag
            mTvTag1.setVisibility(View.VISIBLE);
            mTvTag2.setVisibility(View.VISIBLE);

            mTvTag1.setText(tag1);
            mTvTag2.setText(tag2);
        }
    }

}
