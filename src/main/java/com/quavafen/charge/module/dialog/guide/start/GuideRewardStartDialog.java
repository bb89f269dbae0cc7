/*
 * Shows the guide reward dialog. It displays the reward string from the route extra, loads a
 * banner ad and an interstitial ad, and fetches the user's coin count through
 * GuideRewardPresenter. A press on either bottom button moves on only once the interstitial has
 * loaded: hideGuide opens the tip dialog, hides the reward panel and shows the interstitial two
 * seconds later. Closing that ad opens the show-reward dialog and finishes this one. Before the ad
 * loads, a first press sets rewardRequested, and a second press skips the ad.
 * AbTestManager.isWithdrawAb picks the layout, the button and the show-reward route.
 */
package com.quavafen.charge.module.dialog.guide.start;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.youbale.chargelibrary.utils.ThreadUtils;

import unnamed.AbTestManager;
import unnamed.H5Urls;
import unnamed.LaunchAdManager;
import unnamed.VideoTransitionDialog;

/**
 * 显示8.8的dialog
 */

@Route(path = "/main/Dialog/GuideRewardStartDialog")
public class GuideRewardStartDialog extends BaseActivity implements GuideRewardView {

    /**
     * Filled by GuideRewardStartDialog_ViewBinding; initViews makes only one of bottomBtn and
     * bottomBtn_b visible.
     */
    @BindView(R.id.rmb_num)
    TextView moneyTv;
    @BindView(R.id.user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.ll_guide_user_reward)
    LinearLayout llGuideUserReward;
    @BindView(R.id.fl_sign_award_ad_layout_wrapper)
    FrameLayout mFlAdLayoutWrapper;
    @BindView(R.id.bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.bottom_btn_b)
    LottieAnimationView bottomBtn_b;
    /**
     * Route extra "reward"; the same string is shown in moneyTv and passed on unchanged as "reward"
     * to every later dialog.
     */
    @Autowired(name = "reward")
    String rewardAmount;

    /**
     * Shown inside ad_content_layout once loaded; destroyed and set to null in onStop.
     */
    private AdWorker bannerAd;

    /**
     * Coin count from onUserInfoLoaded, forwarded as "coin" to the tip dialog; it stays 0 until a
     * non-null UserInfo arrives.
     */
    private int coin;
    /**
     * Set to true only by the interstitial's onAdLoaded; decides whether a button press reaches
     * hideGuide.
     */
    private boolean adLoaded;
    private AdWorker interstitialAd;
    /**
     * Set by the first press made before the interstitial has loaded. A later press while still
     * unloaded goes straight to the show-reward dialog, and with isAdLoadAb a later load calls
     * hideGuide by itself.
     */
    private boolean rewardRequested;

    private GuideRewardPresenter presenter;
    /**
     * Created only when isAdLoadAb is true; onAdLoaded dismisses it if it is still showing.
     */
    private VideoTransitionDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        // Both layouts need every id that the view binding requires, or binding fails when the
        // dialog opens.
        if (AbTestManager.isWithdrawAb()) {
            return R.layout.activity_guide_user_reward_dialog;
        } else {
            return R.layout.activity_guide_user_reward_dialog_b;
        }
    }

    @Override
    protected void initViews() {
        // Cleared on every show; nothing in this class sets it back to true.
        GuideRewardUtils.setIsFinishGuide(false);

        moneyTv.setText(rewardAmount);

        setupUserAgreement();

        // Loading only starts here, so adLoaded can still be false at the user's first press; the
        // banner load never touches adLoaded.
        loadInterstitialAd();
        loadBannerAd();

        // Branch A shows the static LinearLayout button. Branch B hides it and plays a Lottie
        // asset on the other button with reverse repeat mode.
        if (AbTestManager.isWithdrawAb()) {
            bottomBtn.setBackgroundResource(R.mipmap.guide_user_dialog_btn_bg);
            bottomBtn_b.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.VISIBLE);
        } else {
            bottomBtn_b.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.GONE);
            bottomBtn_b.setAnimation("anim/allChargeScan/new_guide_anim.json");
            bottomBtn_b.setRepeatMode(LottieDrawable.REVERSE);
            bottomBtn_b.playAnimation();
        }

        // The result only fills coin, which hideGuide reads; a press made before the result
        // arrives sends coin 0.
        presenter = new GuideRewardPresenter(this, this);
        presenter.loadUserInfo();

        GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "8.8元弹窗展示");
    }

    /**
     * Example with the ad still loading: the first press sets rewardRequested and shows the
     * loading dialog or a toast. A second press opens the show-reward dialog with rewardAmount and
     * finishes without any interstitial. If the ad loaded before any press, one press calls
     * hideGuide.
     */
    @OnClick({R.id.bottom_btn, R.id.bottom_btn_b})
    public void onClose(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
            case R.id.bottom_btn_b:
                GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "8.8元弹窗点击");
                // 还没有准备好呢
                if (!adLoaded) {
                    if (rewardRequested) {
                        //直接显示奖励弹窗
                        if (AbTestManager.isWithdrawAb()) {
                            ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog")
                                    .withString("reward", rewardAmount)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialogB")
                                    .withString("reward", rewardAmount)
                                    .navigation();
                        }

                        finish();
                        return;
                    }

                    rewardRequested = true;
                    // With isAdLoadAb the flow waits for onAdLoaded to call hideGuide. Otherwise
                    // only a toast appears, and the next press decides: hideGuide if the ad has
                    // loaded by then, the direct route if not.
                    if (AbTestManager.isAdLoadAb()) {
                        //延迟打开广告
                        loadingDialog = new VideoTransitionDialog(this);
                        loadingDialog.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "奖励加载中...", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                hideGuide();
                break;
        }
    }

    /**
     * Navigation runs first; the panel is hidden and the interstitial scheduled only once the tip
     * dialog has arrived.
     */
    private void hideGuide() {
        ARouter.getInstance().build("/main/Dialog/GuideTipRewardDialog")
                .withString("reward", rewardAmount)
                .withInt("coin", coin)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Posts to the UI thread before touching views.
                        runOnUiThread(this::hideRewardView);
                    }

                    // The delay is 2 * 1000 = 2000 ms before the interstitial shows; its close
                    // callback then leads to the show-reward dialog.
                    private void hideRewardView() {
                        if (llGuideUserReward != null) {
                            // INVISIBLE keeps the panel's space in the layout, unlike GONE.
                            llGuideUserReward.setVisibility(View.INVISIBLE);
                        }

                        // 这里出一个全屏的广告
                        ThreadUtils.runInUIThreadDelayed(this::showInterstitial, 2 * 1000);
                    }

                    private void showInterstitial() {
                        if (interstitialAd != null) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    /**
     * Span bounds come from indexOf on the same literal. For example, "用户协议" starts at 8 and ends
     * at 12, "隐私政策" spans 14 to 18, and "提现规则" spans 21 to 25. Each phrase must stay in the text,
     * since indexOf would return -1 and setSpan rejects a negative start.
     */
    private void setupUserAgreement() {
        String text = "继续即表明同意《用户协议》《隐私政策》及《提现规则》";

        int userAgreementStart = text.indexOf("用户协议");
        int privacyStart = text.indexOf("隐私政策");
        int withdrawStart = text.indexOf("提现规则");
        int userAgreementEnd = userAgreementStart + "用户协议".length();
        int privacyEnd = privacyStart + "隐私政策".length();
        int withdrawEnd = withdrawStart + "提现规则".length();

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new UserAgreementSpan(), userAgreementStart, userAgreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyPolicySpan(), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new WithdrawRuleSpan(), withdrawStart, withdrawEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mUserAgreementTv.setText(builder);
        // LinkMovementMethod is what lets taps reach each ClickableSpan's onClick; the transparent
        // highlight removes the colored press background.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreementTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The wrapper is shown only after the banner loads and set to GONE when it closes.
     */
    private void loadBannerAd() {
        FrameLayout mFlAdLayout = (FrameLayout) findViewById(R.id.ad_content_layout);

        AdWorkerParams builder = new AdWorkerParams();
        builder.setBannerContainer(mFlAdLayout);

        bannerAd = new AdWorker(this, "202", builder, new AdListener() {
            @Override
            public void onAdLoaded() {
                mFlAdLayoutWrapper.setVisibility(View.VISIBLE);
                bannerAd.show();
            }

            @Override
            public void onAdClosed() {
                mFlAdLayoutWrapper.setVisibility(View.GONE);
            }
        });

        bannerAd.load();
    }

    /**
     * onAdLoaded advances on its own only when isAdLoadAb is on and the user already pressed;
     * otherwise it just sets adLoaded for the next press.
     */
    private void loadInterstitialAd() {
        interstitialAd = new AdWorker(this, "271", null, new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;

                if (AbTestManager.isAdLoadAb() && rewardRequested) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    hideGuide();
                }
            }

            @Override
            public void onAdClosed() {
                // Moves to the UI thread before navigating and finishing; the route choice matches
                // the direct path in onClose.
                runOnUiThread(this::openRewardPage);
            }

            private void openRewardPage() {
                //直接显示奖励弹窗
                if (AbTestManager.isWithdrawAb()) {
                    ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog")
                            .withString("reward", rewardAmount)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialogB")
                            .withString("reward", rewardAmount)
                            .navigation();
                }
                // Set only on this path through the interstitial; the direct path in onClose does
                // not set it.
                LaunchAdManager.setComponentReady(true);
                finish();
            }
        });
        interstitialAd.load();
    }

    /**
     * Only the banner is released here; interstitialAd is left as is, so its close callback can
     * still run.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * The empty body means the back key does not close this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
        // A null result leaves coin at its previous value.
        if (info == null) {
            return;
        }

        coin = info.getCoin();
    }

    @Override
    public void finishDialog() {
        finish();
    }

    @Override
    protected boolean isDialogStyle() {
        return true;
    }

    /**
     * Each span draws white and without underline, and opens the common web page. Only the withdraw
     * rule builds its URL from a path; the other two use full URL constants.
     */
    private class WithdrawRuleSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onClick(@NonNull View view) {
            String url = NetRequestUtils.getUrl(H5Urls.WITHDRAW_RULE_PATH);
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", "提现规则")
                    .withString("htmlUrl", url)
                    .navigation();
        }
    }

    /**
     * Same white, non-underlined style as WithdrawRuleSpan; only the title and the URL constant
     * differ.
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            String url = H5Urls.policyUrl;
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", "隐私政策")
                    .withString("htmlUrl", url)
                    .navigation();
        }
    }

    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            String url = H5Urls.agreementUrl;
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", "用户协议")
                    .withString("htmlUrl", url)
                    .navigation();
        }

    }
}
