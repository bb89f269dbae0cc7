package com.quavafen.charge.module.charge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for ChargeRewardDialogActivity, binds the reward text and wires its clicks to onClick. unbind may be called only once.
 */
public class ChargeRewardDialogActivity_ViewBinding implements Unbinder {
  private ChargeRewardDialogActivity target;

  private View view_tv_get;
  private View view_close_iv;

  @UiThread
  public ChargeRewardDialogActivity_ViewBinding(ChargeRewardDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRewardDialogActivity_ViewBinding(final ChargeRewardDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'tvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
    view_tv_get = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    view_close_iv = view;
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
    ChargeRewardDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;

    view_tv_get.setOnClickListener(null);
    view_tv_get = null;
    view_close_iv.setOnClickListener(null);
    view_close_iv = null;
  }
}
