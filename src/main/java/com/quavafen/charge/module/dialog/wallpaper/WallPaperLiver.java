/*
 * Shows a looping gesture-guide toast while a wallpaper preview is visible and stops it on pause.
 * Each Lottie run ends by calling showGestureToast again, which replaces the toast, for as long as
 * the static loopEnabled flag stays true. A broadcast of ACTION_WALLPAPER_SETTING latches
 * settingChanged, after which resume does nothing for the life of the process.
 */
package com.quavafen.charge.module.dialog.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.Utils;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.utils.AppLogger;

import unnamed.AlignmentUtils;

public class WallPaperLiver {
    public static final String ACTION_WALLPAPER_SETTING = "com.wallpaper.setting";
    /**
     * Set true by resume and false by pause.
     */
    public static boolean active;
    // 动画循环开关
    private static boolean loopEnabled = true;
    // 系统壁纸设置完成开关
    private static boolean settingChanged;
    private Toast toast;

    /**
     * Every call cancels the previous toast before showing a new one, so this instance has at most
     * one guide toast on screen.
     */
    private void showGestureToast() {
        AppLogger.debug("DynWallpaperGuideTag", "initGestureToast");
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_dyn_wallpaper_guide_gesture, null);

        final LottieAnimationView lottieAnimationView = view.findViewById(R.id.finger_gesture);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 判断循环开关是否开启
                if (loopEnabled) {
                    // 循环调用播放
                    showGestureToast();
                }
            }
        });

        // Right alignment swaps in a different Lottie asset and moves the toast from bottom center
        // to the top end.
        if (AlignmentUtils.isRightAligned()) {
            lottieAnimationView.setAnimation("dyn_wallpaper_guide_gesture.json");
        }
        lottieAnimationView.requestLayout();
        lottieAnimationView.playAnimation();
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(Utils.getApp());
        toast.setView(view);
        if (AlignmentUtils.isRightAligned()) {
            toast.setGravity(Gravity.TOP | Gravity.END, 0, 0);
        } else {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        toast.show();
    }

    public void pause() {
        AppLogger.debug("DynWallpaperGuideTag", "liver pause");
        // 将循环开关设置为false
        loopEnabled = false;
        active = false;
        dismissToast();
    }

    public void resume() {
        // settingChanged is static and nothing here resets it, so once the broadcast arrives no
        // instance shows the guide again.
        if (settingChanged) {
            return;
        }
        AppLogger.debug("DynWallpaperGuideTag", "liver resume");
        // 将循环开关设置为true
        loopEnabled = true;
        active = true;
        showGestureToast();
    }

    public void dismissToast() {
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }

    public static class WallPagerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ACTION_WALLPAPER_SETTING.equals(intent.getAction())) {
                settingChanged = true;
            }
        }
    }
}
