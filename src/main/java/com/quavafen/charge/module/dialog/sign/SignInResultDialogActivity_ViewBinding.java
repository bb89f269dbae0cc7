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

import com.obraren.sceneadsdk.view.ticker.TickerView;
import com.quavafen.charge.R;

/**
 * Butter Knife binding for SignInResultDialogActivity: fills its view fields and wires the double,
 * give-up and more buttons to onViewClicked. unbind may be called only once.
 */
public class SignInResultDialogActivity_ViewBinding implements Unbinder {
  private SignInResultDialogActivity target;
  private View view_tv_give_up;
  private View view_tv_more_btn;
  private View view_tv_double_btn;

  @UiThread
  public SignInResultDialogActivity_ViewBinding(SignInResultDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInResultDialogActivity_ViewBinding(final SignInResultDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'tvRewardCoin'", TickerView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignView.class);
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onViewClicked'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    view_tv_give_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_btn, "field 'tvMoreBtn' and method 'onViewClicked'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
    view_tv_more_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_double_btn, "field 'mTvSignDoubleBtn' and method 'onViewClicked'");
    target.mTvSignDoubleBtn = Utils.castView(view, R.id.tv_double_btn, "field 'mTvSignDoubleBtn'", TextView.class);
    view_tv_double_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlDoubleBtn = Utils.findRequiredViewAsType(source, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn'", RelativeLayout.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInResultDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardCoin = null;
    target.signView = null;
    target.tvGiveUp = null;
    target.tvMoreBtn = null;
    target.tvMultiple = null;
    target.mFlAdLayout = null;
    target.mTvSignDoubleBtn = null;
    target.mRlDoubleBtn = null;
    target.ivLight = null;

    view_tv_give_up.setOnClickListener(null);
    view_tv_give_up = null;
    view_tv_more_btn.setOnClickListener(null);
    view_tv_more_btn = null;
    view_tv_double_btn.setOnClickListener(null);
    view_tv_double_btn = null;
  }
}
