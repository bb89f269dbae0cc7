/*
 * Binds the activity's view fields by looking up each required view under a root view and
 * assigning it. unbind later clears those same fields. A binding can be unbound exactly once.
 */
package com.obraren.vipgift.main.withcoupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class WithCouponActivity_ViewBinding implements Unbinder {
    private WithCouponActivity target;

    @UiThread
    public WithCouponActivity_ViewBinding(WithCouponActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithCouponActivity_ViewBinding(WithCouponActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception if the id is missing or the view is not of the
        // expected class. The quoted field name is used in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.common_loading_view, "field 'mLoadingLayout'", CommonLoadingLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WithCouponActivity target = this.target;
        if (target != null) {
            // The target is cleared first, so any later unbind call reaches the exception below.
            this.target = null;
            target.mTitleBar = null;
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mErrorView = null;
            target.mLoadingLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
