package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

/**
 * 电商跳转中间页的商品与红包说明：商品名、券后价、可用的返利红包及其规则（没取到的项不显示）
 */
public class ProductDetailDialog extends AnimationDialog {

    private ProductInfo mProductInfo;
    private CouponInfo mCouponInfo;

    public ProductDetailDialog(@NonNull Context context) {
        super(context);
    }

    public void setData(ProductInfo productInfo, CouponInfo couponInfo) {
        mProductInfo = productInfo;
        mCouponInfo = couponInfo;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_mall_product_detail;
    }

    @Override
    protected void init() {
        TextView title = findViewById(R.id.tv_product_title);
        TextView price = findViewById(R.id.tv_product_price);
        TextView coupon = findViewById(R.id.tv_coupon_title);
        TextView rule = findViewById(R.id.tv_coupon_rule);
        if (mProductInfo != null) {
            title.setText(mProductInfo.getTitle());
            price.setText("券后¥" + PriceFormatUtils.tranDoubleToString(mProductInfo.getRealPayPrice()));
        } else {
            price.setVisibility(View.GONE);
        }
        if (mCouponInfo != null) {
            coupon.setText(mCouponInfo.getTitle());
            rule.setText(mCouponInfo.getUserRuleDesc());
        } else {
            coupon.setVisibility(View.GONE);
            rule.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
