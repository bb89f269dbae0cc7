/*
 * Shows the reward-claim screen at the end of the new-user guide. It displays the routed reward
 * text, pulses the button, loads a banner ad into the layout container and tracks the display.
 * Tapping the button asks GuideRewardPresenter to claim the reward. Its onGuideFinished callback
 * closes the screen and marks the guide finished in GuideRewardUtils. It then follows the
 * configured jump for new users or posts a guide step event for everyone else. Back presses are
 * ignored, so the button is the only way forward.
 */
package com.quavafen.charge.module.dialog.guide.show;

import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.quavafen.stepaward.business.net.bean.guide.MaterialJumpBean;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;

import unnamed.RedPacketConfig;

/**
 * @desc : 引导完成领取奖励弹窗
 */
@Route(path = "/main/Dialog/GuideShowRewardDialog")
public class GuideShowRewardDialogActivity extends BaseActivity implements RewardFinishListener {
    @BindView(R.id.fl_guide_reward_layout)
    FrameLayout mFlAdLayout;
    @BindView(R.id.tv_guide_reward_read_now_btn)
    TextView mTvButton;
    @BindView(R.id.tv_guide_reward_dialog_title)
    TickerView mTvCoinTitleReward;

    /**
     * Bound to route extra "reward". It is shown as-is in the ticker title.
     */
    @Autowired(name = "reward")
    String rewardText;

    private AdWorker adWorker;

    private GuideRewardPresenter rewardPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_show_reward_dialog;
    }

    @Override
    protected boolean isTransitionDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        mTvCoinTitleReward.setText(rewardText);

        hideGuide();
        loadAd();

        rewardPresenter = new GuideRewardPresenter(this, this);
        // Tracked once per initViews, separate from the click event that is sent on each tap.
        GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "\u65b0\u624b\u5956\u52b1\u5f39\u7a97\u5c55\u793a");
    }

    @Override
    public void onBackPressed() {
        // nothing to do
    }

    /**
     * 按钮播放缩放提示动画
     */
    private void hideGuide() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (animation != null) {
            animation.setInterpolator(new LinearInterpolator());
            mTvButton.startAnimation(animation);
        }
    }

    private void loadAd() {
        // Guards against a second load, so the worker is created only once per activity.
        if (adWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // 设置包含Banner广告View的容器
        params.setBannerContainer(mFlAdLayout);

        // onAdLoaded shows the ad as soon as it is loaded; failures are only passed on to the base
        // listener.
        adWorker = new AdWorker(this, "273", params, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // 显示广告
                    adWorker.show();
                }
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
            }

            @Override
            public void onAdClicked() {

            }

        });
        adWorker.load();
    }

    @OnClick(R.id.tv_guide_reward_read_now_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_guide_reward_read_now_btn) {
            // 点击马上查看
            if (rewardPresenter != null) {
                // Each tap sends a new claim request, and the screen closes only when a request
                // returns.
                rewardPresenter.claimReward();
            }
            GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "\u65b0\u624b\u5956\u52b1\u5f39\u7a97\u6309\u94ae\u70b9\u51fb");
        }
    }

    @Override
    public void onGuideFinished() {
        // finish() does not stop this method; the rest still runs and launches the next screen
        // from this activity.
        finish();
        // Marking the guide finished makes any pending pull-back task in GuideRewardUtils do
        // nothing and stops leaveApp from scheduling new ones.
        GuideRewardUtils.setIsFinishGuide(true);

        // Assumes getJumpBean() and getData() are non-null. Only the jump module is
        // null-checked; it is read before that check but not dereferenced until after.
        MaterialJumpBean.DataBean.JumpMoudleBean jumpModuleBean = RedPacketConfig.getInstance().getJumpBean().getData().getJumpModule();

        // New users follow the configured jump; all other users get a guide step event instead.
        if(RedPacketConfig.getInstance().getJumpBean().getData().isNewUser()){

            if (RedPacketConfig.getInstance().getJumpBean().getData().getJumpModule() != null){
                // Jump type 2 opens the URL through SceneAdSdk; any other type treats the URL as
                // an ARouter route URI.
                if (jumpModuleBean.getJumpType() == 2){
                    SceneAdSdk.launch(this,jumpModuleBean.getJumpUrl());
                }else {
                    ARouter.getInstance().build(Uri.parse(jumpModuleBean.getJumpUrl()))
                            .navigation();
                }
            }
        }else {
            EventBus.getDefault().post(new GuideStepEvent(75));
        }
    }
}
