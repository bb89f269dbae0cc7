/*
 * A product-row view for the ranking list. It names its layout, common_product_single_row_view_5,
 * and hands the CommonProductRowView base class its child views through getter overrides. initView
 * binds the fields with ButterKnife, and every getter simply returns one bound field.
 * getPayPriceViewTitle and getLineView return null, so this row gives the base class no price
 * title and no line view.
 */
package com.obraren.vipgift.main.categorytopic;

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
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.view.CommonProductRowView;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView5 extends CommonProductRowView {

    @BindView(R2.id.iv_img)
    protected ImageView ivImg;

    @BindView(R2.id.iv_video_tag)
    protected View ivVideoTag;

    @BindView(R2.id.tv_price)
    protected PriceTextView payPrice;

    @BindView(R2.id.tv_price_origin)
    protected TextView tvPriceOrigin;

    @BindView(R2.id.tv_rebate_money)
    protected TextView tvRebateMoney;

    @BindView(R2.id.tv_num_sale)
    protected TextView tvNumSale;

    @BindView(R2.id.common_coupon_view)
    protected CommonCouponNewView couponView;

    @BindView(R2.id.tv_title)
    protected TextView tvTitle;

    public CommonProductSingleRowView5(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until this bind has run, all the getters below return null.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_5;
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
    public String getPayPriceViewTitle() {
        return null;
    }

    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    /**
     * The sales view handed to the base class is tv_num_sale. The ranking adapter writes its
     * "爆卖%s件" text to a different id, tv_sell_amounts.
     */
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

    /**
     * There is no line view in this layout, so null is returned.
     */
    @Override
    public View getLineView() {
        return null;
    }
}
