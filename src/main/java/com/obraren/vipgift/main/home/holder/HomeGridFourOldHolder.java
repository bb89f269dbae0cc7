/*
 * Binds a home-page module of up to four products into a fixed grid of four slots. Each slot has a
 * background image, an optional overlay image, a name shown as text or as an image, a description,
 * a product image and a price block. The constructor looks up every slot view once and applies the
 * styling that never changes. bindGridData walks the item list and, for each slot, either fills it
 * through the update helpers and attaches a click listener, or resets it with clearSlot. The bound
 * item reaches the click handler as a tag on the slot background under the R.id.layout_1 key,
 * which HomeGridFourOldHolder$1 reads back.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActionPathUtils;

public class HomeGridFourOldHolder  extends RecyclerView.ViewHolder {

    /**
     * Per-slot views: suffixes 1 to 4 match list indices 0 to 3, and each mLayoutN image view is
     * both the slot background and the click target that carries the item tag.
     */
    ImageView mLayout1;
    ImageView mLayout2;
    ImageView mLayout3;
    ImageView mLayout4;
    ImageView mIvImg1;
    ImageView mIvImg2;
    ImageView mIvImg3;
    ImageView mIvImg4;
    ImageView mIvImgSub1;
    ImageView mIvImgSub2;
    ImageView mIvImgSub3;
    ImageView mIvImgSub4;
    TextView mTvName1;
    TextView mTvName2;
    TextView mTvName3;
    TextView mTvName4;
    ImageView mIvName1;
    ImageView mIvName2;
    ImageView mIvName3;
    ImageView mIvName4;
    TextView mTvDesc1;
    TextView mTvDesc2;
    TextView mTvDesc3;
    TextView mTvDesc4;
    FrameLayout mLayoutPrice1;
    FrameLayout mLayoutPrice2;
    FrameLayout mLayoutPrice3;
    FrameLayout mLayoutPrice4;
    TextView mTvPrice1;
    TextView mTvPrice2;
    TextView mTvPrice3;
    TextView mTvPrice4;
    TextView mTvPriceOrigin1;
    TextView mTvPriceOrigin2;
    TextView mTvPriceOrigin3;
    TextView mTvPriceOrigin4;

    public HomeGridFourOldHolder(View itemView) {
        super(itemView);

        // Existing layout params are kept and must be RecyclerView.LayoutParams, or the cast
        // throws; a view inflated without params gets full width and content height so the
        // RecyclerView can lay it out.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(params == null ? new RecyclerView.LayoutParams(RecyclerView
                .LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT):params);

        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mLayout4 = itemView.findViewById(R.id.layout_4);
        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = itemView.findViewById(R.id.iv_img_4);
        mIvImgSub1 = itemView.findViewById(R.id.iv_img_sub_1);
        mIvImgSub2 = itemView.findViewById(R.id.iv_img_sub_2);
        mIvImgSub3 = itemView.findViewById(R.id.iv_img_sub_3);
        mIvImgSub4 = itemView.findViewById(R.id.iv_img_sub_4);
        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);
        mTvName3 = itemView.findViewById(R.id.tv_name_3);
        mTvName4 = itemView.findViewById(R.id.tv_name_4);
        // Name styling does not depend on the item, so it is applied once per holder rather than
        // on every bind.
        TextStyleUtils.setTextRegular(mTvName1);
        TextStyleUtils.setTextRegular(mTvName2);
        TextStyleUtils.setTextRegular(mTvName3);
        TextStyleUtils.setTextRegular(mTvName4);
        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mIvName4 = itemView.findViewById(R.id.iv_name_4);
        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = itemView.findViewById(R.id.tv_desc_4);
        mLayoutPrice1 = itemView.findViewById(R.id.layout_price_1);
        mLayoutPrice2 = itemView.findViewById(R.id.layout_price_2);
        mLayoutPrice3 = itemView.findViewById(R.id.layout_price_3);
        mLayoutPrice4 = itemView.findViewById(R.id.layout_price_4);
        mTvPrice1 = itemView.findViewById(R.id.tv_price_1);
        mTvPrice2 = itemView.findViewById(R.id.tv_price_2);
        mTvPrice3 = itemView.findViewById(R.id.tv_price_3);
        mTvPrice4 = itemView.findViewById(R.id.tv_price_4);
        mTvPriceOrigin1 = itemView.findViewById(R.id.tv_price_origin_1);
        mTvPriceOrigin2 = itemView.findViewById(R.id.tv_price_origin_2);
        mTvPriceOrigin3 = itemView.findViewById(R.id.tv_price_origin_3);
        mTvPriceOrigin4 = itemView.findViewById(R.id.tv_price_origin_4);
        // setFlags replaces the whole paint flag set, so the original price is drawn struck
        // through and anti-aliased, and any other paint flags the TextView had are dropped.
        mTvPriceOrigin1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvPriceOrigin2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvPriceOrigin3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvPriceOrigin4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * getItems() must not be null. An empty list binds nothing, items past index 3 are ignored,
     * and a slot with no item is emptied and loses its click. Each slot block is independent, so the
     * order of the blocks does not matter.
     */
    public void bindGridData(HomeModuleBean item) {
        List<HomeItemBean> list = item.getItems();

        int size = list.size();
        // Example: with three items, slot 4 is cleared while slots 3, 2 and 1 get items 2, 1 and
        // 0; with one item, only slot 1 is filled.
        if (size > 3) {
            HomeItemBean homeItemBean = list.get(3);
            updateBgView(mLayout4, homeItemBean);
            updateImgSubView(mIvImgSub4, homeItemBean);
            updateNameView(mTvName4, mIvName4, homeItemBean);
            updateDescView(mTvDesc4, homeItemBean);
            updateImgView(mIvImg4, homeItemBean);
            updateTagView(mTvPrice4, mTvPriceOrigin4, mLayoutPrice4, homeItemBean);
            setClickListener(mLayout4, homeItemBean);
        } else {
            clearSlot(mLayout4, mIvImgSub4, mTvName4, mIvName4, mTvDesc4, mIvImg4, mLayoutPrice4);
        }

        if (size > 2) {
            HomeItemBean homeItemBean = list.get(2);
            updateBgView(mLayout3, homeItemBean);
            updateImgSubView(mIvImgSub3, homeItemBean);
            updateNameView(mTvName3, mIvName3, homeItemBean);
            updateDescView(mTvDesc3, homeItemBean);
            updateImgView(mIvImg3, homeItemBean);
            updateTagView(mTvPrice3, mTvPriceOrigin3, mLayoutPrice3, homeItemBean);
            setClickListener(mLayout3, homeItemBean);
        } else {
            clearSlot(mLayout3, mIvImgSub3, mTvName3, mIvName3, mTvDesc3, mIvImg3, mLayoutPrice3);
        }

        if (size > 1) {
            HomeItemBean homeItemBean = list.get(1);
            updateBgView(mLayout2, homeItemBean);
            updateImgSubView(mIvImgSub2, homeItemBean);
            updateNameView(mTvName2, mIvName2, homeItemBean);
            updateDescView(mTvDesc2, homeItemBean);
            updateImgView(mIvImg2, homeItemBean);
            updateTagView(mTvPrice2, mTvPriceOrigin2, mLayoutPrice2, homeItemBean);
            setClickListener(mLayout2, homeItemBean);
        } else {
            clearSlot(mLayout2, mIvImgSub2, mTvName2, mIvName2, mTvDesc2, mIvImg2, mLayoutPrice2);
        }

        if (size > 0) {
            HomeItemBean homeItemBean = list.get(0);
            updateBgView(mLayout1, homeItemBean);
            updateImgSubView(mIvImgSub1, homeItemBean);
            updateNameView(mTvName1, mIvName1, homeItemBean);
            updateDescView(mTvDesc1, homeItemBean);
            updateImgView(mIvImg1, homeItemBean);
            updateTagView(mTvPrice1, mTvPriceOrigin1, mLayoutPrice1, homeItemBean);
            setClickListener(mLayout1, homeItemBean);
        } else {
            clearSlot(mLayout1, mIvImgSub1, mTvName1, mIvName1, mTvDesc1, mIvImg1, mLayoutPrice1);
        }

    }

    private void updateBgView(ImageView layout, HomeItemBean homeItemBean) {
        // An empty background URL also cancels any Glide request still loading into this view, so
        // a load started for an item bound earlier to this recycled holder cannot land later on
        // the cleared slot.
        if (TextUtils.isEmpty(homeItemBean.getBgImg())) {
            layout.setBackground(null);
            Glide.with(layout.getContext().getApplicationContext()).clear(layout);
            layout.setImageDrawable(null);
        } else {
            // Requests go through the application-context RequestManager, so they follow the
            // application lifecycle rather than that of the hosting screen.
            Glide.with(layout.getContext().getApplicationContext()).load(homeItemBean.getBgImg()).into(layout);
        }
    }

    private void updateNameView(TextView tvName, ImageView ivName, HomeItemBean homeItemBean) {
        // Title image and title text share one spot; the unused one is made INVISIBLE rather than
        // GONE, so it keeps its space and the slot layout does not shift between items.
        if (!TextUtils.isEmpty(homeItemBean.getTitleImg())) {
            ivName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            Glide.with(ivName.getContext().getApplicationContext()).load(homeItemBean.getTitleImg()).into(ivName);
        } else {
            ivName.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(homeItemBean.getTitle());
            ActionPathUtils.setTextStyle(tvName, homeItemBean.getTitleColor(), -13619152, homeItemBean.getTitle());
        }
    }

    private void updateDescView(TextView descView, HomeItemBean data) {
        if (TextUtils.isEmpty(data.getDescription())) {
            descView.setVisibility(View.INVISIBLE);
        } else {
            descView.setText(data.getDescription());
            descView.setVisibility(View.VISIBLE);
        }
        // setTextStyle is called whether or not a description exists, with the item's colour and
        // the possibly empty text.
        ActionPathUtils.setTextStyle(descView, data.getDescColor(), -6710887, data.getDescription());
    }

    private void updateImgView(ImageView imgView, HomeItemBean data) {
        if (TextUtils.isEmpty(data.getImg())) {
            imgView.setVisibility(View.INVISIBLE);
        } else {
            // Passes the URL, the drawable R.drawable.default_img_234, and R.dimen.cpt_6dp
            // converted to whole pixels with CornerType.ALL to ActionPathUtils.updateImg;
            // updateImgSubView makes the same call for the overlay image.
            imgView.setVisibility(View.VISIBLE);
            ActionPathUtils.updateImg(imgView.getContext().getApplicationContext(), imgView, data
                    .getImg(), 0, 0, true,
                    "", R.drawable.default_img_234, false, imgView.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp), RoundedCornersTransformation.CornerType.ALL);
        }
    }

    private void updateImgSubView(ImageView imgView, HomeItemBean data) {
        if (TextUtils.isEmpty(data.getSubImg())) {
            imgView.setVisibility(View.INVISIBLE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            ActionPathUtils.updateImg(imgView.getContext().getApplicationContext(), imgView, data
                    .getSubImg(), 0, 0, true, "",
                    R.drawable.default_img_234, false, imgView.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp), RoundedCornersTransformation.CornerType.ALL);
        }
    }

    private void updateTagView(TextView tvPrice, TextView tvPriceOrigin, FrameLayout layoutPrice, HomeItemBean
            homeItemBean) {
        // The block is hidden only when both prices are zero or negative. Example: originPrice 0
        // with salePrice 19.9 keeps it visible and sets both lines, the struck-through one
        // formatted from 0 by PriceFormatUtils.tranDoubleToString.
        if (homeItemBean.getOriginPrice() <= 0 && homeItemBean.getSalePrice() <= 0) {
            layoutPrice.setVisibility(View.INVISIBLE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + PriceFormatUtils.tranDoubleToString(homeItemBean.getSalePrice()));
            tvPriceOrigin.setText("原价:¥" + PriceFormatUtils.tranDoubleToString(homeItemBean.getOriginPrice()));
        }
    }

    private void clearSlot(ImageView layout, ImageView imgSub, TextView tvName, ImageView ivName,
                           TextView descView, ImageView imgView, FrameLayout layoutPrice) {
        // Resets a slot that has no item. The pending Glide load, the image, the tag and the click
        // listener are removed, so the recycled slot can neither show nor open the previous item,
        // and every content view is hidden.
        Glide.with(layout.getContext().getApplicationContext()).clear(layout);
        layout.setImageDrawable(null);
        layout.setTag(R.id.layout_1, null);
        layout.setOnClickListener(null);
        imgSub.setVisibility(View.INVISIBLE);
        tvName.setVisibility(View.INVISIBLE);
        ivName.setVisibility(View.INVISIBLE);
        descView.setVisibility(View.INVISIBLE);
        imgView.setVisibility(View.INVISIBLE);
        // Hiding the price container also hides both price texts, so their old text need not be
        // cleared.
        layoutPrice.setVisibility(View.INVISIBLE);
    }

    private void setClickListener(View view,  HomeItemBean homeItemBean) {
        // A new listener instance is created on each bind and replaces the previous one.
        view.setTag(R.id.layout_1, homeItemBean);
        view.setOnClickListener(new HomeGridFourOldHolder$1(this));
    }

}
