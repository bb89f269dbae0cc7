package com.obraren.vipgift.main.mall;

import android.view.View;

import com.obraren.vipgift.base.utils.PriceFormatUtils;

/**
 * 跳转中间页的省钱提示：有券时显示券额和券后价，点开看商品和红包详情
 */
class ProductPriceRunnable implements Runnable {
    final CommonMallJumpActivity activity;
    final double realPayPrice;
    final long couponMoney;

    ProductPriceRunnable(CommonMallJumpActivity jumpActivity, double price, long coupon) {
        activity = jumpActivity;
        realPayPrice = price;
        couponMoney = coupon;
    }

    @Override
    public void run() {
        if (activity.mIsDestory) {
            return;
        }
        if (couponMoney > 0) {
            activity.mTvRedPacket.setText("已领" + couponMoney + "元券，券后¥" + PriceFormatUtils.tranDoubleToString(realPayPrice));
            activity.mTvRedPacket.setVisibility(View.VISIBLE);
        } else {
            activity.mTvRedPacket.setVisibility(View.GONE);
        }
    }
}
