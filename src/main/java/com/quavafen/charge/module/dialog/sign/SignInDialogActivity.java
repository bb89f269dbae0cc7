/*
 * Shows the sign-in dialog. initViews registers on EventBus, asks the presenter for sign info and
 * config, and loads a banner into the ad frame. The presenter answers through the SignInView
 * callbacks, and showSignInfo fills the SignView and picks which buttons show; while a cooldown is
 * pending it runs a one-second countdown timer. A normal sign-in that succeeds routes to the
 * result dialog with multiple, enter and rewardCoin, then sets resultShown so that finish skips
 * posting GuideStepEvent(50). Otherwise finish posts that event as sticky, and onDestroy cancels
 * the timer and unregisters.
 */
package com.quavafen.charge.module.dialog.sign;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.net.ResponseCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AbTestManager;
import unnamed.AdManager;
import unnamed.BasePresenter;
import unnamed.DebugLogger;
import unnamed.EventTracker;

@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends BaseSimpleActivity implements SignInView {


    @BindView(R.id.tv_advance_sign_tip)
    TextView mTvAdvanceSignTip;

    @BindView(R.id.tv_advance_sign_btn)
    TextView mTvAdvanceSignBtn;

    @BindView(R.id.tv_normal_sign)
    TextView mTvNormalSignBtn;

    @BindView(R.id.fl_sign_award_ad_layout)
    FrameLayout mFlAdLayout;
    private AdWorker bannerAd;

    /**
     * Injected by ARouter from the route extras. It is passed to SignView, forwarded to the result
     * dialog and written into every tracked event.
     */
    @Autowired
    String enter;

    @BindView(R.id.sign_view)
    SignView signView;

    @BindView(R.id.iv_dialog_close_btn)
    ImageView ivDialogClose;

    private Timer countdownTimer;

    @BindView(R.id.tv_today_remain)
    TextView tvTodayRemain;

    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;

    private AdWorker popupAd;
    private boolean adLoaded;
    /**
     * Once true, updateCloseButton keeps the close button visible whatever argument it gets.
     */
    private boolean canClose;

    @BindView(R.id.rl_sign_award_double_btn)
    RelativeLayout mRlDoubleBtn;

    DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
    DateFormat minuteFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);

    {
        // Both formats use UTC so that a Date holding a bare duration formats as elapsed time
        // without a local offset, e.g. 3,725,000 ms gives "01:02:05".
        hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Reused on every countdown tick to hold the remaining milliseconds instead of allocating a
     * new Date each second.
     */
    Date remainDate = new Date();
    private boolean resultShown = false;
    /**
     * Milliseconds counted since the countdown began. It starts at 1000 because the first tick
     * fires only after a one-second delay.
     */
    long elapsedMillis = 1000;

    @Override
    protected BasePresenter createPresenter() {
        return new SignInPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected boolean isTransitionDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Registering here makes EventBus deliver any GuideStepEvent already posted as sticky to
        // handleSignDialog straight away.
        EventBus.getDefault().register(this);
        ((SignInPresenter) presenter).loadSignInfo();
        ((SignInPresenter) presenter).loadSignConfig();

        loadBannerAd();
        // Preloads with the same string that is later passed to AdvanceRedPacketDialog on the
        // advanced sign-in button.
        AdManager.getInstance().loadAd(this, "651");
    }

    @Override
    public void enableClose() {
        canClose = true;
        updateCloseButton(canClose);
    }

    /**
     * Shows the button when either the stored canClose or the argument is true, and hides it
     * otherwise. It fades in from half alpha over 400 ms.
     */
    @Override
    public void updateCloseButton(boolean autoCanClose) {
        // 开启close按钮渐显动画
        final AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
        animation.setDuration(400);
        ivDialogClose.setAnimation(animation);
        ivDialogClose.setVisibility((canClose || autoCanClose) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onDoubleFailed() {
    }

    @Override
    public void showDoubledReward() {
    }

    /**
     * Runs at priority 50. Events with a priority above 50 are stopped from reaching
     * lower-priority subscribers and removed as sticky, so they are not redelivered. Events at 50
     * or below, including the one posted by finish, pass through.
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

    /**
     * Reloads sign info so the counts and buttons reflect the red packet.
     */
    @Subscribe
    public void onRedPacketEvent(RedPacketEvent event) {
        if(presenter != null)
            ((SignInPresenter) presenter).loadSignInfo();
    }

    /**
     * The scale animation is loaded once, given a linear interpolator, and the same instance is
     * started on both sign buttons.
     */
    private void startButtonAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_sign_btn_tip_scale);

        if (anim != null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            mTvAdvanceSignBtn.startAnimation(anim);
            mTvNormalSignBtn.startAnimation(anim);
        }
    }

    /**
     * The null guard keeps this to a single worker. Closing the ad finishes the dialog.
     */
    private void loadPopupAd() {
        if (popupAd != null) {
            return;
        }

        popupAd = new AdWorker(this, "14", null, new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        popupAd.load();
    }

    /**
     * The null guard keeps this to a single banner. The worker shows itself into mFlAdLayout as
     * soon as it has loaded.
     */
    private void loadBannerAd() {
        if (bannerAd != null) {
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(mFlAdLayout);

        bannerAd = new AdWorker(this, "653", params, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (bannerAd != null) {
                    bannerAd.show();
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
        bannerAd.load();
    }

    @OnClick({R.id.iv_dialog_close_btn, R.id.tv_advance_sign_btn, R.id.tv_normal_sign, R.id.tv_more_btn, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close_btn:
                // finish runs before tracking. trackSignEvent uses the application context, so the
                // event is still sent.
                finish();
                trackSignEvent("关闭按钮点击");
                break;
            case R.id.tv_advance_sign_btn:
                new AdvanceRedPacketDialog(this).show(5, "651", AbTestManager.isAdLoadAb(), this::onAdvanceResult);
                trackSignEvent("高级签到点击");
                break;
            case R.id.tv_more_btn:
                finish();
                break;
            case R.id.tv_normal_sign:
                // A separate presenter built on the application context handles this request,
                // while the callbacks below still act on this activity.
                SignInPresenter presenter = new SignInPresenter(getApplicationContext());

                presenter.requestSignIn(2, new ResponseCallback<SignInResultBean>() {
                    @Override
                    public void onSuccess(SignInResultBean bean) {
                        ARouter.getInstance().build("/main/Dialog/SignInResultDialog")
                                .withInt("multiple", bean.getSignInMultiple())
                                .withString("enter", enter)
                                .withInt("rewardCoin", bean.getSignInAwardCoin()).navigation();

                        // Must be set before finish so that finish skips the sticky
                        // GuideStepEvent; the result dialog posts its own when it finishes.
                        resultShown = true;

                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        DebugLogger.showToast(getApplicationContext(), "签到失败，请稍后再试");
                        // Back is ignored in this dialog, so after a failure the close button is
                        // forced visible to give the user a way out.
                        canClose = true;
                        updateCloseButton(true);
                    }
                });
                trackSignEvent("普通签到点击");
                break;

        }

    }

    /**
     * A status of 1 closes the dialog. Any other value keeps it open and reveals the close button.
     */
    private void onAdvanceResult(int status) {
        if (status == 1) {

            finish();
        } else {
            canClose = true;
            updateCloseButton(true);
        }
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

    @Override
    public void showSignInfo(SignInBean info) {
        // Stored before tracking so that the show event carries the sign counts. A null info is
        // still tracked, without counts, and leaves the views untouched.
        signInBean = info;
        trackSignEvent("签到弹窗展示");
        if (info == null) {
            return;
        }
        signView.bind(info, enter);

        if(info.isShowCommonSign()) {
            mTvNormalSignBtn.setText(String.format("普通签到(%d金豆)", info.getCommonSignInCoin()));
            mTvNormalSignBtn.setVisibility(View.VISIBLE);
        } else {
            mTvNormalSignBtn.setVisibility(View.GONE);
        }

        // A positive next-sign time means a cooldown: the double and normal buttons hide and the
        // more button shows until the countdown ends.
        if (info.getNextSignTimeMillis() > 0) {
            mRlDoubleBtn.setVisibility(View.GONE);
            mTvNormalSignBtn.setVisibility(View.GONE);
            tvMoreBtn.setVisibility(View.VISIBLE);
            // 倒计时
            elapsedMillis = 1000;
            if (countdownTimer == null) {
                countdownTimer = new Timer();
                // The first run comes after 1000 ms and then every 1000 ms on the Timer thread,
                // which is why the view work is posted to the UI thread.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> updateCountdown(info));
                    }

                    private void updateCountdown(SignInBean info) {
                        // When the count reaches the target, the timer is cancelled and nulled so
                        // a later showSignInfo can start a fresh one, and the buttons are
                        // restored.
                        if (elapsedMillis >= info.getNextSignTimeMillis()) {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            tvTodayRemain.setText("今天剩余:" + info.getSignRemainCount() + "次");
                            mRlDoubleBtn.setVisibility(View.VISIBLE);
                            mTvNormalSignBtn.setVisibility(View.VISIBLE);
                            tvMoreBtn.setVisibility(View.GONE);
                        } else {
                            // Worked example: for a 90,000 ms cooldown, tick one sees elapsed 1000
                            // and shows "01:29". Tick 90 sees elapsed 90,000 and ends the
                            // countdown.
                            remainDate.setTime(info.getNextSignTimeMillis() - elapsedMillis);
                            // HH:mm:ss is used only above exactly one hour (3,600,000 ms); at or
                            // below that, mm:ss is used.
                            if (remainDate.getTime() > 1000 * 60 * 60) {
                                tvTodayRemain.setText("下次签到倒计时 " + hourFormat.format(remainDate));
                            } else {
                                tvTodayRemain.setText("下次签到倒计时 " + minuteFormat.format(remainDate));
                            }
                            elapsedMillis += 1000;
                        }
                    }
                }, 1000, 1000);
            }
        } else {
            // With no cooldown, a positive remaining count shows the double button. Normal-button
            // visibility was already decided above by isShowCommonSign.
            if (info.getSignRemainCount() > 0) {
                mRlDoubleBtn.setVisibility(View.VISIBLE);
                tvTodayRemain.setText("今天剩余:" + info.getSignRemainCount() + "次");
            } else {
                tvTodayRemain.setText("明天再来");
                mRlDoubleBtn.setVisibility(View.GONE);
                mTvNormalSignBtn.setVisibility(View.GONE);
                tvMoreBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The last info from the presenter, read by trackSignEvent. It stays null until the first
     * showSignInfo.
     */
    private SignInBean signInBean;

    @Override
    public void finish() {
        super.finish();
        if (!resultShown) {
            // Posted as sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(new GuideStepEvent(50));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task from posting view updates to a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always records the state and enter. The total and remaining counts are added only once
     * signInBean is known.
     */
    private void trackSignEvent(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("sign_in_state", state);
        map.put("sign_in_enter", enter);
        if (signInBean != null) {
            map.put("total_day", signInBean.getSignCount());
            map.put("sign_in_times", signInBean.getSignRemainCount());
        }
        EventTracker.getInstance(getApplicationContext()).track("jbb_sign_in", map);
    }

    /**
     * Left empty, so the back key cannot dismiss the dialog. Only the close, more and sign-in
     * paths finish it.
     */
    @Override
    public void onBackPressed() {
    }
}
