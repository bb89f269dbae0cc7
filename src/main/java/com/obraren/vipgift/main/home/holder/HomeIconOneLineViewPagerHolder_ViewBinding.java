/*
 * Connects the pager holder's two view fields to their views by resource ID, and clears them again
 * on unbind.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;

public class HomeIconOneLineViewPagerHolder_ViewBinding implements Unbinder {
    private HomeIconOneLineViewPagerHolder target;

    @UiThread
    public HomeIconOneLineViewPagerHolder_ViewBinding(HomeIconOneLineViewPagerHolder target, View source) {
        this.target = target;

        // The description string names the field in the error raised if the view is missing or is
        // of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.icon_viewPager, "field 'mViewPager'", WrapHeightViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'mIndicator'", StickinessIndicatorView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled.
        HomeIconOneLineViewPagerHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be undone only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
