package com.quavafen.charge.module.dialog.guide.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sceneadsdk.view.ticker.TickerView;
import com.quavafen.charge.R;

public class GuideShowRewardDialogActivity_ViewBinding implements Unbinder {
  private GuideShowRewardDialogActivity target;

  private View viewReadNow;

  @UiThread
  public GuideShowRewardDialogActivity_ViewBinding(GuideShowRewardDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideShowRewardDialogActivity_ViewBinding(final GuideShowRewardDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_guide_reward_layout, "field 'mFlAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_reward_read_now_btn, "field 'mTvButton' and method 'onViewClicked'");
    target.mTvButton = Utils.castView(view, R.id.tv_guide_reward_read_now_btn, "field 'mTvButton'", TextView.class);
    viewReadNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCoinTitleReward = Utils.findRequiredViewAsType(source, R.id.tv_guide_reward_dialog_title, "field 'mTvCoinTitleReward'", TickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideShowRewardDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdLayout = null;
    target.mTvButton = null;
    target.mTvCoinTitleReward = null;

    viewReadNow.setOnClickListener(null);
    viewReadNow = null;
  }
}
