/*
 * Wires MainActivity's layout views into its fields and routes taps on the no-network retry view
 * to MainActivity.onClick. The constructor looks up each view by id in the source view, and the
 * required-view lookups fail with an error naming the field when an id is missing. unbind reverses
 * this by clearing the fields and the retry listener, and it may run only once per binding.
 */
package com.quavafen.charge.module.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;
import com.quavafen.charge.module.main.view.MainTabView;
import com.quavafen.charge.module.main.view.StartupView;
import com.quavafen.charge.module.main.view.WithdrawTipsView;
import com.obraren.sceneadsdk.jindou_pendant.view.JindouFloatView2;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The retry view is kept so unbind can detach its click listener.
   */
  private View view;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mViewPager'", ViewPager.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mTabView'", MainTabView.class);
    target.mStartupView = Utils.findRequiredViewAsType(source, R.id.activity_main_startupview, "field 'mStartupView'", StartupView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", FrameLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'mErrorLayout'", FrameLayout.class);
    target.mRlContainerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'mRlContainerMain'", ConstraintLayout.class);
    target.mJindouFloatView = Utils.findRequiredViewAsType(source, R.id.fl_jindou, "field 'mJindouFloatView'", JindouFloatView2.class);
    target.withdrawTipsView = Utils.findRequiredViewAsType(source, R.id.ll_guide_layout, "field 'withdrawTipsView'", WithdrawTipsView.class);
    // The description string only feeds the error message raised when the retry view is absent.
    View view = Utils.findRequiredView(source, R.id.no_network_retry_view, "method 'onClick'");
    // The local variable shadows the field, and this assignment is what lets unbind reach the view
    // later.
    this.view = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws, because the first call cleared it.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewPager = null;
    target.mTabView = null;
    target.mStartupView = null;
    target.mLoadingLayout = null;
    target.mErrorLayout = null;
    target.mRlContainerMain = null;
    target.mJindouFloatView = null;
    target.withdrawTipsView = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
