/*
 * Single-column product card that binds its price, rebate, sales, coupon, title, divider, image
 * and video-tag views with ButterKnife and hands them to the shared renderer through the getters.
 * Its getValidContent and shop getters keep the base null, so the validity check and shop
 * rendering are skipped. Subclasses reuse this binding and add views by overriding getLayoutId and
 * the optional getters.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView extends CommonProductRowView {

    /**
     * These fields are filled when ButterKnife.bind runs in initView; before that, every getter
     * returns null.
     */
    @BindView(R.id.tv_price)
    protected PriceTextView payPrice;
    @BindView(R.id.tv_rebate_money)
    protected TextView tvRebateMoney;//折合  返
    @BindView(R.id.tv_num_sale)
    protected TextView tvNumSale;
    @BindView(R.id.tv_price_origin)
    protected TextView tvPriceOrigin;
    @BindView(R.id.common_coupon_view)
    protected CommonCouponNewView couponView;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.v_line)
    protected View vLine;
    @BindView(R.id.iv_img)
    protected ImageView ivImg;
    @BindView(R.id.iv_video_tag)
    protected View ivVideoTag;

    public CommonProductSingleRowView(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Sets single-column mode and binds; ButterKnife binds by the runtime class, so
        // subclasses' extra fields are bound by this call too.
        columnType = SINGLE_COLUMN;
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view;
    }

    @Override
    public String getPayPriceViewTitle() {
        // Null selects the shared renderer's default pay-price label.
        return null;
    }



    @Override
    public ImageView getIconView() {
        return ivImg;
    }
    @Override
    public View getVideoTagView() {
        return ivVideoTag;
    }

    @Override
    public PriceTextView getPayPriceView() {
        return payPrice;
    }

    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    @Override
    public TextView getSellAmountsView() {
        return tvNumSale;
    }

    @Override
    public CommonCouponNewView getCommonCouponView() {
        return couponView;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public View getLineView() {
        return vLine;
    }

}
