/*
 * Title-bar activity with the bar hidden, a transparent color in both status bar slots, and
 * content not fitted to system windows.
 */
package com.obraren.vipgift.business.activity;

import androidx.annotation.Nullable;

import com.obraren.vipgift.business.R;

public abstract class BaseTransparentActivity extends BaseTitleBarActivity {

    @Override
    protected int statusBarMColor() {
        return statusBarColor();
    }

    @Override
    protected int statusBarColor() {
        return R.color.color_00000000;
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }
    
    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
