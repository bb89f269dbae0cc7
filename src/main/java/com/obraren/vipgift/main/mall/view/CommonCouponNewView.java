package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

/**
 * 商品卡片上的券：与 CommonCouponView 相同，只换了布局
 */
public class CommonCouponNewView extends CommonCouponView {

    public CommonCouponNewView(@NonNull Context context) {
        super(context);
    }

    public CommonCouponNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCouponNewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_coupon_new;
    }
}
