package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry serves the 1.x package): a plain layout that
 * keeps the default refresh header creator set for every refresh layout.
 */
public class SmartRefreshLayout extends FrameLayout {

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static DefaultRefreshHeaderCreator getDefaultRefreshHeaderCreator() {
        return defaultHeaderCreator;
    }
}
