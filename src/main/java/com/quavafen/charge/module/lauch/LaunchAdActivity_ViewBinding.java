package com.quavafen.charge.module.lauch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavafen.charge.R;
import com.quavafen.charge.module.main.view.StartupView;

/**
 * Butter Knife binding for LaunchAdActivity: fills its splash view. unbind may be called only once.
 */
public class LaunchAdActivity_ViewBinding implements Unbinder {
  private LaunchAdActivity target;

  @UiThread
  public LaunchAdActivity_ViewBinding(LaunchAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAdActivity_ViewBinding(LaunchAdActivity target, View source) {
    this.target = target;

    target.mStartupView = Utils.findRequiredViewAsType(source, R.id.startupview, "field 'mStartupView'", StartupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartupView = null;
  }
}
