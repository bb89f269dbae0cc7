/*
 * Shows the reward after a normal sign-in, from route extras injected by ARouter. initViews
 * registers on EventBus, reloads sign info for SignView, shows the coins and loads a banner. When
 * multiple exceeds 1 it also loads a reward ad whose load reveals the double button. Finishing
 * that ad asks the presenter to double the reward, and the answer arrives through
 * showDoubledReward or onDoubleFailed. Give up and more call claimReward and then finish, which
 * always posts a sticky GuideStepEvent(50). A light image spins until onDestroy cancels it.
 */
package com.quavafen.charge.module.dialog.sign;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BasePresenter;
import unnamed.DebugLogger;
import unnamed.EventTracker;

@Route(path = "/main/Dialog/SignInResultDialog")
public class SignInResultDialogActivity extends BaseSimpleActivity implements SignInView {
    @BindView(R.id.tv_reward_coin)
    TickerView tvRewardCoin;

    @Autowired
    String enter;

    /**
     * The base coin amount; showDoubledReward displays it times multiple, e.g. 20 times 3 shows
     * 60.
     */
    @Autowired
    int rewardCoin;

    /**
     * Values of 1 or less skip the reward ad, so the double path never starts.
     */
    @Autowired
    int multiple;

    /**
     * A value of 2 sends jumpUrl to SceneAdSdk.launch; any other value routes it through ARouter.
     */
    @Autowired
    int jumpType;

    @Autowired
    String jumpUrl;

    @BindView(R.id.sign_view)
    SignView signView;

    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;

    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;


    @Override
    protected BasePresenter createPresenter() {
        return new SignInPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_result;
    }

    @Override
    protected boolean isTransitionDisabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ((SignInPresenter) presenter).loadSignInfo();

        tvRewardCoin.setText(rewardCoin + "");



        loadBannerAd();
        // Only a multiplier above 1 has anything to double, so only then is the reward ad loaded.
        if(multiple > 1)
            loadRewardAd();

        // Pivots on the image's own centre, taking 3000 ms per full turn and restarting without
        // end.
        lightAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        lightAnimation.setDuration(3000);
        //设置旋转次数 -1表示一致执行下去
        lightAnimation.setRepeatCount(Animation.INFINITE);
        lightAnimation.setRepeatMode(Animation.RESTART);

        ivLight.startAnimation(lightAnimation);

        trackSignEvent("普通签到奖励弹窗");
    }

    @Subscribe
    public void onRedPacketEvent(RedPacketEvent event) {
        if(presenter != null)
            ((SignInPresenter) presenter).loadSignInfo();
    }

    @Override
    public void updateCloseButton(boolean autoCanClose) {
    }

    @Override
    public void enableClose() {
    }

    /**
     * Works as in the sign dialog: events with a priority above 50 are stopped and removed as
     * sticky, and the rest pass through.
     */
    @Subscribe(priority = 50, sticky = true)
    public void handleSignDialog(GuideStepEvent event) {
        LogUtils.loge("sign", "DialogPriorityEvent");
        if (event.priority > 50) {
            try {
                EventBus.getDefault().cancelEventDelivery(event);
            } catch (EventBusException e) {
                // Sticky delivery during register cannot be cancelled.
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @BindView(R.id.fl_sign_award_ad_layout)
    FrameLayout mFlAdLayout;

    @BindView(R.id.tv_double_btn)
    TextView mTvSignDoubleBtn;

    @BindView(R.id.rl_sign_award_double_btn)
    RelativeLayout mRlDoubleBtn;

    @BindView(R.id.iv_light)
    ImageView ivLight;

    private AdWorker bannerAd;
    private AdWorker rewardAd;
    private AdWorker secondaryAd;
    private AdWorker extraAd;
    private boolean resultHandled;
    private boolean rewardPending;

    RotateAnimation lightAnimation;

    private void startButtonAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_sign_btn_tip_scale);

        if (anim != null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            mTvSignDoubleBtn.startAnimation(anim);
        }
    }

    private void loadBannerAd() {
        if (bannerAd != null) {
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(mFlAdLayout);

        bannerAd = new AdWorker(this, "653", params, new AdListener() {
            @Override
            public void onAdLoaded() {
                if(bannerAd != null)
                    bannerAd.show();
            }

            @Override
            public void onAdClicked() {

            }
        });
        bannerAd.load();
    }

    /**
     * Load failure shows a toast, and a successful load reveals the double button.
     */
    private void loadRewardAd() {
        rewardAd = new AdWorker(this, "652", null, new AdListener() {
            @Override
            public void onAdFailed(String msg) {
                DebugLogger.showToast(getApplicationContext(), "奖励还没准备好,请稍后再试");
            }

            @Override
            public void onAdLoaded() {
                updateDoubleButton(true);
            }

            @Override
            public void onRewardFinish() {
                // The button hides before doubleReward is requested so it cannot be tapped again
                // while the request is pending. onDoubleFailed shows it again.
                updateDoubleButton(false);
                if(presenter != null)
                    ((SignInPresenter) presenter).doubleReward();
            }
        });
        rewardAd.load();
    }

    @OnClick({R.id.tv_double_btn, R.id.tv_give_up, R.id.tv_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_double_btn:
                trackSignEvent("普通签到翻倍点击");

                // The worker is null when multiple was 1 or less, and a tap then does nothing.
                if (rewardAd != null) {
                    rewardAd.show();
                }
                break;

            case R.id.tv_give_up:
            case R.id.tv_more_btn:
                // Runs before finish so that any jump or wallpaper step starts while the activity
                // still exists.
                claimReward();
                finish();
                break;
        }
    }

    /**
     * Uses a fresh presenter. With a pending reward and a non-empty jumpUrl, the reward is marked
     * claimed before the jump opens; in every other case the default wallpaper is applied instead.
     */
    private void claimReward() {
        SignInPresenter presenter = new SignInPresenter(SignInResultDialogActivity.this);
        if (presenter.hasPendingReward() && !TextUtils.isEmpty(jumpUrl)) {
            presenter.markRewardClaimed();
            openJumpTarget();
        } else {
            com.quavafen.charge.module.dialog.wallpaper.WallpaperUtils.applyDefault();
        }
    }

    private void openJumpTarget() {
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (jumpType == 2) {
                SceneAdSdk.launch(this, jumpUrl);
            } else {
                ARouter.getInstance().build(Uri.parse(jumpUrl)).navigation();
            }
        }
    }

    /**
     * Showing writes the label (multiple 3 gives "x3"), starts the pulse and reveals give up.
     * Hiding clears the pulse first so the hidden button stops animating.
     */
    private void updateDoubleButton(boolean show) {
        if (show) {
            mRlDoubleBtn.setVisibility(View.VISIBLE);
            tvMultiple.setText("x" + multiple);
            startButtonAnimation();
            tvGiveUp.setVisibility(View.VISIBLE);
        } else {
            mTvSignDoubleBtn.clearAnimation();
            mRlDoubleBtn.setVisibility(View.GONE);
            tvGiveUp.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the sign dialog, this always posts the sticky event.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().postSticky(new GuideStepEvent(50));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(lightAnimation != null)
            lightAnimation.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDoubledReward() {
        // Worked example: multiple 2 and rewardCoin 50 show "100". The more button becomes the
        // exit because double and give up are hidden.
        tvRewardCoin.setText(multiple * rewardCoin + "");
        updateDoubleButton(false);
        tvMoreBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDoubleFailed() {
        // Shows the double button again so the user can retry.
        updateDoubleButton(true);
        DebugLogger.showToast(getApplicationContext(), "翻倍失败，请稍后再试");
    }

    @Override
    public void showSignInfo(SignInBean info) {

        // Only binds SignView; a null info is ignored.
        if (info != null) {
            signView.bind(info, enter);
        }
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void hideGuide() {
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onAdClosed() {
    }


    /**
     * Unlike the sign dialog, records only the state and enter, with no sign counts.
     */
    private void trackSignEvent(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("sign_in_state", state);
        map.put("sign_in_enter", enter);
        EventTracker.getInstance(getApplicationContext()).track("jbb_sign_in", map);
    }

    /**
     * Left empty, so back is ignored and the dialog closes only through give up or more.
     */
    @Override
    public void onBackPressed() {
    }
}
