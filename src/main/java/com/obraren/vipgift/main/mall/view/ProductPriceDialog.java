package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

/**
 * 价格说明：到手价由原价减去优惠券（和返利红包）得来
 */
public class ProductPriceDialog extends AnimationDialog {

    private String mContent = "";

    public ProductPriceDialog(@NonNull Context context) {
        super(context);
    }

    public void setData(ProductInfo productInfo, CouponInfo couponInfo) {
        StringBuilder content = new StringBuilder("原价 ¥").append(PriceFormatUtils.tranDoubleToString(productInfo.getFinalPrice()));
        if (productInfo.isHasCoupon()) {
            content.append("\n优惠券 -¥").append(productInfo.getCouponMoney());
        }
        double payPrice = productInfo.getRealPayPrice();
        if (couponInfo != null) {
            content.append("\n返利红包 -¥").append(couponInfo.getCouponValue());
            payPrice = Math.max(0, payPrice - Double.parseDouble(couponInfo.getCouponValue()));
        }
        content.append("\n到手价 ¥").append(PriceFormatUtils.tranDoubleToString(payPrice));
        mContent = content.toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("价格说明");
        ((TextView) findViewById(R.id.tv_tip)).setText(mContent);
        findViewById(R.id.tv_submit).setOnClickListener(new ProductPriceDialog$1(this));
    }
}
