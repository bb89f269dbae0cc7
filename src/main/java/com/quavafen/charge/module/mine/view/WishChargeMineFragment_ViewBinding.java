/*
 * Binds WishChargeMineFragment's fields to views in the inflated layout and routes clicks from
 * seven views to its onViewClicked method. The constructor looks up each view by id, stores it in
 * the fragment's field where it has one, and attaches a debounced click listener. It also keeps a
 * private reference to every view that got a listener. unbind uses those references to clear the
 * fragment's fields and detach all seven listeners, and it can only run once.
 */
package com.quavafen.charge.module.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class WishChargeMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call sees null and throws.
   */
  private WishChargeMineFragment target;

  /**
   * Each of these views is kept so unbind can remove its listener. The feedback, protocol, privacy
   * and about-us views have no field in the fragment.
   */
  private View tvMineTitleView;

  private View debugInfoView;

  private View rlCancelView;

  private View feedbackView;

  private View protocolView;

  private View privacyView;

  private View aboutUsView;

  @UiThread
  public WishChargeMineFragment_ViewBinding(final WishChargeMineFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // field in that error.
    target.headerView = Utils.findRequiredView(source, R.id.view, "field 'headerView'");
    // The header and avatar are only looked up and stored. They get no click listener.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'ivAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.tvMineTitle = Utils.castView(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    tvMineTitleView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession. Every
    // listener here sends the click to the single onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo' and method 'onViewClicked'");
    target.mActivitySettingDebugInfo = Utils.castView(view, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo'", RelativeLayout.class);
    debugInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four rows from here on are found only to receive clicks, so nothing is stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rly_user_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_user_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_privacy_policy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishChargeMineFragment target = this.target;
    // target is read and then cleared before the fields are reset, so unbinding twice fails fast
    // rather than working on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.ivAvatar = null;
    target.tvMineTitle = null;
    target.mActivitySettingDebugInfo = null;
    target.rlCancel = null;

    // Removing the listeners means the views no longer call back into the fragment once it is
    // unbound.
    tvMineTitleView.setOnClickListener(null);
    tvMineTitleView = null;
    debugInfoView.setOnClickListener(null);
    debugInfoView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
