/*
 * Assigns the title bar and the three title TextViews of a SearchCouponGuideActivity from a view
 * tree, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the activity has set its content view.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class SearchCouponGuideActivity_ViewBinding implements Unbinder {
    private SearchCouponGuideActivity activity;

    @UiThread
    public SearchCouponGuideActivity_ViewBinding(SearchCouponGuideActivity activity) {
        // The decor view is the window's top-level view, so every id from the content layout can
        // be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchCouponGuideActivity_ViewBinding(SearchCouponGuideActivity activity, View source) {
        this.activity = activity;

        // Each lookup throws if the id is missing or the view is not of the requested class.
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        activity.mTitle1 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title1, "field 'mTitle1'", TextView.class);
        activity.mTitle2 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title2, "field 'mTitle2'", TextView.class);
        activity.mTitle3 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title3, "field 'mTitle3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCouponGuideActivity activity = this.activity;
        // A null activity here means unbind has already been called once.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mTitleBar = null;
        activity.mTitle1 = null;
        activity.mTitle2 = null;
        activity.mTitle3 = null;
    }
}
