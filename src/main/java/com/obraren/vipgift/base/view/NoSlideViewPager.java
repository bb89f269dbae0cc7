package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能用手滑动切换的 ViewPager；可关掉切页动画
 */
public class NoSlideViewPager extends ViewPager {

    private boolean isCloseScrollAnim;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCloseScrollAnim(boolean isCloseScrollAnim) {
        this.isCloseScrollAnim = isCloseScrollAnim;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, !isCloseScrollAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
