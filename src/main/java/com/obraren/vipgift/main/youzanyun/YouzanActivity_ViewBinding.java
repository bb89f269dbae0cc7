/*
 * Binds YouzanActivity's refresh layout, Youzan browser and loading view from a root view into the
 * activity's fields. unbind clears them again, and it can run only once per binding instance.
 */
package com.obraren.vipgift.main.youzanyun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.main.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouzanActivity_ViewBinding implements Unbinder {
  private YouzanActivity activity;

  @UiThread
  public YouzanActivity_ViewBinding(YouzanActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouzanActivity_ViewBinding(YouzanActivity target, View source) {
    this.activity = target;

    // The required-view lookups fail with an exception when the id is absent or, for the typed
    // calls, when the view has a different class. Binding then stops before later fields are
    // assigned.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.youzanBrowser = Utils.findRequiredViewAsType(source, R.id.youzan_browser, "field 'youzanBrowser'", YouzanBrowser.class);
    target.pageLoading = Utils.findRequiredView(source, R.id.page_loading, "field 'pageLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YouzanActivity target = this.activity;
    // A second unbind throws instead of silently doing nothing, because the activity reference is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields lets the views be released with the activity. Any later access to them
    // through the activity will find null.
    target.refreshLayout = null;
    target.youzanBrowser = null;
    target.pageLoading = null;
  }
}
