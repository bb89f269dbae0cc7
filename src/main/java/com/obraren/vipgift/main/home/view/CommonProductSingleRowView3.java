/*
 * Single-column card that extends the shared renderer directly, with its own ButterKnife fields
 * and no original-price or shared sales view. After the shared rendering it fills the sales count
 * itself, with a different suffix. getValidContent and the shop getters keep the base null, so the
 * validity check and shop rendering never run for this card. The pay-price title is null, so the
 * default label is used.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

import com.obraren.vipgift.base.utils.PriceFormatUtils;

/**
 * 单列布局
 */
public class CommonProductSingleRowView3 extends CommonProductRowView {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num_sale)
    TextView tvNumSale;
    @BindView(R.id.common_coupon_view)
    CommonCouponNewView couponView;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_price)
    PriceTextView payPrice;
    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.iv_video_tag)
    View ivVideoTag;

    public CommonProductSingleRowView3(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Binds only and does not run the base initView, so columnType is not assigned here.
        ButterKnife.bind(this);
    }

    @Override
    public void renderProductView(CommonItemBean bean) {
        // The shared pass skips sales because getSellAmountsView returns null, which leaves
        // tvNumSale to the code below.
        super.renderProductView(bean);

        // Same ten-thousand formatting as the shared renderer, but with this card's own suffix;
        // empty text hides the view with GONE.
        String text = PriceFormatUtils.formatNumberTenThousand(bean.getStrSellAmounts(), "人已抢");
        // tvNumSale is used without a null check, so rendering must come after binding in
        // initView.
        tvNumSale.setText(text);
        if (TextUtils.isEmpty(text)) {
            tvNumSale.setVisibility(GONE);
        } else {
            tvNumSale.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_3;
    }


    @Override
    public String getPayPriceViewTitle() {
        return null;
    }

    @Override
    public TextView getOriginPriceView() {
        return null;
    }

    @Override
    public TextView getSellAmountsView() {
        // Null here keeps the shared renderer from writing its own sales text into tvNumSale.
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
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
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
