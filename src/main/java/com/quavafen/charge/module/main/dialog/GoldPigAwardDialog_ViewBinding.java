package com.quavafen.charge.module.main.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class GoldPigAwardDialog_ViewBinding implements Unbinder {
  private GoldPigAwardDialog target;

  private View viewRewardBtn;
  private View viewCancelBtn;

  @UiThread
  public GoldPigAwardDialog_ViewBinding(GoldPigAwardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldPigAwardDialog_ViewBinding(final GoldPigAwardDialog target, View source) {
    this.target = target;

    View view;
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gold_pig_reward_btn, "method 'onClose'");
    viewRewardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold_pig_cancel_btn, "method 'onClose'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldPigAwardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdContainer = null;

    viewRewardBtn.setOnClickListener(null);
    viewRewardBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
