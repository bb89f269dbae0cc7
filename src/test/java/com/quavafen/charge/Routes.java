package com.quavafen.charge;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * ARouter keeps the first test's application for routes navigated without a context; each test
 * has its own, so point ARouter at the current one.
 */
public final class Routes {

    private Routes() {
    }

    public static void useApplication(Context app) throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }
}
