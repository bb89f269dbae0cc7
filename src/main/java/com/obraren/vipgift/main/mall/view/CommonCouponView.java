/*
 * Shows a coupon badge made of a value text and a unit text, or hides itself entirely. Three show
 * overloads map home, classify and product beans onto showHasCoupon or showCommonContent. Each of
 * those paths stores the amount in couponValue, which getCouponValue returns, and it is zero
 * whenever no coupon is shown. Subclasses can swap the inflated layout by overriding getLayoutId.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

public class CommonCouponView extends FrameLayout {

    @BindView(R2.id.common_layout)
    ViewGroup mCommon_layout;
    @BindView(R2.id.tv_value)
    TextView mTvValue;
    @BindView(R2.id.tv_unit)
    TextView mTvUnit;

    /**
     * Holds the last amount shown as a coupon; reset to 0 each time showCommonContent runs.
     */
    private double couponValue = 0f;

    public CommonCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called during construction, before any subclass fields are set, so an
        // override should return a constant.
        ButterKnife.bind(this, inflate(getContext(), getLayoutId(), this));
    }

    public CommonCouponView(@NonNull Context context) {
        this(context, null);
    }

    public CommonCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected int getLayoutId(){
        return R.layout.layout_common_coupon;
    }

    public void show(HomeItemBean bean) {
        // A missing origin price hides the view; otherwise the price difference is shown as the
        // coupon.
        if (bean.getOriginPrice() == null || bean.getOriginPrice() == bean.getSalePrice()){
            showCommonContent(null, null);
        } else {
            // The difference is rounded to the nearest whole amount, so an origin of 50.0 and a
            // sale price of 29.5 give 20.5, shown as 21元.
            double couponPrice = bean.getOriginPrice() - bean.getSalePrice();
            showHasCoupon(Math.round(couponPrice));
        }

    }

    public void show(ClassifyInfosBean bean) {
        // Invalid beans and beans without a coupon hide the view.
        if (bean.isValid() && bean.isHasCoupon()){
            showHasCoupon(bean.getCouponPrice());
        } else {
            showCommonContent(null, null);
        }
    }

    public void show(ProductInfo info) {
        if (info.isValid() && info.isHasCoupon()){
            showHasCoupon(info.getCouponPrice());
        } else {
            showCommonContent(null, null);
        }
    }

    public void showHasCoupon(long couponPrice) {
        couponValue = couponPrice;
        // %s on a long prints plain digits, so 20 becomes 20元.
        mTvValue.setText(String.format("%s元", couponPrice));
        mCommon_layout.setVisibility(View.VISIBLE);
        mTvUnit.setText("券");
        setVisibility(View.VISIBLE);
    }

    public void showHasCoupon(double couponPrice) {
        couponValue = couponPrice;
        // %s on a double uses Double.toString, so 20.0 gives 20.0元, which is trimmed to 20元, while
        // 12.5 stays 12.5元.
        String couponPriceText = String.format("%s元", couponPrice);
        if (couponPriceText.endsWith(".0元")) {
            couponPriceText = couponPriceText.replace(".0元", "元");
        }
        mTvValue.setText(couponPriceText);
        mCommon_layout.setVisibility(View.VISIBLE);
        mTvUnit.setText("券");
        setVisibility(View.VISIBLE);
    }

    public double getCouponValue(){
        return couponValue;
    }

    /**
     * value或unit不为空时显示常规券信息，否则隐藏
     */
    public void showCommonContent(String value, String unit) {
        // When both texts are null the view hides; if only one is null the layout still shows,
        // with that text left empty.
        couponValue = 0f;
        if (value == null && unit == null) {
            setVisibility(View.GONE);
        } else {
            mCommon_layout.setVisibility(View.VISIBLE);
            mTvValue.setText(value);
            mTvUnit.setText(unit);
            setVisibility(View.VISIBLE);
        }
    }
}
