package com.quavafen.charge.pullupbgapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import unnamed.MainThreadExecutor;

/**
 * Brings the app back to the front a while after the user left it, once per leave, unless the
 * user came back first.
 */
public class PullUpBgAppUtils {

    private static final long PULL_UP_DELAY_MS = 30 * 60 * 1000;
    private static Application application;
    private static final Runnable PULL_UP = PullUpBgAppUtils::pullUp;

    public static void init(Application app) {
        application = app;
    }

    public static void onLeaveApp(Activity activity) {
        if (application != null) {
            MainThreadExecutor.removeCallbacks(PULL_UP);
            MainThreadExecutor.postDelayed(PULL_UP, PULL_UP_DELAY_MS);
        }
    }

    public static void onBackToApp() {
        MainThreadExecutor.removeCallbacks(PULL_UP);
    }

    private static void pullUp() {
        Context context = application;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
