/*
 * Keeps its child vertically in step with a ViewPager sibling: CoordinatorLayout calls back
 * whenever the pager moves, and the child's translation is set to the pager's current Y.
 */
package com.obraren.vipgift.main.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public class AllClassifyLayoutBehavior extends CoordinatorLayout.Behavior {

    float dy;

    public AllClassifyLayoutBehavior() {
    }

    public AllClassifyLayoutBehavior(Context context, AttributeSet attrs) {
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

        dy = dependency.getY();
        // Translation rather than layout position is changed, so the child keeps its laid-out
        // place and only its drawn offset follows the pager.
        child.setTranslationY(dy);
        return true;
    }

}
