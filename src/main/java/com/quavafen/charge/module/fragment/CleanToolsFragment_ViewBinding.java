package com.quavafen.charge.module.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for CleanToolsFragment: the memory figures and the seven tool buttons, wired to onViewClicked. unbind may be called only once.
 */
public class CleanToolsFragment_ViewBinding implements Unbinder {
  private CleanToolsFragment target;
  private View view_tv_clean;
  private View view_tv_clean_tools_photo;
  private View view_tv_wechat;
  private View view_tv_app;
  private View view_tv_power_saving;
  private View view_tv_cpu;
  private View view_tv_phone_acceleration;

  @UiThread
  public CleanToolsFragment_ViewBinding(final CleanToolsFragment target, View source) {
    this.target = target;

    View view;
    target.tvRamUseInfo = Utils.findRequiredViewAsType(source, R.id.tv_ram_use_info, "field 'tvRamUseInfo'", TextView.class);
    target.tvRamInfo = Utils.findRequiredViewAsType(source, R.id.tv_ram_info, "field 'tvRamInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    view_tv_clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_tools_photo, "method 'onViewClicked'");
    view_tv_clean_tools_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    view_tv_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app, "method 'onViewClicked'");
    view_tv_app = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power_saving, "method 'onViewClicked'");
    view_tv_power_saving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpu, "method 'onViewClicked'");
    view_tv_cpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_acceleration, "method 'onViewClicked'");
    view_tv_phone_acceleration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRamUseInfo = null;
    target.tvRamInfo = null;

    view_tv_clean.setOnClickListener(null);
    view_tv_clean = null;
    view_tv_clean_tools_photo.setOnClickListener(null);
    view_tv_clean_tools_photo = null;
    view_tv_wechat.setOnClickListener(null);
    view_tv_wechat = null;
    view_tv_app.setOnClickListener(null);
    view_tv_app = null;
    view_tv_power_saving.setOnClickListener(null);
    view_tv_power_saving = null;
    view_tv_cpu.setOnClickListener(null);
    view_tv_cpu = null;
    view_tv_phone_acceleration.setOnClickListener(null);
    view_tv_phone_acceleration = null;
  }
}
