package com.obraren.vipgift.main.category.scroller;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 比默认慢一倍的平滑滚动，目标项刚好进入屏幕即停
 */
public class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 2 * super.calculateSpeedPerPixel(displayMetrics);
    }
}
