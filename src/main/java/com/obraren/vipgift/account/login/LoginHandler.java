package com.obraren.vipgift.account.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.account.R;

import java.lang.ref.WeakReference;

/**
 * 登录页的消息：1 验证码倒计时每秒一跳，2 隐藏错误提示
 */
class LoginHandler extends Handler {

    private final WeakReference<LoginActivity> mActivity;

    LoginHandler(LoginActivity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        if (msg.what == 1) {
            activity.mSecondCount = countDown(this, activity.mSecondCount, activity.mBtnGetCode);
        } else if (msg.what == 2) {
            activity.mTvResultError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 按钮上显示剩余秒数，一秒后再跳；数到 0 时按钮可重新获取
     *
     * @return 下一跳的秒数
     */
    static int countDown(Handler handler, int seconds, TextView btnGetCode) {
        if (seconds <= 0) {
            btnGetCode.setEnabled(true);
            btnGetCode.setText(R.string.vipgift_login_get_code_again);
            return 0;
        }
        btnGetCode.setText(btnGetCode.getResources().getString(R.string.vipgift_login_count_down, seconds));
        handler.sendEmptyMessageDelayed(1, 1000);
        return seconds - 1;
    }
}
