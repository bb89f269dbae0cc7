package com.quavafen.charge.module.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for AboutusActivity: fills its view fields and wires its clicks to OnClick. unbind may be called only once.
 */
public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View view_activity_aboutus_device_id;
  private View view_activity_info_title;
  private View view_activity_aboutus_title;
  private View view_img_back;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_version, "field 'mTvVersion'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mAppNameTitle = Utils.findRequiredViewAsType(source, R.id.activity_info_title, "field 'mAppNameTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_focus_wechat, "field 'mWechatTv'", TextView.class);
    target.activityAboutusTitle = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_title, "field 'activityAboutusTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_aboutus_device_id, "method 'OnClick'");
    view_activity_aboutus_device_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_info_title, "method 'OnClick'");
    view_activity_info_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_aboutus_title, "method 'OnClick'");
    view_activity_aboutus_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvDeviceId = null;
    target.mAppNameTitle = null;
    target.mTvTitle = null;
    target.mWechatTv = null;
    target.activityAboutusTitle = null;

    view_activity_aboutus_device_id.setOnClickListener(null);
    view_activity_aboutus_device_id = null;
    view_activity_info_title.setOnClickListener(null);
    view_activity_info_title = null;
    view_activity_aboutus_title.setOnClickListener(null);
    view_activity_aboutus_title = null;
    view_img_back.setOnClickListener(null);
    view_img_back = null;
  }
}
