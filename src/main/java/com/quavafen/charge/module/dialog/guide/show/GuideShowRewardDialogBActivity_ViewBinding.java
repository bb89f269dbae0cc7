/*
 * Binds the three views and the check-cash click handler of GuideShowRewardDialogBActivity, and
 * unbind() undoes every binding. The one-argument constructor looks the views up from the window's
 * decor view.
 */
package com.quavafen.charge.module.dialog.guide.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class GuideShowRewardDialogBActivity_ViewBinding implements Unbinder {
  private GuideShowRewardDialogBActivity target;

  private View viewCheckCash;

  @UiThread
  public GuideShowRewardDialogBActivity_ViewBinding(GuideShowRewardDialogBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideShowRewardDialogBActivity_ViewBinding(final GuideShowRewardDialogBActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.rlCenterAnim = Utils.findRequiredViewAsType(source, R.id.rl_center_anim, "field 'rlCenterAnim'", RelativeLayout.class);
    target.flAdWork = Utils.findRequiredViewAsType(source, R.id.fl_adWork, "field 'flAdWork'", FrameLayout.class);
    target.tvCenterText = Utils.findRequiredViewAsType(source, R.id.tv_center_text, "field 'tvCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_cash, "method 'onViewClicked'");
    viewCheckCash = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideShowRewardDialogBActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCenterAnim = null;
    target.flAdWork = null;
    target.tvCenterText = null;

    // The listener is removed so the view no longer holds the activity.
    viewCheckCash.setOnClickListener(null);
    viewCheckCash = null;
  }
}
