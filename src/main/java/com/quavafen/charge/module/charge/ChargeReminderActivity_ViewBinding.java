package com.quavafen.charge.module.charge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for ChargeReminderActivity and wires its clicks to onClick. unbind may be called only once.
 */
public class ChargeReminderActivity_ViewBinding implements Unbinder {
  private ChargeReminderActivity target;

  private View view_tv_get;
  private View view_close_iv;

  @UiThread
  public ChargeReminderActivity_ViewBinding(ChargeReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeReminderActivity_ViewBinding(final ChargeReminderActivity target, View source) {
    this.target = target;

    View view;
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
    ChargeReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_tv_get.setOnClickListener(null);
    view_tv_get = null;
    view_close_iv.setOnClickListener(null);
    view_close_iv = null;
  }
}
