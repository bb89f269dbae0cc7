package com.quavafen.charge.module.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for DeleteCalendarDialog and wires its clicks to onClose. unbind may be called only once.
 */
public class DeleteCalendarDialog_ViewBinding implements Unbinder {
  private DeleteCalendarDialog target;

  private View view_dialog_delete_image_cancel;
  private View view_dialog_delete_image_comfirm;

  @UiThread
  public DeleteCalendarDialog_ViewBinding(DeleteCalendarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteCalendarDialog_ViewBinding(final DeleteCalendarDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_delete_image_cancel, "method 'onClose'");
    view_dialog_delete_image_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_delete_image_comfirm, "method 'onClose'");
    view_dialog_delete_image_comfirm = view;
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
    DeleteCalendarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_dialog_delete_image_cancel.setOnClickListener(null);
    view_dialog_delete_image_cancel = null;
    view_dialog_delete_image_comfirm.setOnClickListener(null);
    view_dialog_delete_image_comfirm = null;
  }
}
