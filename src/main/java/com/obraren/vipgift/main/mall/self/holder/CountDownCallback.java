package com.obraren.vipgift.main.mall.self.holder;

import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

/**
 * When the zero-buy count-down ends, the activity is over: the status line says so.
 */
class CountDownCallback implements ProductZeroBuyCountDownView.ProductZeroBuyCountDownFinishListener {

    final SelfProductInfoHolder holder;

    CountDownCallback(SelfProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        holder.mTvActivityStatus.setText("活动已结束");
    }
}
