/*
 * Fills SearchFragment's view fields by looking each one up by id in the given source view, and
 * clears them again on unbind. The constructor does all lookups at once, so every id must exist in
 * the layout passed in. After unbind the fragment's fields are null and this binding cannot be
 * used again.
 */
package com.obraren.vipgift.main.search;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings were already cleared.
     */
    private SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes Utils throw at once, and the quoted
        // field name goes into that error message.
        target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
        target.mCommonIconViewStub = Utils.findRequiredViewAsType(source, R.id.commonIconViewStub, "field 'mCommonIconViewStub'", ViewStub.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        // findRequiredView checks only that the view exists and does no cast, unlike the typed
        // lookups around it.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local so the field can be nulled first, which makes a second
        // unbind fail at the check below.
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowNumView = null;
        target.mCommonIconViewStub = null;
        target.mRecyclerView = null;
        target.mTitleBar = null;
        target.mErrorView = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
        target.mRefreshLayout = null;
    }
}
