/*
 * Binds ExitConfirmDialog's views and routes its three buttons to onClose. The constructor fills
 * the dialog's view fields from the source view and attaches a debouncing click listener to the
 * close icon, the cancel button and the sign button. It keeps each clickable view so unbind can
 * detach its listener. unbind clears the fields and listeners and may run only once.
 */
package com.quavafen.charge.module.main.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class ExitConfirmDialog_ViewBinding implements Unbinder {
  private ExitConfirmDialog target;

  private View closeView;

  private View cancelView;

  private View signView;

  @UiThread
  public ExitConfirmDialog_ViewBinding(ExitConfirmDialog target) {
    // The default source is the dialog window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitConfirmDialog_ViewBinding(final ExitConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivExitImg = Utils.findRequiredViewAsType(source, R.id.iv_exit_img, "field 'ivExitImg'", ImageView.class);
    // The close icon is both a bound field and a click target, so one lookup serves both:
    // findRequiredView fetches it and castView checks its type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // Cancel and sign are click targets only and get no field in the dialog.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClose'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onClose'");
    this.signView = view;
    // All three listeners forward to the same onClose, which tells the buttons apart by view id.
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
    ExitConfirmDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ad_container = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivExitImg = null;
    target.ivClose = null;

    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.signView.setOnClickListener(null);
    this.signView = null;
  }
}
