/*
 * Finds the activity's title bar, loading view, error view, tab strip and pager, stores them in
 * its fields, and makes the back button call ivBackOnClick. unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

public class AbstractBaseTopicMainActivity_ViewBinding implements Unbinder {

  private AbstractBaseTopicMainActivity activity;

  private View ivBackView;

  @UiThread
  public AbstractBaseTopicMainActivity_ViewBinding(AbstractBaseTopicMainActivity activity) {
    // The one-argument form searches the whole window through its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AbstractBaseTopicMainActivity_ViewBinding(AbstractBaseTopicMainActivity activity,
      View source) {
    this.activity = activity;

    View view;
    activity.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", ViewGroup.class);
    activity.pageLoading = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'pageLoading'", CommonPageLoading.class);
    activity.pageError = Utils.findRequiredViewAsType(source, R.id.page_error, "field 'pageError'", CommonErrorView.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VipgiftSmartTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackOnClick'");
    ivBackView = view;
    // Clicks go through a debouncing listener, which filters rapid repeat clicks before calling
    // ivBackOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.ivBackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractBaseTopicMainActivity target = this.activity;
    // A second unbind throws, because the activity reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rlTitleBar = null;
    target.pageLoading = null;
    target.pageError = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener stops the back view from holding on to this binding and the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;


  }
}
