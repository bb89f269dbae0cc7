/*
 * Fills the view fields of a CategoryRankingPageFragment from the view tree passed in, and clears
 * them again on unbind. The only constructor takes an explicit source view, which the fragment
 * supplies from its own inflated root rather than from a window. Each lookup throws an exception
 * naming the field if the id is absent or the type does not match.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class CategoryRankingPageFragment_ViewBinding implements Unbinder {
    private CategoryRankingPageFragment target;

    @UiThread
    public CategoryRankingPageFragment_ViewBinding(CategoryRankingPageFragment target, View source) {
        this.target = target;

        target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryRankingPageFragment target = this.target;
        // Nulling the target marks the binding as used, so a second unbind throws; the view fields
        // are then released so the fragment stops holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowNumView = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.mErrorView = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
    }
}
