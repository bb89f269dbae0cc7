/*
 * Binds GuideRewardStartDialog's views to its fields from a source view and wires both bottom
 * buttons to onClose through DebouncingOnClickListener. unbind undoes all of it. Every lookup is
 * required, so a missing id or a wrong view type fails during binding. ad_content_layout is not
 * bound here, because the dialog looks it up itself in loadBannerAd.
 */
package com.quavafen.charge.module.dialog.guide.start;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.charge.R;

public class GuideRewardStartDialog_ViewBinding implements Unbinder {
  private GuideRewardStartDialog target;

  private View bottomBtnView;
  private View bottomBtnBView;

  @UiThread
  public GuideRewardStartDialog_ViewBinding(GuideRewardStartDialog target) {
    // The decor view holds the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideRewardStartDialog_ViewBinding(GuideRewardStartDialog target, View source) {
    this.target = target;

    target.moneyTv          = Utils.findRequiredViewAsType(source, R.id.rmb_num, "field 'moneyTv'", TextView.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'mUserAgreementTv'", TextView.class);
    target.llGuideUserReward= Utils.findRequiredViewAsType(source, R.id.ll_guide_user_reward, "field 'llGuideUserReward'", LinearLayout.class);
    target.mFlAdLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout_wrapper, "field 'mFlAdLayoutWrapper'", FrameLayout.class);

    // The same View object is kept so that unbind can later remove its listener.
    bottomBtnView = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClose'");
    target.bottomBtn = Utils.castView(bottomBtnView, R.id.bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    bottomBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });

    bottomBtnBView = Utils.findRequiredView(source, R.id.bottom_btn_b, "field 'bottomBtn_b' and method 'onClose'");
    target.bottomBtn_b = Utils.castView(bottomBtnBView, R.id.bottom_btn_b, "field 'bottomBtn_b'", LottieAnimationView.class);
    bottomBtnBView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException. Removing the listeners
   * stops the views from calling back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuideRewardStartDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.moneyTv = null;
    target.mUserAgreementTv = null;
    target.llGuideUserReward = null;
    target.mFlAdLayoutWrapper = null;
    target.bottomBtn = null;
    target.bottomBtn_b = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    bottomBtnBView.setOnClickListener(null);
    bottomBtnBView = null;
  }
}
