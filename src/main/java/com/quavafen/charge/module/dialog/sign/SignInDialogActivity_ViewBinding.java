package com.quavafen.charge.module.dialog.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

/**
 * Butter Knife binding for SignInDialogActivity: fills its view fields and wires the four
 * buttons to onViewClicked. unbind may be called only once.
 */
public class SignInDialogActivity_ViewBinding implements Unbinder {
  private SignInDialogActivity target;
  private View view_iv_dialog_close_btn;
  private View view_tv_advance_sign_btn;
  private View view_tv_normal_sign;
  private View view_tv_more_btn;

  @UiThread
  public SignInDialogActivity_ViewBinding(SignInDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDialogActivity_ViewBinding(final SignInDialogActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAdvanceSignTip = Utils.findRequiredViewAsType(source, R.id.tv_advance_sign_tip, "field 'mTvAdvanceSignTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_advance_sign_btn, "field 'mTvAdvanceSignBtn' and method 'onViewClicked'");
    target.mTvAdvanceSignBtn = Utils.castView(view, R.id.tv_advance_sign_btn, "field 'mTvAdvanceSignBtn'", TextView.class);
    view_tv_advance_sign_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_sign, "field 'mTvNormalSignBtn' and method 'onViewClicked'");
    target.mTvNormalSignBtn = Utils.castView(view, R.id.tv_normal_sign, "field 'mTvNormalSignBtn'", TextView.class);
    view_tv_normal_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close_btn, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close_btn, "field 'ivDialogClose'", ImageView.class);
    view_iv_dialog_close_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayRemain = Utils.findRequiredViewAsType(source, R.id.tv_today_remain, "field 'tvTodayRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_btn, "field 'tvMoreBtn' and method 'onViewClicked'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
    view_tv_more_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlDoubleBtn = Utils.findRequiredViewAsType(source, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdvanceSignTip = null;
    target.mTvAdvanceSignBtn = null;
    target.mTvNormalSignBtn = null;
    target.mFlAdLayout = null;
    target.signView = null;
    target.ivDialogClose = null;
    target.tvTodayRemain = null;
    target.tvMoreBtn = null;
    target.mRlDoubleBtn = null;

    view_iv_dialog_close_btn.setOnClickListener(null);
    view_iv_dialog_close_btn = null;
    view_tv_advance_sign_btn.setOnClickListener(null);
    view_tv_advance_sign_btn = null;
    view_tv_normal_sign.setOnClickListener(null);
    view_tv_normal_sign = null;
    view_tv_more_btn.setOnClickListener(null);
    view_tv_more_btn = null;
  }
}
