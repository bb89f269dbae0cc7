/*
 * Finds the six views the fragment needs by id in the given source view and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.obraren.vipgift.main.saleRanking;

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

public class LeaderboardPageFragment_ViewBinding implements Unbinder {
  private LeaderboardPageFragment target;

  @UiThread
  public LeaderboardPageFragment_ViewBinding(LeaderboardPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for typed lookups, if the view has the wrong
    // class. The quoted field name goes into the error message.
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
    LeaderboardPageFragment target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.mFlowNumView = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
    target.mProgressView = null;
  }
}
