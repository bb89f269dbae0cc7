/*
 * Binds the views of the collect-center fragment layout to the fragment's fields, and clears them
 * again. The constructor looks up each id under the given root view and assigns the match to the
 * fragment. unbind() nulls those same fields and may run only once per binding.
 */
package com.obraren.vipgift.main.collectCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CollectCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind(). It is null afterwards, which is how a second unbind() is detected.
   */
  private CollectCenterFragment target;

  @UiThread
  public CollectCenterFragment_ViewBinding(CollectCenterFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing or the view
    // has another type. A layout change therefore fails here rather than as a later null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    // These two are stored as plain View, so any widget type with that id is accepted.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mLoginTransferLayout = Utils.findRequiredViewAsType(source, R.id.login_transfer_layout, "field 'mLoginTransferLayout'", LinearLayout.class);
    target.mBtnGoToLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_to_login, "field 'mBtnGoToLogin'", TextView.class);
    target.mLayoutNotificationTips = Utils.findRequiredView(source, R.id.layout_notification_tips, "field 'mLayoutNotificationTips'");
    target.mTvOpenSettingPage = Utils.findRequiredViewAsType(source, R.id.tv_open_setting_page, "field 'mTvOpenSettingPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call throws at the check above
    // instead of silently nulling the fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.mFlowNumView = null;
    target.mErrorView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mProgressView = null;
    target.mTitleBar = null;
    target.mLoginTransferLayout = null;
    target.mBtnGoToLogin = null;
    target.mLayoutNotificationTips = null;
    target.mTvOpenSettingPage = null;
  }
}
