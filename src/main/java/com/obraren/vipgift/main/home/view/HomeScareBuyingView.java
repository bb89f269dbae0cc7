/*
 * Shows one flash-sale product. The constructor inflates the item layout into this LinearLayout
 * and caches its child views. Either setData fills the image, title, coupon badge and final price,
 * then ends by setting the rebate view from the tags. The ProductInfo variant also subtracts a
 * presale reduction from the coupon price, while the HomeItemBean variant compares origin price
 * with sale price instead. Both need a non-null argument.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

/**
 * 首页 抢购区内容
 */
public class HomeScareBuyingView extends LinearLayout {

    GifImageView imageView;
    TextView titleView;
    RelativeLayout couponLayout;
    TextView couponView;
    TextView rebateView;
    PriceTextView priceView;

    public HomeScareBuyingView(Context context) {
        super(context);
        initView(context);
    }

    public HomeScareBuyingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeScareBuyingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.home_holder_scare_buying_item, this);
        imageView = view.findViewById(R.id.iv_img);
        titleView = view.findViewById(R.id.tv_title);
        couponLayout = view.findViewById(R.id.coupon_layout);
        couponView = view.findViewById(R.id.tv_coupon);
        rebateView = view.findViewById(R.id.tv_rebate);
        priceView = view.findViewById(R.id.tv_price);
    }

    public void setData(ProductInfo info) {
        ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, info.getImg(), 0, 0, false);
        titleView.setText(info.getTitle());
        Double originPrice = info.getFinalPrice();
        // A coupon badge appears only when the final price is known and differs from the coupon
        // price; a null final price takes the else branch and goes to setPrice as null.
        if (originPrice != null && originPrice.doubleValue() != info.getCouponFinalPrice()) {
            couponLayout.setVisibility(VISIBLE);
            // Math.round of the difference: a final price of 59.9 and a coupon price of 39.9 give
            // 20, shown as 20元券; a 10.6 gap gives 11.
            couponView.setText(String.valueOf(Math.round(originPrice - info.getCouponFinalPrice())) + "元券");
            priceView.setPrice("到手 ", info.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(info));
        } else {
            couponLayout.setVisibility(GONE);
            // No presale reduction is subtracted here.
            priceView.setPrice("到手 ", originPrice);
        }

        bindTags(info);
    }

    public void setData(HomeItemBean item) {
        ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, item.getImg(), 0, 0, false);
        titleView.setText(item.getTitle());
        Double originPrice = item.getOriginPrice();
        // Same rule with origin and sale price; for example, origin 30 and sale 25 give a 5元券
        // badge and 25 as the price.
        if (originPrice != null && originPrice.doubleValue() != item.getSalePrice()) {
            couponLayout.setVisibility(VISIBLE);
            couponView.setText(String.valueOf(Math.round(originPrice - item.getSalePrice())) + "元券");
            priceView.setPrice("到手 ", item.getSalePrice());
        } else {
            couponLayout.setVisibility(GONE);
            priceView.setPrice("到手 ", originPrice);
        }

        bindTags(item);
    }

    private void bindTags(ProductInfo productInfo) {
        // Reset first, so a reused view drops a tag left from the previous product.
        rebateView.setVisibility(INVISIBLE);

        if (productInfo.isTagEmpty()) {
            return;
        }

        // every matching tag overwrites the text, so the last one shown wins
        for(ProductInfo.TagBean tagBean : productInfo.getTagList()){
            if (TextUtils.isEmpty(tagBean.name)) {
                continue;
            }
            // Only tags at productPosition 4 fill the rebate view.
            if (tagBean.productPosition == 4) {
                rebateView.setVisibility(VISIBLE);
                rebateView.setText(tagBean.name);
            }
        }
    }

    private void bindTags(HomeItemBean item) {
        rebateView.setVisibility(INVISIBLE);

        if (item.isTagEmpty()) {
            return;
        }

        for(HomeItemBean.Tag tag : item.getTags()){
            // position is checked for null first, because comparing it with 4 unboxes it and would
            // throw NullPointerException.
            if (TextUtils.isEmpty(tag.name) || tag.position == null) {
                continue;
            }
            if (tag.position == 4) {
                rebateView.setVisibility(VISIBLE);
                rebateView.setText(tag.name);
            }
        }
    }
}
