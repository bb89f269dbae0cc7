/*
 * Shows a dialog that cannot be cancelled. It displays the configured new-user gold amount and
 * spins a light frame behind it without end. init fills the text and starts the rotation through
 * starRotateAnim, and onDetachedFromWindow cancels the rotation once the dialog leaves the window.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;

public class MainAuthoAdOverDialog extends AnimationDialog {

    private RotateAnimation mRotateAnim;

    public MainAuthoAdOverDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ad_main_autho_ad_over;
    }

    @Override
    protected void init() {
        setCancelable(false);
        TextView textView = findViewById(R.id.tv_gold);
        int newUserGoldCount = AppConfigManager.getInstance().getNewUserGoldCount();
        String format = PriceFormatUtils.formatNumberGold(newUserGoldCount);
        // The suffix is added only when the count is strictly above 10000. For example, 20000 gets
        // the suffix, while exactly 10000 shows the formatted number alone.
        String currency = (newUserGoldCount > 10000) ? "现金" : "";
        textView.setText(format + currency);
        FrameLayout frameLayout = findViewById(R.id.fl_main_auth_light);
        starRotateAnim(frameLayout);
    }

    private void starRotateAnim(View view) {
        // The animation is built and attached to the view only once, and later calls reuse the
        // same instance.
        if (null == mRotateAnim) {
            mRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            mRotateAnim.setInterpolator(lin);
            mRotateAnim.setDuration(2000);//设置动画持续周期
            // -1 is Animation.INFINITE, so the light keeps spinning until onDetachedFromWindow
            // cancels it.
            mRotateAnim.setRepeatCount(-1);//设置重复次数
            mRotateAnim.setFillAfter(true);
            mRotateAnim.setStartOffset(10);//执行前的等待时间
            view.setAnimation(mRotateAnim);
        }
        // It is restarted only when it has not begun or has already ended, so a second call does
        // not reset a rotation that is still running.
        if (!mRotateAnim.hasStarted() || mRotateAnim.hasEnded()) {
            mRotateAnim.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mRotateAnim) {
            mRotateAnim.cancel();
        }
    }
}
