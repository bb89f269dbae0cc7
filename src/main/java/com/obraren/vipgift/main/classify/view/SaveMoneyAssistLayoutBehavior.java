/*
 * Recomputes the child's vertical offset from the pager's Y on every pager move and publishes that
 * Y, never below 0, as event 11.
 */
package com.obraren.vipgift.main.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseEvent;

/**
 * 跟随 ViewPager 移动并位于其上方，同时发送 ViewPager 位置变化事件
 */
public class SaveMoneyAssistLayoutBehavior extends CoordinatorLayout.Behavior {

    public SaveMoneyAssistLayoutBehavior() {
    }

    public SaveMoneyAssistLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                   View dependency) {
        return dependency instanceof ViewPager;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {

        float dy = dependency.getY();
        // A pager scrolled above the top is treated as 0, so the child never follows it past that
        // point.
        dy = dy < 0 ? 0 : dy;
        // The child's bottom ends ScreenUtils2.dip2px(36) above the pager top; for example, pager
        // Y 500, a 100-pixel child and a result of 108 give translation 292.
        child.setTranslationY(dy - ScreenUtils2.dip2px(36.0F) - child.getHeight());
        EventBus.getDefault().post(new BaseEvent(11, dy));
        return true;
    }
}
