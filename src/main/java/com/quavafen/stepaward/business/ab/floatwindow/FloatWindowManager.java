package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.SensorsTracker;

/**
 * The coin pendant on the main page: a click on a gift icon opens the sign-in dialog.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private Context context;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Whether the click was handled, which hides the pendant; icon type 0 has nothing to open.
     */
    public boolean handleClick(int iconType) {
        if (context == null || iconType == 0) {
            return false;
        }
        ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "金豆挂件").navigation(context);
        return true;
    }

    public void trackClick() {
        SensorsTracker.trackPageClick("主页面", "金豆挂件");
    }
}
