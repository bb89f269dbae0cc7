/*
 * Binds ViewRecordListView's fields to child views found under a source view and routes the retry
 * label's clicks to its onClick. The constructor must run after the layout is inflated, because
 * every lookup is required; unbind() reverses the binding exactly once, clearing each bound field
 * and the click listener.
 */
package com.obraren.vipgift.main.viewRecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonSwipeHeaderView;
import com.obraren.vipgift.main.R;

public class ViewRecordListView_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind is caught.
   */
  private ViewRecordListView target;

  /**
   * Kept only so that unbind() can remove the click listener.
   */
  private View btnErrorTvView;

  @UiThread
  public ViewRecordListView_ViewBinding(ViewRecordListView target) {
    // Uses the target itself as the root for the child-view search.
    this(target, target);
  }

  @UiThread
  public ViewRecordListView_ViewBinding(final ViewRecordListView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field in its message, if the id is missing or
    // the view is of another type.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
    target.mSwipeHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeHeader'", CommonSwipeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingView'", RelativeLayout.class);
    target.mLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'mLoadingAnimView'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mErrorDescTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorDescTv'", TextView.class);
    target.mBtnError = Utils.findRequiredViewAsType(source, R.id.btn_error, "field 'mBtnError'", FrameLayout.class);
    // The retry label is looked up once and then cast, because the same view serves both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_error_tv, "field 'mBtnErrorTv' and method 'onClick'");
    target.mBtnErrorTv = Utils.castView(view, R.id.btn_error_tv, "field 'mBtnErrorTv'", TextView.class);
    btnErrorTvView = view;
    // A click that arrives while an earlier one is still being debounced is dropped before it
    // reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnErrorLoading = Utils.findRequiredViewAsType(source, R.id.btn_error_loading, "field 'mBtnErrorLoading'", ImageView.class);
    target.mTranAnimView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'mTranAnimView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRecordListView target = this.target;
    // A second call fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mSwipeHeader = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingAnimView = null;
    target.mErrorLayout = null;
    target.mErrorDescTv = null;
    target.mBtnError = null;
    target.mBtnErrorTv = null;
    target.mBtnErrorLoading = null;
    target.mTranAnimView = null;

    // Removing the listener means the view no longer holds a reference back to the target.
    btnErrorTvView.setOnClickListener(null);
    btnErrorTvView = null;
  }
}
