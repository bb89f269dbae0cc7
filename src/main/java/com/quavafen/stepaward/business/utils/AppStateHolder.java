package com.quavafen.stepaward.business.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Where the app stands: which page the user returned to, the launch ad and the withdraw tips.
 */
public class AppStateHolder {

    public static boolean isMainPage;
    public static boolean isBackToApp;
    public static boolean isSignPage;
    public static boolean launchAdShowing;
    public static boolean launchAdPending;
    public static boolean showWithdrawTips;
    public static boolean tipsState;

    public static void onLeaveApp() {
        isBackToApp = false;
        launchAdPending = true;
    }

    /**
     * A return to the app shows the launch ad once, unless the sign page is on top.
     */
    public static void onBackToApp() {
        if (launchAdPending && !isSignPage && !launchAdShowing) {
            showLaunchAd();
        }
        launchAdPending = false;
    }

    public static void showLaunchAd() {
        launchAdShowing = true;
        ARouter.getInstance().build("/launch/LaunchAdActivity").navigation();
    }
}
