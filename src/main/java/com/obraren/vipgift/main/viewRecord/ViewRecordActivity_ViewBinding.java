/*
 * Sets ViewRecordActivity's four view fields to views found by id in a source view, each cast to
 * its field type, and clears them again on unbind. Binding must come before any use of those
 * fields, and unbind may run only once.
 */
package com.obraren.vipgift.main.viewRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.main.R;

public class ViewRecordActivity_ViewBinding implements Unbinder {
  private ViewRecordActivity target;

  @UiThread
  public ViewRecordActivity_ViewBinding(ViewRecordActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRecordActivity_ViewBinding(ViewRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view is missing or of another
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.common_loading_view, "field 'mLoadingLayout'", CommonLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRecordActivity target = this.target;
    // A second unbind throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
  }
}
