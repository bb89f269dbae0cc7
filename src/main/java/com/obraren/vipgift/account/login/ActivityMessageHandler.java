package com.obraren.vipgift.account.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号页的消息：1 验证码倒计时，2 隐藏错误提示
 */
class ActivityMessageHandler extends Handler {

    private final WeakReference<BindPhoneActivity> mActivity;

    ActivityMessageHandler(BindPhoneActivity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BindPhoneActivity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        if (msg.what == 1) {
            activity.mSecondCount = LoginHandler.countDown(this, activity.mSecondCount, activity.mBtnGetCode);
        } else if (msg.what == 2) {
            activity.mTvResultError.setVisibility(View.INVISIBLE);
        }
    }
}
