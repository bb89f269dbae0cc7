package com.obraren.vipgift.main.classify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 搜索提示词的倒计时：每秒减一，到 0 时重新取提示词并从头计
 */
class CountdownHandler extends Handler {

    static final int MSG_COUNT_DOWN = 1;
    static final int SECOND_COUNT = 120;

    private final ClassifyFragment fragment;

    CountdownHandler(ClassifyFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_COUNT_DOWN || fragment.isDestroy) {
            return;
        }
        if (fragment.mSecondCount <= 0) {
            fragment.mSecondCount = SECOND_COUNT;
            if (fragment.mClassifyPresenter != null) {
                fragment.mClassifyPresenter.loadHint();
            }
        } else {
            fragment.mSecondCount--;
        }
        sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
    }
}
