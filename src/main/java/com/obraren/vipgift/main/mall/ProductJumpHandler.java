package com.obraren.vipgift.main.mall;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 拼多多跳转页：飞机动画一段时间后去取商品的推广链接
 */
class ProductJumpHandler extends Handler {
    final ProductJumpPddAppActivity activity;

    ProductJumpHandler(ProductJumpPddAppActivity jumpActivity) {
        super(Looper.getMainLooper());
        activity = jumpActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.getPddProductRoute();
        }
    }
}
