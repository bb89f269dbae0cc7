/*
 * Runs the "mine" screen: the coin balance and its cash value, a list of withdrawal amounts, a
 * quick-withdraw card, banner, interstitial and rewarded-video ads, and entry points for signing
 * in, invite codes, settings and complaints. Data comes back through the MineView callbacks from
 * MinePresenter. refreshPresenter asks for it on resume, on becoming visible and after most user
 * actions. showWithdrawConfig leads to applyWithdrawConfig, which picks either a
 * countdown/progress card or a download-an-app card from downloadAbEnabled (set by
 * fetchWithdrawAb) and AbTestManager.isWithdrawAb(). The Timer countdown and the download progress
 * callbacks post to the UI thread before touching views. The flags pendingInstall, pendingDownload
 * and pendingReport carry download state across resumes.
 */
package com.quavafen.charge.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.charge.module.dialog.sign.SignInBean;
import com.quavafen.charge.module.dialog.withdraw.WithdrawLimitDialog;
import com.quavafen.charge.module.eyeprotect.EyeProtectGuideHelper;
import com.quavafen.charge.module.eyeprotect.EyeProtectHelper;
import com.quavafen.charge.module.invite.InviteDialog;
import com.quavafen.charge.module.mine.bean.FastWtihdrawAbValueBean;
import com.quavafen.charge.module.mine.dialog.AdCoverTipsFragment;
import com.quavafen.charge.module.mine.dialog.FreePermissionDialog;
import com.quavafen.charge.module.mine.dialog.FreeResultDialog;
import com.quavafen.charge.module.mine.dialog.WithdrawCompleteDialog;
import com.quavafen.charge.module.mine.dialog.WithdrawComplaintDialog;
import com.quavafen.charge.module.mine.guideview.core.GuideView;
import com.quavafen.charge.module.mine.guideview.model.GuideBuilder;
import com.quavafen.charge.module.mine.guideview.model.HighLight;
import com.quavafen.charge.module.mine.guideview.model.RelativeGuide;
import com.quavafen.charge.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.charge.module.mine.view.DownloadProgressTextView;
import com.quavafen.charge.module.mine.view.MarqueeTextView;
import com.quavafen.charge.module.mine.view.MineView;
import com.quavafen.stepaward.base.view.dialog.TaskDialogBuilder;
import com.quavafen.stepaward.base.view.dialog.TaskDialogClickListener;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.guideDownload.DownloadGuide;
import com.obraren.sceneadsdk.guideDownload.GuideDownloadManager;
import com.obraren.sceneadsdk.guideDownload.provider.DownloadErrorInfo;
import com.obraren.sceneadsdk.guideDownload.provider.DownloadListener;
import com.obraren.sceneadsdk.guideDownload.provider.DownloadProvider;
import com.obraren.sceneadsdk.guideDownload.provider.NamedDownloadProvider;
import com.obraren.sceneadsdk.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.util.SharedPrefs;
import com.obraren.sceneadsdk.util.graphics.PxUtils;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AbTestManager;
import unnamed.ActionDispatcher;
import unnamed.ActivityLauncher;
import unnamed.AppPrefs;
import unnamed.BasePresenter;
import unnamed.CoinChangeDialog;
import unnamed.DebugLogger;
import unnamed.GuideHelper;
import unnamed.GuideListener;
import unnamed.H5Urls;
import unnamed.MainThreadExecutor;
import unnamed.MinePresenter;
import unnamed.SensorsTracker;
import unnamed.WebPageLauncher;
import unnamed.WechatAccountHelper;
import unnamed.WithdrawApi;

/**
 * Fragment that implements MineView, so the presenter drives its rendering through showUserInfo,
 * showWithdrawConfig, setLoading and the dialog methods below.
 */
public class MineFragment extends BaseSimpleFragment implements MineView {
    /**
     * Values of JbbWithdrawAbInfo.getGroup(), used by updateCountDownGuide and onViewClicked. An
     * empty or null group is handled like GROUP_A in both places.
     */
    public static final String GROUP_A = "a";

    public static final String GROUP_B = "b";

    public static final String GROUP_C = "c";

    // 东八区下使倒计时的格式化时间从 00:00:00 起算
    private static final long TIME_OFFSET_MS = 16 * 60 * 60 * 1000L;

    /**
     * Coin balance as plain digits. CoinChangeDialog also receives it when the balance rises while
     * the page is visible.
     */
    @BindView(R.id.tv_coin)
    TickerView tvCoin;

    @BindView(R.id.progress_guide_withdraw)
    ProgressBar progressBarGuideWithdraw;

    @BindView(R.id.tv_new_user_sign_tips)
    TextView tvNewUserSignTips;

    @BindView(R.id.tv_guide_withdraw_title)
    TextView tvGuideWithdrawTitle;

    /**
     * Content line of the download card in the layout used when AbTestManager.isWithdrawAb() is
     * true; the field ending in B belongs to the other layout.
     */
    @BindView(R.id.download_tv_guide_withdraw_content)
    TextView getTvGuideWithdrawContentDownload;

    @BindView(R.id.download_tv_guide_withdraw_content_b)
    TextView getTvGuideWithdrawContentDownloadB;

    @BindView(R.id.tv_guide_withdraw_title_group)
    TextView tvGuideWithdrawTitleGroup;

    @BindView(R.id.tv_guide_withdraw_content)
    TextView tvGuideWithdrawContent;

    @BindView(R.id.tv_guide_withdraw_progress_content)
    TextView tvGuideWithdrawProgressContent;

    @BindView(R.id.tv_guide_withdraw_content_group)
    TextView tvGuideWithdrawContentGroup;

    @BindView(R.id.tv_guide_withdraw_btn_content)
    TextView tvGuideWithdrawBtnContent;

    @BindView(R.id.tv_guide_withdraw_btn_content_download)
    TextView tvGuideWithdrawBtnContentDownload;

    @BindView(R.id.tv_guide_withdraw_btn_content_download_b)
    TextView tvGuideWithdrawBtnContentDownloadB;

    @BindView(R.id.tv_guide_withdraw_btn_count_down_download)
    TextView tvGuideWithdrawBtnCountDownDownload;

    @BindView(R.id.tv_guide_withdraw_btn_count_down_download_b)
    TextView tvGuideWithdrawBtnCountDownDownloadB;

    @BindView(R.id.download_app_name_tv)
    TextView tvDownloadAppNameTv;

    /**
     * Download button whose Status (GO_DOWNLOAD, DOWNLOADING, GO_INSTALL, INSTALL_FINISHED) is
     * moved along by setupDownload's listener, updateDownloadState, checkPendingInstall and
     * fetchWithdrawAb.
     */
    @BindView(R.id.download_withdraw_tv)
    DownloadProgressTextView downloadWithdrawTv;

    @BindView(R.id.iv_gold_pig_award)
    ImageView ivGoldPigAward;

    /**
     * Tip shown when a highlighted withdrawal item is tapped by a user with fewer than 2 sign-ins;
     * renderWithdrawList hides it for every other tap.
     */
    @BindView(R.id.rl_new_user_withdraw_tips)
    RelativeLayout rlNewUserWithdrawTips;

    @BindView(R.id.ll_progress_guide_withdraw)
    LinearLayout llProgressGuideWithdraw;

    @BindView(R.id.ll_guide_withdraw_btn_download)
    LinearLayout llGuideWithdrawBtnDownload;

    @BindView(R.id.ll_guide_withdraw_btn_download_b)
    LinearLayout llGuideWithdrawBtnDownloadB;

    @BindView(R.id.tv_guide_withdraw_btn_count_down)
    TextView tvGuideWithdrawBtnCountDown;

    @BindView(R.id.tv_withdraw_type)
    ImageView tvWithDrawType;

    @BindView(R.id.withdraw_money_tv)
    TextView downloadWithdrawMoneyTv;

    @BindView(R.id.withdraw_money_tv_b)
    TextView downloadWithdrawMoneyTvB;

    @BindView(R.id.download_can_withdraw_money_tv)
    TextView downloadCanWithdrawMoneyTv;

    @BindView(R.id.tv_permission_type)
    TextView tvPermissionType;

    /**
     * Scrolls the withdraw failure text from UserInfo; scrolling is started and stopped as the
     * page gains or loses visibility.
     */
    @BindView(R.id.tv_marquee)
    MarqueeTextView tvMarquee;

    @BindView(R.id.rl_lucky_money)
    RelativeLayout rlLuckyMoney;

    @BindView(R.id.fl_ad_container)
    FrameLayout flAdContainer;

    /**
     * Button of the non-download countdown card; updateCountDownGuide dims it to half alpha when
     * withdrawal is not yet possible.
     */
    @BindView(R.id.ll_guide_withdraw_btn)
    LinearLayout llGuideWithdrawBtn;

    @BindView(R.id.rl_guide_withdraw)
    RelativeLayout rlGuideWithdraw;

    @BindView(R.id.rl_guide_withdraw_with_download)
    RelativeLayout rlGuideWithdrawWithDownload;

    @BindView(R.id.rl_guide_withdraw_with_download_b)
    RelativeLayout rlGuideWithdrawWithDownloadB;

    @BindView(R.id.activity_entrance_config)
    ActivityEntranceConfigView activityEntranceConfigView;

    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;

    @BindView(R.id.tv_enter_invite_code)
    TextView tvEnterInviteCode;

    @BindView(R.id.tv_go_sign)
    TextView tvGoSign;

    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;

    /**
     * Download region of the card; updateDownloadState hides it when the provider has no guide to
     * offer.
     */
    @BindView(R.id.download_region_cl)
    ConstraintLayout downloadRegionCl;

    public static boolean sFirstRunDone = false;
    @BindView(R.id.ll_withdraw_content)
    LinearLayout llWithdrawContent;

    @BindView(R.id.iv_red_package)
    ImageView ivRedPackage;

    @BindView(R.id.ll_red_package_box)
    LinearLayout llRedPackageBox;

    @BindView(R.id.ll_withdraw_complaint)
    LinearLayout llWithdrawComplaint;

    @BindView(R.id.auto_permission_tips)
    TextView tvAutoPermissionTips;

    @BindView(R.id.auto_permission_tips_iv)
    ImageView ivAutoPermissionTips;

    @BindView(R.id.auto_permission_layout)
    LinearLayout llAutoPermissionLayout;
    /**
     * Latest UserInfo passed to showUserInfo. It stays null until the first response, and the
     * withdrawal item clicks and the complaint click check for that.
     */
    private UserInfo mUserInfo;
    /**
     * Current banner worker; loadBannerAd destroys it and replaces it on each load.
     */
    private AdWorker mBannerAdWorker;
    /**
     * Rewarded video shown before a quick withdrawal; replaced on each loadWithdrawRewardAd call.
     */
    private AdWorker mWithdrawRewardAd;
    /**
     * Overlay view added to the top activity's window by showAdCoverTips and removed by
     * dismissAdCoverTips.
     */
    private View mAdCoverView;
    private AdCoverTipsFragment mAdCoverFragment;
    /**
     * Built in initViews with flAdContainer as banner container, so the ad loaders assume
     * initViews has already run.
     */
    private AdWorkerParams adWorkerParams;
    /**
     * Last config passed to applyWithdrawConfig, stored even when null; the quick-withdraw clicks
     * and setUserVisibleHint read it.
     */
    private WithdrawConfig withdrawConfig;
    /**
     * Accessibility-permission dialog opened from the lucky money entry; refreshPermissionState
     * closes it once the permission is on.
     */
    private FreePermissionDialog luckyMoneyDialog;
    private FreeResultDialog enableSuccessDialog;
    private EyeProtectGuideHelper eyeProtectHelper;

    @BindView(R.id.fl_jindou)
    JindouFloatView jindouFloatView;

    /**
     * Preferences for the interstitial AB flag and counters, created lazily by
     * handleInterstitialAd.
     */
    private AppPrefs count;

    /**
     * Last value passed to setUserVisibleHint; showUserInfo updates the coin text only while it is
     * true, apart from the first load.
     */
    private boolean mUserVisible;
    /**
     * Set when the lucky money dialog opens and cleared when refreshPermissionState sees
     * accessibility enabled.
     */
    private boolean waitingPermissionResult;
    /**
     * Remaining countdown in milliseconds plus TIME_OFFSET_MS; each timer tick lowers it by the
     * tick span.
     */
    private long countDownTime;
    private Timer countDownTimer;
    /**
     * Server AB result from fetchWithdrawAb. It picks the download card over the countdown card,
     * and it picks which text views the countdown writes to.
     */
    private boolean downloadAbEnabled = false;
    /**
     * Set when the user taps install; checkPendingInstall uses it on the next fetchWithdrawAb to
     * test whether the app got installed.
     */
    private boolean pendingInstall = false;
    /**
     * Set when the user taps download; progress callbacks are ignored until then, so a download
     * started elsewhere does not animate this button.
     */
    private boolean pendingDownload = false;
    /**
     * Set when reporting an installed app to the server fails; retryPendingReport resends it on
     * the next fetchWithdrawAb.
     */
    private boolean pendingReport = false;
    private WithdrawApi withdrawApi;
    private DownloadProvider downloadProvider;
    /**
     * Makes setupDownload idempotent; initViews and every successful fetchWithdrawAb call it.
     */
    private boolean downloadInitialized = false;
    /**
     * First non-null guide returned by the provider, kept for later install checks and reporting.
     */
    private DownloadGuide downloadGuide;
    private String downloadAppName = null;
    /**
     * True once getLayoutId has been asked for the layout and false again after onDestroy;
     * setUserVisibleHint waits for it before touching views.
     */
    boolean layoutReady = false;
    /**
     * Coin value last shown, used to compute the increase for CoinChangeDialog; e.g. going from
     * 500 to 800 shows "300".
     */
    private int lastCoin = 0;

    /**
     * 是否是第一次加载金币
     */
    private boolean firstCoinLoad = true;

    /**
     * Delegates to newPresenter so a subclass can swap the presenter without touching this method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        layoutReady = true;
        return R.layout.fragment_mine;
    }

    /**
     * refreshPresenter and the download listener cast mPresenter to MinePresenter, so any override
     * must return a MinePresenter.
     */
    protected MinePresenter newPresenter() {
        return new MinePresenter(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPresenter();
        refreshPermissionState();
        fetchWithdrawAb();
    }

    /**
     * 处理我的页插屏广告
     */
    private void handleInterstitialAd() {
        if (count == null) {
            count = new AppPrefs(getContext());
        }
        // 先判断ab是否为true
        boolean adCoverAb = count.isPopupsAb();
        Log.i("KRTAG", "handleMyViewInterstitial: AB = " + adCoverAb);
        //ab为true时
        if (adCoverAb) {
            // The stored count is read before this call increments it, so 0 means no earlier
            // check.
            if (count.getPopupsShowNum() <= 0) {
                // 第一次一定要弹
                Log.i("KRTAG", "handleMyViewInterstitial: 第一次必弹");

                // The ad is shown from onAdLoaded, so nothing appears if loading fails.
                AdWorker worker = new AdWorker(getActivity(), "1042");
                worker.load();
                worker.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show();
                        }

                    }
                });
            } else {
                // num is how many checks ran before this one, and shownTime is the configured gap
                // between shows.
                int num = count.getPopupsShowNum();
                int shownTime = count.getPopupsAbNum();
                // 除数不可能是0 所以return
                if (shownTime == 0) return;
                // The modulo below needs a non-zero interval, which the line above ensures.
                Log.i("KRTAG", "handleMyViewInterstitial: 显示次数 = " + num + "间隔次数 = " + shownTime);
                // 按间隔次数弹出
                if (num % shownTime == 0 && num > 0) {
                    // Same load-then-show pattern as the first-show branch.
                    AdWorker worker = new AdWorker(getActivity(), "1042");
                    worker.load();
                    worker.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (worker != null) {
                                worker.show();
                            }
                        }
                    });
                }
            }
        }
        // 每次判断完毕 展示次数+1
        count.incrementPopupsShowNum();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;

        // layoutReady guards against hint calls made before the view exists. Each time the page
        // becomes visible it refreshes the data, the banner, the eye-protect entry and the
        // permission text, and runs the interstitial check.
        if (isVisibleToUser && layoutReady) {
            fetchWithdrawAb();
            refreshPresenter();
            loadBannerAd();
            updateAutoPermissionLayout();
            refreshPermissionState();
            handleInterstitialAd();

            // The highlight guide is shown only when a quick-withdraw config exists and the AB
            // flag is off. That is the case where rlGuideWithdrawWithDownloadB is the visible card
            // it points at.
            if (withdrawConfig != null && withdrawConfig.getJbbWithdrawAb() != null && !AbTestManager.isWithdrawAb()) {
                GuideHelper.createGuideForActivity(getActivity())
                        .setTag("guide1")
                        .setShowTimes(1)
                        .setListener(new GuideListener() {
                            @Override
                            public void onGuideShow(GuideView view) {

                            }

                            @Override
                            public void onGuideDismiss(GuideView view) {
                                // After the guide closes, the main page is asked to switch to the
                                // tab with this name.
                                ARouter.getInstance()
                                        .build("/main/MainPage")
                                        .withString("tabName", "领100元")
                                        .navigation();
                            }
                        }).addPage(GuideBuilder.create()
                        .addHighLight(rlGuideWithdrawWithDownloadB, HighLight.Shape.ROUND_RECTANGLE, 10, 10, new RelativeGuide(R.layout.hlight_tip_layout, Gravity.BOTTOM)))
                        .show();
            }
        } else {
            // Leaving the page stops the marquee; refreshPermissionState restarts it on return.
            stopMarquee();
        }
    }

    /**
     * 刷新权限状态
     */
    private void refreshPermissionState() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.startScroll();
        }
        if (rlLuckyMoney != null) {
            // Uses the application context, so this check does not depend on the fragment being
            // attached.
            boolean accessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(Utils.getApp());
            if (accessibilityEnabled) {
                // Only the open-dialog case counts as a fresh grant. Otherwise just the label
                // changes, so the success dialog appears at most once per dialog session.
                if (luckyMoneyDialog.isShowing()) {
                    waitingPermissionResult = false;
                    SceneAdSdk.notifyWebPageMessage("freeBackPermission", "isClean");
                    enableSuccessDialog.show();
                    SensorsTracker.trackPopup("弹窗展示", "开启成功弹窗");
                    rlLuckyMoney.setVisibility(View.GONE);
                    luckyMoneyDialog.dismiss();
                }
                tvPermissionType.setText("已开启");
            } else {
                tvPermissionType.setText("去开启 > ");
            }
        }
    }

    /**
     * Counterpart of the scroll start in refreshPermissionState, with the same visibility check.
     */
    private void stopMarquee() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.stopScroll();
        }
    }

    /**
     * Sends the three presenter requests together. It is called from resume, visibility changes,
     * network callbacks, dialog dismissals and the end of the countdown, so the requests may
     * overlap.
     */
    private void refreshPresenter() {
        ((MinePresenter) mPresenter).requestUserInfo();
        ((MinePresenter) mPresenter).requestWithdrawConfig();
        ((MinePresenter) mPresenter).requestEntranceState();
    }

    /**
     * Replaces the banner without a blank gap. The old worker is destroyed, but its views stay in
     * the container until the new ad loads and are removed just before it shows. If the new ad
     * fails, the old views stay in place.
     */
    private void loadBannerAd() {
        List<View> oldViews = new ArrayList<>();
        if (mBannerAdWorker != null) {
            mBannerAdWorker.destroy();
            for (int i = 0; i < flAdContainer.getChildCount(); i++) {
                oldViews.add(flAdContainer.getChildAt(i));
            }
        }
        // adWorkerParams carries flAdContainer as banner container, so show() places the new
        // banner there.
        mBannerAdWorker = new AdWorker(getActivity(), "147", adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // oldViews was filled before the new worker existed, so only the previous banner's
                // views are removed.
                for (int i = 0; i < oldViews.size(); i++) {
                    flAdContainer.removeView(oldViews.get(i));
                }
                mBannerAdWorker.show();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onAdShowFailed() {

            }
        });
        mBannerAdWorker.load();
    }

    /**
     * 加载激励视频
     */
    private void loadWithdrawRewardAd(final float mMoney) {

        // Destroys any earlier worker so only one withdrawal ad is pending.
        if (mWithdrawRewardAd != null) {
            mWithdrawRewardAd.destroy();
        }

        mWithdrawRewardAd = new AdWorker(getActivity(), "898", adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                mWithdrawRewardAd.show();
            }

            @Override
            public void onAdShowed() {
                // The overlay text tells the user not to leave before the countdown ends;
                // showAdCoverTips also schedules its own removal after 20 seconds.
                super.onAdShowed();
                // 遮罩
                showAdCoverTips("提现进行中\n倒计时结束前请勿退出");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String s) {

            }

            // Closing the ad is the trigger for the withdrawal, so mMoney has to be final to reach
            // this callback.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MinePresenter) mPresenter).withdraw(mMoney);
            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }
        });
        mWithdrawRewardAd.load();
    }

    @Override
    public void onDestroy() {
        // Cleared first so a late setUserVisibleHint call does not touch views that are being torn
        // down.
        layoutReady = false;
        // Cancels the countdown so no more TimerTask ticks post UI updates after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        // Undoes the registration in initViews, which also stops the sticky SignInBean delivery.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initViews() {
        // The isRegistered check keeps a repeated initViews from registering twice, which EventBus
        // rejects with an exception. Registering also delivers any sticky SignInBean to
        // onSignConfig right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SpannableStringBuilder style = new SpannableStringBuilder("新手连续签到2天即可提现");
        // Indices 6 to 8 colour the two characters at positions 6 and 7, the "2天" part of the
        // text.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A16")), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserSignTips.setText(style);

        // In test mode the title shows which server is active; tapping it opens the environment
        // switch page.
        if (TestModeChecker.isTestMode()) {
            if (TestModeChecker.isTestServer()) {
                tvMineTitle.setText("测试 可切换");
            } else {
                tvMineTitle.setText("正式 可切换");
            }
            tvMineTitle.setVisibility(View.VISIBLE);
        }
        // Must run before any ad loads, since loadBannerAd and loadWithdrawRewardAd pass these
        // params; the download setup follows.
        adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(flAdContainer);

        //设置下载
        setupDownload();

        try {
            // A missing or unloadable font leaves the default typeface, since the exception is
            // only printed.
            Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both dialogs are created once here and reused by refreshPermissionState and the lucky
        // money click.
        luckyMoneyDialog = new FreePermissionDialog(getContext(), getActivity());
        enableSuccessDialog = new FreeResultDialog(getContext());

        // Sets the initial download card variant; updateGuideWithdraw and updateDownloadGuide set
        // it again when config arrives.
        if (AbTestManager.isWithdrawAb()) {
            rlGuideWithdrawWithDownload.setVisibility(View.VISIBLE);
            rlGuideWithdrawWithDownloadB.setVisibility(View.GONE);
        } else {
            rlGuideWithdrawWithDownloadB.setVisibility(View.VISIBLE);
            rlGuideWithdrawWithDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Builds WithdrawApi and the download provider once, sets the initial button state, and wires
     * the download and install clicks to the provider. The listener feeds progress, completion and
     * errors back into the button. initViews calls it and so does each successful fetchWithdrawAb.
     */
    private void setupDownload() {
        if (downloadInitialized) {
            return;
        }
        downloadInitialized = true;
        // fetchWithdrawAb and reportRecommendApp use withdrawApi, so they rely on this method
        // having run first.
        withdrawApi = new WithdrawApi(getContext());
        downloadProvider = new NamedDownloadProvider("提现导量");
        // Called before the listener is attached, so the first guide lookup decides whether the
        // download region is visible at all.
        updateDownloadState();
        downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.GO_DOWNLOAD);
        downloadProvider.setDownloadListener(new DownloadListener() {
            @Override
            public void onProgress(DownloadGuide guide, float progress) {
                Log.d("DLTAG", "downloading: ！！！" + progress);
                // Progress arrives off the UI thread, so the view update is posted to the main
                // thread.
                MainThreadExecutor.post(() -> updateProgress(progress));
            }

            private void updateProgress(float progress) {
                // Ignores progress until the user has tapped download on this button.
                if (!pendingDownload) {
                    return;
                }
                // The provider reports progress as 0 to 100; the button takes a 0 to 1 fraction,
                // so 45 becomes 0.45.
                downloadWithdrawTv.updateStatus(DownloadProgressTextView.Status.DOWNLOADING, progress / 100.0f);
            }


            // On finish it asks for fresh withdraw config and moves the button to GO_INSTALL,
            // unless the install has already been recorded as finished.
            @Override
            public void onDownloadFinish(DownloadGuide guide) {
                ((MinePresenter) mPresenter).requestWithdrawConfig();
                // Keeps a late finish event from reverting a button that already shows
                // INSTALL_FINISHED.
                if (downloadWithdrawTv.getCurrStatus() == DownloadProgressTextView.Status.INSTALL_FINISHED)
                    return;
                MainThreadExecutor.post(() -> showInstall());
            }

            private void showInstall() {
                downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.GO_INSTALL);
            }

            @Override
            public void onError(DownloadGuide guide, DownloadErrorInfo errorInfo) {
                // 1：下载失败
                if (errorInfo.getErrorType() == 1) {
                    // Both error types reset the button to GO_DOWNLOAD so the user can start over;
                    // they differ only in the toast text.
                    downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.GO_DOWNLOAD);
                    DebugLogger.showToast(getContext(), "下载失败，请检查网络并重新下载");
                }
                // 2：安装失败
                if (errorInfo.getErrorType() == 2) {
                    downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.GO_DOWNLOAD);
                    DebugLogger.showToast(getContext(), "安装失败，请重新下载");
                }
            }
        });
        // Records the install tap so the next fetchWithdrawAb, usually on resume after the system
        // installer, can check the package.
        downloadWithdrawTv.setGoInstallClickListener(() -> {
            GuideRewardUtils.statisticsWithdraw(getContext(), "快速提现安装");
            pendingInstall = true;
            downloadProvider.install();
        });
        // Sets pendingDownload before starting, so the progress callbacks begin updating the
        // button.
        downloadWithdrawTv.setGoDownloadClickListener(() -> {
            pendingDownload = true;
            GuideRewardUtils.statisticsWithdraw(getContext(), "马上下载点击");
            downloadProvider.download();
        });
    }

    /**
     * Runs in two phases. The first call that finds a guide caches it, shows the download region
     * with the app name and returns. Later calls check whether the guided package is installed and
     * the downloader reports a finished download. If both hold and the button is not already
     * finished, the button moves to INSTALL_FINISHED and the install is reported.
     */
    private void updateDownloadState() {
        // Before setupDownload has run there is nothing to check.
        if (downloadProvider == null) {
            return;
        }
        if (downloadGuide == null) {
            downloadGuide = downloadProvider.getGuide();
            // No guide available: both download views are hidden and downloadGuide stays null, so
            // the next call tries again.
            if (downloadGuide == null) {
                Log.d("DLTAG", "firstInit: 当前无导量");
                downloadRegionCl.setVisibility(View.GONE);
                downloadWithdrawTv.setVisibility(View.GONE);
                return;
            }
            GuideRewardUtils.statisticsWithdraw(getContext(), "快速提现功能展示");
            downloadRegionCl.setVisibility(View.VISIBLE);
            downloadWithdrawTv.setVisibility(View.VISIBLE);

            // With no app name, a generic label is shown in the brackets.
            downloadAppName = downloadGuide.getAppName();
            if (downloadAppName == null) {
                tvDownloadAppNameTv.setText("下载安装【推荐应用】");
            } else {
                tvDownloadAppNameTv.setText("下载安装【" + downloadAppName + "】");
            }
            return;
        }
        boolean isInstalled = isPackageInstalled(getContext(), downloadGuide.getPackageName());
        // Any downloaded info counts as finished; it is not matched against this guide's package.
        boolean isDownloadFinished = GuideDownloadManager.getInstance(getContext()).getDownloader().getDownloadedInfo() != null;
        // The status check makes this transition, and the server report, happen once per finished
        // install rather than on every config refresh.
        if (isInstalled && isDownloadFinished && downloadWithdrawTv.getCurrStatus() != DownloadProgressTextView.Status.INSTALL_FINISHED) {
            downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.INSTALL_FINISHED);
            reportRecommendApp();
        }
    }

    private void fetchWithdrawAb() {
        // Checks a pending install and retries a failed report before querying the AB value. The
        // query then refreshes the presenter on success or failure, so config rendering sees the
        // newest downloadAbEnabled.
        checkPendingInstall();
        retryPendingReport();
        withdrawApi.queryFastWithdrawAb(new NetworkResultHelper<FastWtihdrawAbValueBean>() {
            @Override
            public void onSuccess(FastWtihdrawAbValueBean result) {
                // Makes sure the provider exists even if initViews has not set it up yet.
                setupDownload();
                if (result == null) {
                    return;
                }
                // isWithdraw from the server marks the guide task as already done, which puts the
                // button straight into INSTALL_FINISHED below.
                boolean abTestResult = result.isAbValue();
                boolean guideFunc = result.isWithdraw();
                String packageName = result.getPackageName();
                // A missing package name falls back to a generic label. Otherwise the package name
                // itself is used as the displayed app name.
                if (packageName == null) {
                    downloadAppName = "推荐应用";
                } else {
                    downloadAppName = packageName;
                }
                if (downloadWithdrawTv != null && guideFunc) {
                    downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.INSTALL_FINISHED);
                    tvDownloadAppNameTv.setText("下载安装【" + downloadAppName + "】");
                }

                // Stored before refreshPresenter, so the config response that follows is rendered
                // with this mode.
                downloadAbEnabled = abTestResult;
                refreshPresenter();
            }

            // A failed AB query keeps the previous downloadAbEnabled and still refreshes the page
            // data.
            @Override
            public void onFail(CommonServerError error) {
                refreshPresenter();
            }
        });
    }

    private void checkPendingInstall() {
        // Does nothing unless an install tap is outstanding and the download mode is on.
        if (pendingInstall == false) {
            return;
        }
        if (downloadAbEnabled == false) {
            return;
        }
        // Cleared before the check, so a single install tap gets a single check, even when the
        // package turns out not to be installed.
        pendingInstall = false;
        boolean isInstalled = isPackageInstalled(getContext(), downloadGuide.getPackageName());
        if (isInstalled) {
            downloadWithdrawTv.setStatus(DownloadProgressTextView.Status.INSTALL_FINISHED);
            reportRecommendApp();
        }
    }

    private void retryPendingReport() {
        // Sends a report that failed earlier; reportRecommendApp sets the flag again if this
        // attempt also fails.
        if (pendingReport == false) {
            return;
        }
        pendingReport = false;
        reportRecommendApp();
    }

    private void reportRecommendApp() {
        // Without a guide and its package name there is nothing to report.
        if (downloadGuide == null) {
            return;
        }
        if (downloadGuide.getPackageName() == null) {
            return;
        }
        // Reports the app name, or a generic label when it is missing.
        String appName = downloadGuide.getAppName() != null ? downloadGuide.getAppName() : "推荐应用";
        // Success refreshes the page so the server's updated withdraw state shows. Failure sets
        // pendingReport, and the next fetchWithdrawAb resends the report.
        withdrawApi.setFastStats(appName, new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                refreshPresenter();
            }

            @Override
            public void onFail(CommonServerError error) {
                pendingReport = true;
            }
        });
    }

    /**
     * 检测目标包名是否已安装
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return 是否已安装此包
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        // Scans the installed package list with flags 0 and compares names exactly,
        // case-sensitive.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        if (list == null || list.isEmpty()) {
            return false;
        }

        final int count = list.size();
        for (int i = 0; i < count; i++) {
            if (packageName.equals(list.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    private void updateAutoPermissionLayout() {
        // In test mode the entry's visibility is left as it is; otherwise it follows
        // EyeProtectHelper.shouldShow.
        if (llAutoPermissionLayout != null && !TestModeChecker.isTestMode()) {
            if (EyeProtectHelper.shouldShow(getActivity())) {
                llAutoPermissionLayout.setVisibility(View.VISIBLE);
            } else {
                llAutoPermissionLayout.setVisibility(View.GONE);
            }
        }

        // Created lazily and reused on each visibility change.
        if (eyeProtectHelper == null) {
            eyeProtectHelper = new EyeProtectGuideHelper();
        }

        // Evaluates the same condition again for the guide, which runs in test mode as well.
        if (EyeProtectHelper.shouldShow(getActivity())) {
            eyeProtectHelper.show(getChildFragmentManager(), getActivity());
        }
    }


    /**
     * Sticky subscription: the last posted SignInBean is delivered at registration in initViews as
     * well as on later posts.
     */
    @Subscribe(sticky = true)
    public void onSignConfig(SignInBean signInBean) {
        // The user version code decides the label: 194 or higher picks the new sign-in text, while
        // lower values or a null bean pick the old one. onViewClicked compares the label against
        // the new string to choose the sign-in route.
        if (signInBean != null && signInBean.getUserVersionCode() >= 194) {
            tvGoSign.setText(getString(R.string.mine_sign_tips_new));
        } else {
            tvGoSign.setText(getString(R.string.mine_sign_tips_old));
        }
    }

    /**
     * Network failures from the presenter only produce a toast; no views change.
     */
    @Override
    public void showNetworkError() {
        DebugLogger.showToast(getContext(), "网络出错，请稍后再试");
    }

    /**
     * Runs as the CoinChangeDialog callback, so the coin text updates after the change animation
     * instead of at the start.
     */
    private void updateCoinText(UserInfo userInfo) {

        if (tvCoin != null) {
            tvCoin.setText("" + userInfo.getCoin());
        }

    }

    /**
     * Renders user data in a fixed order: invite-code button, coin text, cash estimate, activity
     * entrances, then the withdraw failure marquee. The coin text has three cases. A rise while
     * visible after the first load plays CoinChangeDialog with the difference. Any other visible
     * update sets the text directly. The first load sets the baseline and the text even when the
     * page is hidden.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

        // Without the bound coin view the layout is not ready, so nothing is rendered.
        if (tvCoin == null || userInfo == null) {
            return;
        }

        // 控制输入邀请码显示
        if (userInfo.isShowInvitedCodeButton()) {
            tvEnterInviteCode.setVisibility(View.VISIBLE);
        } else {
            tvEnterInviteCode.setVisibility(View.GONE);
        }

        // With lastCoin 1200 and a new coin of 1500, the dialog shows "300" and lastCoin becomes
        // 1500.
        if (mUserVisible && !firstCoinLoad && userInfo != null && userInfo.getCoin() > lastCoin) {
            CoinChangeDialog coinChangeDialog = new CoinChangeDialog(getContext(),
                    "" + (userInfo.getCoin() - lastCoin), tvCoin, () -> updateCoinText(userInfo));
            coinChangeDialog.show();
            lastCoin = userInfo.getCoin();
        } else if (mUserVisible) {
            tvCoin.setText("" + userInfo.getCoin());
            lastCoin = userInfo.getCoin();
        }

        // Fixes the baseline on the first response so the initial balance is not animated as a
        // gain.
        if (firstCoinLoad && userInfo != null) {
            lastCoin = userInfo.getCoin();
            firstCoinLoad = false;
            tvCoin.setText("" + userInfo.getCoin());
        }


        mUserInfo = userInfo;
        // 10000 coins count as one yuan; 12345 coins show as "约1.23元", since %.2f rounds to two
        // decimals.
        float coin = userInfo.getCoin() * 1.0f / 10000;
        tvTransferMoney.setText("约" + String.format("%.2f", coin) + "元");

        // A null list hides the whole red package box; a non-null list, even an empty one, shows
        // it.
        if (userInfo.getMyViewConfigList() != null) {
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(userInfo.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        // Hidden first, then shown only when there is failure text to scroll.
        llWithdrawComplaint.setVisibility(View.GONE);
        String withdrawFailureMsg = userInfo.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(withdrawFailureMsg)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(withdrawFailureMsg);
            tvMarquee.startScroll();
        } else {
            tvMarquee.stopScroll();
        }
    }

    /**
     * Config can arrive off the UI thread, so rendering is posted to it.
     */
    @Override
    public void showWithdrawConfig(WithdrawConfig withdrawConfig) {
        runOnUiThread(() -> applyWithdrawConfig(withdrawConfig));
    }

    private void applyWithdrawConfig(WithdrawConfig withdrawConfig) {
        // Stored before the checks, so the click handlers see null when the server sends no
        // config.
        this.withdrawConfig = withdrawConfig;

        // A null llWithdrawContent means the views are not bound yet; the config is still kept for
        // later clicks.
        if (withdrawConfig == null || llWithdrawContent == null) {
            return;
        }

        //处理快速提现模块
        updateGuideWithdraw(withdrawConfig);

        // 渲染视图
        renderWithdrawList(withdrawConfig);
    }

    /**
     * Rebuilds the list of withdrawal amounts from scratch on every config. Each item shows its
     * amount, its coin price and a corner badge when isShow is true. A tap selects the item
     * exclusively. It then opens the withdrawal web page if the balance covers the price, and
     * otherwise shows an insufficient-balance dialog. Badged items are blocked for users with
     * fewer than 2 sign-ins.
     */
    private void renderWithdrawList(WithdrawConfig wc) {
        List<WithdrawConfig.WithdrawListBean> list = wc.getWithdrawList();
        // A null or empty list leaves the views from the previous config in place.
        if (list == null || list.size() == 0) {
            return;
        }

        if (llWithdrawContent == null || rlNewUserWithdrawTips == null) {
            return;
        }

        // Clears the old items so repeated configs do not stack duplicates.
        llWithdrawContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            WithdrawConfig.WithdrawListBean bean = list.get(i);
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_withdraw_money, llWithdrawContent, false);
            // The first item gets zero margins so the row starts flush with the container.
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            // INVISIBLE rather than GONE keeps the item size the same with or without the badge.
            itemView.findViewById(R.id.iv_subscript)
                    .setVisibility(bean.isShow() ? View.VISIBLE : View.INVISIBLE);
            // Copied into a final local so the click lambda can index the list.
            int index = i;
            // 点击事件
            itemView.setOnClickListener(view -> {
                // A badged item tapped by a user under 2 sign-ins shows the tip, unless that item
                // was already selected; every other tap hides the tip.
                if (bean.isShow() && mUserInfo != null && mUserInfo.getSignCount() < 2) {
                    if (!view.isSelected()) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                }
                // Deselects every child before selecting the tapped one, so one item at most is
                // selected.
                for (int j = 0; j < llWithdrawContent.getChildCount(); j++) {
                    llWithdrawContent.getChildAt(j).setSelected(false);
                }
                view.setSelected(true);

                if (mUserInfo != null) {
                    // Mirrors the tip check: badged items need 2 or more sign-ins before any
                    // withdrawal attempt.
                    if (!bean.isShow() || mUserInfo.getSignCount() >= 2) {
                        // Compares the balance against the price of this item; with 3000 coins, a
                        // 5000-coin item leads to the dialog.
                        if (mUserInfo.getCoin() >= list.get(index).getCoin()) {
                            WebPageLauncher.launchWebPageWithTitle(getContext(), "huyi_frontend_service/common?funid=73&appid=1&money=" + bean.getMoney(), true, "提现");
                            SensorsTracker.trackPageClick("我的", bean.getMoney() + "元提现");
                        } else {
                            showDialog("余额不足", "去首页赚取更多金豆");
                        }
                    }
                } else {
                    // Taps before the first user info response only produce a toast.
                    DebugLogger.showToast(getContext(), "获取数据失败，请稍后重试");
                }
                // Reports the click to the Sensors analytics SDK by hand, since this listener is a
                // lambda.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // money
            TextView tvWithdrawMoney = itemView.findViewById(R.id.tv_withdraw_money);
            tvWithdrawMoney.setText("" + bean.getMoney());
            // paid coin
            TextView tvPaidCoin = itemView.findViewById(R.id.tv_paid_coin);
            // Appends the coin unit to the price, e.g. "5000现金豆".
            tvPaidCoin.setText(bean.getCoin() + "现金豆");
            llWithdrawContent.addView(itemView);
        }
    }

    /**
     * 该方法处理提现模块太多条件的ab判断
     *
     * @param wc
     */
    private void updateGuideWithdraw(@Nullable WithdrawConfig wc) {

        // Picks the card layout. With download mode off, only the countdown card shows and
        // updateCountDownGuide fills it. With it on, the countdown card is hidden, the download
        // state is rechecked, and the withdraw AB flag picks one of the two download layouts
        // before updateDownloadGuide fills it.
        if (downloadAbEnabled == false) {
            //非下载模式的ab
            rlGuideWithdraw.setVisibility(View.VISIBLE);
            rlGuideWithdrawWithDownload.setVisibility(View.GONE);
            rlGuideWithdrawWithDownloadB.setVisibility(View.GONE);
            updateCountDownGuide(wc);
        } else {
            //下载模式的ab
            updateDownloadState();
            // The download state has been rechecked by this point, so the button status is current
            // before the download card fills.
            rlGuideWithdraw.setVisibility(View.GONE);
            if (AbTestManager.isWithdrawAb()) {
                rlGuideWithdrawWithDownload.setVisibility(View.VISIBLE);
                rlGuideWithdrawWithDownloadB.setVisibility(View.GONE);
            } else {
                rlGuideWithdrawWithDownload.setVisibility(View.GONE);
                rlGuideWithdrawWithDownloadB.setVisibility(View.VISIBLE);
            }
            // Sets the same variant visibility again and may override it in its no-config branch.
            updateDownloadGuide(wc);
        }

    }

    /**
     * 刷新A组B组C组倒计时的样式
     *
     * @param wc
     */
    private void updateCountDownGuide(WithdrawConfig wc) {
        // Without quick-withdraw data the card is hidden, and a WithdrawStateEvent(2) tells other
        // subscribers that quick withdrawal is unavailable.
        if (wc == null || wc.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new WithdrawStateEvent(2));
            return;
        } else {
            rlGuideWithdraw.setVisibility(View.VISIBLE);
        }
        // Any unbound view ends rendering here, after the card has already been made visible.
        if (null == tvGuideWithdrawBtnCountDown
                || null == tvGuideWithdrawTitle
                || null == tvGuideWithdrawContent
                || null == tvGuideWithdrawProgressContent
                || null == llProgressGuideWithdraw
                || null == tvGuideWithdrawTitleGroup
                || null == tvGuideWithdrawContentGroup) {
            return;
        }
        // Hides every group-specific view first, so switching groups between configs leaves no
        // stale views behind.
        tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
        tvGuideWithdrawTitle.setVisibility(View.GONE);
        tvGuideWithdrawContent.setVisibility(View.GONE);
        tvGuideWithdrawProgressContent.setVisibility(View.GONE);
        llProgressGuideWithdraw.setVisibility(View.GONE);
        tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
        tvGuideWithdrawContentGroup.setVisibility(View.GONE);
        // Negative num and money are clamped to 0, and total is used as is.
        JbbWithdrawAbInfo abInfo = wc.getJbbWithdrawAb();
        int num = abInfo.getNum() > 0 ? abInfo.getNum() : 0;
        int total = abInfo.getTotal();
        float money = abInfo.getMoney() > 0 ? abInfo.getMoney() : 0;
        // Float division: num 300 and total 1000 give 30. A total of 0 gives Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0, and clampPercent then maps to 100
        // or 0.
        int percent = (int) (num * 1.0f / total * 100);

        // Group a or an empty group shows the earn-progress layout; b and c show a title with a
        // fixed message.
        String group = abInfo.getGroup();

        if (GROUP_A.equals(group) || TextUtils.isEmpty(group)) {
            tvGuideWithdrawTitle.setVisibility(View.VISIBLE);
            tvGuideWithdrawContent.setVisibility(View.VISIBLE);
            llProgressGuideWithdraw.setVisibility(View.VISIBLE);
            tvGuideWithdrawProgressContent.setVisibility(View.VISIBLE);

            // Progress is capped at total, so num 1200 with total 1000 passes 1000; the label
            // below shows "(已赚1000/1000)" for the same reason.
            GuideRewardUtils.setProgress(num > total ? total : num);
            tvGuideWithdrawContent.setText(String.format("赚%d金豆可以提现%.2f元", total, money));

            int limitNum = num > total ? total : num;
            tvGuideWithdrawProgressContent.setText(String.format("(已赚%d/%d)", limitNum, total));

            // clampPercent lifts tiny progress to 7 percent so the bar stays visible; 20 of 1000
            // gives 2, which shows as 7.
            progressBarGuideWithdraw.setProgress(clampPercent(percent));
        }
        // Server content replaces the default message when it is present; the default for b
        // promises withdrawal in 10 minutes.
        if (GROUP_B.equals(group)) {
            tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(abInfo.getContent())
                    ? String.format("10分钟后可提现%.2f元", money)
                    : abInfo.getContent());
        }
        // Same as group b, with a default that promises withdrawal the next day.
        if (GROUP_C.equals(group)) {
            tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(abInfo.getContent())
                    ? String.format("明天可提现%.2f元", money)
                    : abInfo.getContent());
        }
        // 公共部分
        tvGuideWithdrawBtnContent.setText(abInfo.getButtonText());

        // Countdown 0 with withdrawal not allowed fills the bar, dims the button and posts state
        // 2. Countdown 0 with withdrawal allowed posts state 1 with the config. A running
        // countdown posts state 1 too, shows the timer and starts it.
        JbbWithdrawAbInfo jbbWithdrawAb = wc.getJbbWithdrawAb();
        if (jbbWithdrawAb.getCountDownSecs() == 0) {
            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
            if (!jbbWithdrawAb.isCanWithdraw()) {
                progressBarGuideWithdraw.setProgress(100);
                llGuideWithdrawBtn.setAlpha(0.5f);
                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                EventBus.getDefault().post(new WithdrawStateEvent(2));
            } else {
                EventBus.getDefault().post(new WithdrawStateEvent(1, wc));
            }
        } else {
            // Logs that the withdraw button is shown only while the countdown is running.
            GuideRewardUtils.statisticsWithdraw(getContext(), "提现按钮展示");
            EventBus.getDefault().post(new WithdrawStateEvent(1, wc));
            tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);
            startCountDown(jbbWithdrawAb.getCountDownSecs());
        }
    }

    /**
     * 刷新下载模式的样式
     *
     * @param wc
     */
    private void updateDownloadGuide(WithdrawConfig wc) {
        // With quick-withdraw data it fills both download layouts: content with defaults, amount
        // labels, button text, and a countdown or a ready/not-ready state. The EventBus posts
        // match updateCountDownGuide. Without data it shows the fallback "all-day withdraw"
        // content in the B layout, or hides the other layout, and posts state 2.
        if (wc != null && wc.getJbbWithdrawAb() != null) {
            tvWithDrawType.setImageResource(R.mipmap.icon_new_guide_withdraw);
            if (AbTestManager.isWithdrawAb()) {
                rlGuideWithdrawWithDownload.setVisibility(View.VISIBLE);
                rlGuideWithdrawWithDownloadB.setVisibility(View.GONE);
            } else {
                rlGuideWithdrawWithDownload.setVisibility(View.GONE);
                rlGuideWithdrawWithDownloadB.setVisibility(View.VISIBLE);
            }
            JbbWithdrawAbInfo abInfo = wc.getJbbWithdrawAb();
            // Same clamping as updateCountDownGuide; num and total are read but not shown in this
            // layout.
            int num = abInfo.getNum() > 0 ? abInfo.getNum() : 0;
            int total = abInfo.getTotal();
            float money = abInfo.getMoney() > 0 ? abInfo.getMoney() : 0;

            // Both variants get the same text, so switching the AB variant later needs no refill.
            getTvGuideWithdrawContentDownload.setText(
                    TextUtils.isEmpty(abInfo.getContent())
                            ? String.format("10分钟后可提现%.2f元", money)
                            : abInfo.getContent()
            );
            getTvGuideWithdrawContentDownloadB.setText(
                    TextUtils.isEmpty(abInfo.getContent())
                            ? String.format("10分钟后可提现%.2f元", money)
                            : abInfo.getContent()
            );

            // The amount labels change only when server content exists and money is positive;
            // otherwise they keep their layout text.
            if (!TextUtils.isEmpty(abInfo.getContent())) {
                if (money > 0) {
                    downloadWithdrawMoneyTv.setText(money + "元");
                    downloadWithdrawMoneyTvB.setText(money + "元");
                }
            }

            tvGuideWithdrawBtnContentDownload.setText(abInfo.getButtonText());
            tvGuideWithdrawBtnContentDownloadB.setText(abInfo.getButtonText());

            // A font failure is only printed and leaves the B button with its default typeface.
            try {
                Typeface typeface1 = ResourcesCompat.getFont(this.getContext(), R.font.source_han_sanscn_medium);
                tvGuideWithdrawBtnContentDownloadB.setTypeface(typeface1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JbbWithdrawAbInfo jbbWithdrawAb = wc.getJbbWithdrawAb();
            // Hides both countdown labels once the countdown has reached zero.
            if (jbbWithdrawAb.getCountDownSecs() == 0) {
                tvGuideWithdrawBtnCountDownDownload.setVisibility(View.GONE);
                tvGuideWithdrawBtnCountDownDownloadB.setVisibility(View.GONE);
                // 没赚够
                if (!jbbWithdrawAb.isCanWithdraw()) {
                    // Not enough earned: the AB variant dims its button, while the other variant
                    // switches to the fallback "all-day withdraw" content with a 5-yuan cap and a
                    // go-withdraw button.
                    if (AbTestManager.isWithdrawAb()) {
                        llGuideWithdrawBtnDownload.setAlpha(0.5f);
                        tvGuideWithdrawBtnCountDownDownload.setVisibility(View.GONE);
                    } else {
                        tvWithDrawType.setImageResource(R.mipmap.icon_withdraw_all_day);
                        tvGuideWithdrawBtnCountDownDownloadB.setVisibility(View.GONE);
                        rlGuideWithdrawWithDownloadB.setVisibility(View.VISIBLE);
                        getTvGuideWithdrawContentDownloadB.setText("每天赚金豆可提现金，最高");
                        downloadWithdrawMoneyTvB.setText("5元");
                        tvGuideWithdrawBtnCountDownDownloadB.setVisibility(View.GONE);
                        tvGuideWithdrawBtnContentDownloadB.setText("去提现");
                    }
                    // Posts state 2 in both variants when withdrawal is not yet possible.
                    EventBus.getDefault().post(new WithdrawStateEvent(2));
                } else {
                    EventBus.getDefault().post(new WithdrawStateEvent(1, wc));
                }
            } else {
                // A running countdown shows both countdown labels; startCountDown writes to both
                // while download mode is on.
                GuideRewardUtils.statisticsWithdraw(getContext(), "提现按钮展示");
                EventBus.getDefault().post(new WithdrawStateEvent(1, wc));
                tvGuideWithdrawBtnCountDownDownload.setVisibility(View.VISIBLE);
                tvGuideWithdrawBtnCountDownDownloadB.setVisibility(View.VISIBLE);
                startCountDown(jbbWithdrawAb.getCountDownSecs());
            }

            // 公共部分
            if (money > 0) {
                // %.1f keeps one decimal, so 0.35 is shown as 0.4 after rounding.
                downloadCanWithdrawMoneyTv.setText(String.format("可快速提现%.1f元", money));
            }
            return;
        }
        // No quick-withdraw data: the AB variant hides its card, and the other shows the fallback
        // content with a 5-yuan cap.
        if (AbTestManager.isWithdrawAb()) {
            rlGuideWithdrawWithDownload.setVisibility(View.GONE);
        } else {
            rlGuideWithdrawWithDownloadB.setVisibility(View.VISIBLE);
            getTvGuideWithdrawContentDownloadB.setText("每天赚金豆可提现金，最高");
            downloadWithdrawMoneyTvB.setText("5元");
            tvGuideWithdrawBtnCountDownDownloadB.setVisibility(View.GONE);
            tvGuideWithdrawBtnContentDownloadB.setText("去提现");
            tvWithDrawType.setImageResource(R.mipmap.icon_withdraw_all_day);
        }
        // Posts state 2 in both variants, since there is no quick-withdraw data to act on.
        EventBus.getDefault().post(new WithdrawStateEvent(2));
    }

    /**
     * Maps a progress percent to the value shown on the bar: 1 to 6 become 7, values up to 100
     * pass unchanged, and values above 100 become 100. For example, 3 gives 7, 0 gives 0, 55 gives
     * 55 and 150 gives 100.
     */
    private int clampPercent(int percent) {
        if (0 < percent && percent < 7) {
            return 7;
        }
        // Zero and negative values fall through to this branch and are returned unchanged.
        if (percent <= 100) {
            return percent;
        }
        return 100;
    }

    /**
     * Counts down countDownSecs on a java.util.Timer and writes the formatted time to the active
     * card's countdown label. At zero it refreshes the presenter and cancels itself. Any earlier
     * timer is cancelled first, so repeated configs leave one countdown running.
     */
    private void startCountDown(long countDownSecs) {
        // The earlier timer is cancelled before its replacement is created, so their ticks do not
        // interleave.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Adds TIME_OFFSET_MS to the real milliseconds so the formatted clock starts at zero: 90
        // seconds give 90000 + 57600000, which formats as 00:01:30 under the existing time-zone
        // comment.
        countDownTime = countDownSecs * 1000 + TIME_OFFSET_MS;

        // One Date object is reused and reset on every tick, instead of allocating one each time.
        Date date = new Date(countDownTime);
        countDownTimer = new Timer();

        SimpleDateFormat sdf;
        int span;
        // The AB variant ticks once a second with hours, minutes and seconds. The other ticks
        // every 10 ms with minutes, seconds and two fraction digits, which is why span also sets
        // the decrement.
        if (AbTestManager.isWithdrawAb()) {
            sdf = new SimpleDateFormat("HH:mm:ss");
            span = 1000;
        } else {
            sdf = new SimpleDateFormat("mm:ss:SS");
            span = 10;
        }
        // The first tick runs immediately with delay 0, so the label is set right away.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer thread; the UI work and every read or write of
                // countDownTime happen on the UI thread.
                runOnUiThread(() -> {
                    // A tick already queued when the timer was cancelled, by onDestroy or a newer
                    // countdown, finds null and does nothing.
                    if (countDownTimer == null) {
                        return;
                    }

                    date.setTime(countDownTime);
                    String text = sdf.format(date);
                    // The remaining time is compared without the offset. At zero or below it asks
                    // for fresh data, which changes the button state, and stops the timer before
                    // the label shows a negative time.
                    if (countDownTime - TIME_OFFSET_MS <= 0) {
                        refreshPresenter();
                        if (null != countDownTimer) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        return;
                    }

                    // Writes to the label of the card shown in the current mode; in download mode
                    // both variant labels get the text.
                    if (downloadAbEnabled == false) {
                        if (tvGuideWithdrawBtnCountDown != null) {
                            tvGuideWithdrawBtnCountDown.setText(text);
                        }
                    } else {
                        if (tvGuideWithdrawBtnCountDownDownload != null) {
                            tvGuideWithdrawBtnCountDownDownload.setText(text);
                            tvGuideWithdrawBtnCountDownDownloadB.setText(text);
                        }
                    }

                    // Decremented after display, so the first tick shows the full duration.
                    countDownTime = countDownTime - span;
                });
            }
        }, 0, span);
    }

    /**
     * Insufficient-balance dialog. Its single button closes it and opens the main page on tab id
     * 0, where the user can earn more.
     */
    @Override
    public void showDialog(String title, String content) {
        new TaskDialogBuilder(getContext())
                .setTitle(title)
                .setContent(content)
                .setButton("更多赚钱任务", new TaskDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        ARouter.getInstance()
                                .build("/main/MainPage")
                                .withInt("tabId", 0)
                                .navigation();
                        SensorsTracker.trackPageClick("余额不足", "更多赚钱任务");
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showToast(String msg) {
        DebugLogger.showToast(getContext(), msg);
    }

    /**
     * Limit-reached dialog: while some quota is left the title names the money amount, and
     * otherwise it says today's quota is used up. The progress shown is used of total, computed as
     * count minus left; count 3 with left 1 shows 2 of 3.
     */
    @Override
    public void updateProgress(float money, int left, int count) {
        String title;
        String content;
        if (left > 0) {
            title = "剩余提现额度不满" + money + "元";
            content = "如需提现，请选择其他额度";
        } else {
            title = "今日提现额度已使用完";
            content = "如需提现，请明日再来";
        }
        new WithdrawLimitDialog(getContext(),
                title,
                content,
                count - left,
                count,
                "我知道了",
                null
        ).show();
    }

    /**
     * Presenter alerts reuse the complaint dialog builder with the given title and message.
     */
    @Override
    public void showAlert(String title, String msg) {
        new WithdrawComplaintDialog.ComplaintBuilder(getContext())
                .setTitle(title)
                .setMessage(msg)
                .build()
                .show();
    }

    /**
     * Refreshes the floating coin widget when the presenter asks for a page refresh.
     */
    @Override
    public void refreshPage() {
        jindouFloatView.refresh();
    }

    /**
     * The lucky money entry is visible only while loading is true and accessibility is off. The
     * entrance tracking event fires whenever loading is true.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            SensorsTracker.trackEntrance("我的banner入口", "展示");
            // 无障碍未开启时展示幸运红包入口
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                // Uses the fragment context here, unlike the application context used in
                // refreshPermissionState.
                rlLuckyMoney.setVisibility(View.GONE);
            } else {
                rlLuckyMoney.setVisibility(View.VISIBLE);
            }
        } else {
            rlLuckyMoney.setVisibility(View.GONE);
        }
    }

    /**
     * The three state callbacks need no UI change on this screen.
     */
    @Override
    public void onStateIdle() {

    }

    @Override
    public void onStateReset() {

    }

    @Override
    public void onStateCleared() {

    }

    /**
     * Single ButterKnife click handler for every tappable view on the page, branching on the view
     * id. Most branches only navigate through ARouter or open a dialog. The two quick-withdraw
     * branches share one decision chain: no config, countdown running, withdrawal allowed, or not
     * allowed.
     */
    @OnClick({R.id.auto_permission_layout, R.id.iv_withdraw_problem, R.id.tv_withdraw_detail, R.id.tv_go_sign, R.id.iv_setting,
            R.id.tv_mine_title, R.id.rl_lucky_money, R.id.tv_enter_invite_code, R.id.ll_guide_withdraw_btn,
            R.id.tv_new_user_sign, R.id.ll_guide_withdraw_btn_download, R.id.ll_guide_withdraw_btn_download_b,
            R.id.ll_withdraw_complaint})
    public void onViewClicked(View view) {
        // Compared against R ids with an if/else chain; this works whether or not the R ids are
        // compile-time constants.
        int id = view.getId();

        if (id == R.id.iv_withdraw_problem) {
            // 提现规则
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", "提现规则")
                    .withString("htmlUrl", NetRequestUtils.getUrl(H5Urls.frontendFunid30Type3))
                    .navigation();
        } else if (id == R.id.tv_withdraw_detail) {
            // 跳转到提现明细
            ARouter.getInstance().build("/withdraw/detail").navigation();
            SensorsTracker.trackPageClick("我的", "提现明细");

        } else if (id == R.id.tv_go_sign) {
            // 跳转到前去签到页
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                // The label set by onSignConfig picks the route: the new label opens the sign-in
                // dialog route, and any other label opens the sign page. The entry string passed
                // along names where the user came from.
                ARouter.getInstance().build("/main/Dialog/SignInDialog")
                        .withString("enter", "我的连续7天签到")
                        .navigation();
            } else {
                ActionDispatcher.openSignPage(getContext(), "我的连续7天签到");
            }

            SensorsTracker.trackPageClick("我的", "去签到赚钱");

        } else if (id == R.id.tv_new_user_sign) {
            // Same route choice as the go-sign label, with a different entry string.
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ARouter.getInstance().build("/main/Dialog/SignInDialog")
                        .withString("enter", "我的去签到")
                        .navigation();
            } else {
                ActionDispatcher.openSignPage(getContext(), "我的去签到");
            }

            SensorsTracker.trackPageClick("我的", "去签到赚钱");

        } else if (id == R.id.iv_setting) {
            // 设置
            ARouter.getInstance().build("/main/SettingPage").navigation();
            SensorsTracker.trackPageClick("我的", "设置");

        } else if (id == R.id.tv_mine_title) {
            // 隐藏入口
            ARouter.getInstance().build("/debug/switchEnvironment").navigation();

        } else if (id == R.id.rl_lucky_money) {
            // 幸运红包
            if (luckyMoneyDialog != null) {
                // Both the open-dialog and the success-dialog popup events are tracked at click
                // time, before any permission result.
                SensorsTracker.trackEntrance("我的banner入口", "点击开启");
                // Marks that a permission result is awaited; refreshPermissionState clears it when
                // accessibility is found on.
                waitingPermissionResult = true;
                luckyMoneyDialog.show();
                SensorsTracker.trackPopup("弹窗展示", "开启弹窗");
                SensorsTracker.trackPopup("弹窗展示", "开启成功弹窗");
            }
        } else if (id == R.id.tv_enter_invite_code) {
            // Entering an invite code needs a bound WeChat account; without one the login page
            // opens instead of the dialog.
            if (!WechatAccountHelper.isWechatBound(getContext())) {
                ARouter.getInstance().build("/account/login").navigation();
                return;
            }
            // 弹出输入邀请码
            InviteDialog dialog = new InviteDialog(getContext());
            // Dismissing the invite dialog refreshes the page, since a code may have changed the
            // user's coins or state.
            dialog.setCallback(() -> onInviteDialogDismiss());
            dialog.show();
        } else if (id == R.id.ll_guide_withdraw_btn) {
            // Without quick-withdraw data the tap opens the completion dialog in mode 2, the same
            // mode used below when withdrawal is not allowed.
            GuideRewardUtils.statisticsWithdraw(getContext(), "提现按钮点击");
            // 快速提现
            if (withdrawConfig == null || withdrawConfig.getJbbWithdrawAb() == null) {
                WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                dialog.show();
                dialog.applyMode(2);
                return;
            }
            JbbWithdrawAbInfo al = withdrawConfig.getJbbWithdrawAb();
            // A running countdown blocks withdrawal. Groups other than a or empty get a "not yet"
            // toast, and then every group is sent to a main page tab, chosen by the withdraw AB
            // flag.
            if (al.getCountDownSecs() != 0) {
                if (!GROUP_A.equals(al.getGroup()) && !TextUtils.isEmpty(al.getGroup())) {
                    Toast.makeText(getContext(), "提现时间未到，玩玩其他", Toast.LENGTH_SHORT).show();
                }
                if (!AbTestManager.isWithdrawAb()) {
                    ARouter.getInstance()
                            .build("/main/MainPage")
                            .withString("tabName", "领100元")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/main/MainPage")
                            .withInt("tabId", 0)
                            .navigation();
                }
                return;
            }
            // 可提现
            if (al.isCanWithdraw()) {
                // A null presenter makes the tap do nothing, since no withdrawal can be requested.
                if (mPresenter == null) {
                    return;
                }
                // The AB variant goes to the withdrawal web page. When the config asks for a video
                // and the stored flag allows it, it goes through the rewarded video first, and the
                // withdrawal then happens when the ad closes.
                if (AbTestManager.isWithdrawAb()) {
                    SharedPrefs adCoverFlag = new SharedPrefs(getContext(), "adcoverflag");
                    // A missing preference counts as true, so the video is required until the flag
                    // is stored as false.
                    boolean isAdCoverFlag = adCoverFlag.getBoolean("showedAd", true);
                    if (withdrawConfig.isCdybWithdrawWatchAd() && isAdCoverFlag) {
                        loadWithdrawRewardAd(al.getMoney());
                        return;
                    }
                    WebPageLauncher.launchWebPageWithTitle(getContext(),
                            "huyi_frontend_service/common?funid=73&appid=1&money="
                            + al.getMoney(), true,
                            "提现");
                    SensorsTracker.trackPageClick("我的", al.getMoney() + "元提现");
                } else {
                    // The other variant shows the completion dialog with the amount in mode 1;
                    // dismissing it refreshes the page.
                    WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                    dialog.show();
                    dialog.setAmount(al.getMoney());
                    dialog.applyMode(1);
                    dialog.setOnDismissListener(this::onPermissionDialogDismiss);
                }
            } else {
                // With withdrawal not allowed, only the non-AB variant reacts, with the mode 2
                // dialog; the AB variant does nothing.
                if (!AbTestManager.isWithdrawAb()) {
                    WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                    dialog.show();
                    dialog.applyMode(2);
                }
            }
        } else if (id == R.id.ll_guide_withdraw_btn_download || id == R.id.ll_guide_withdraw_btn_download_b) {
            // Both download-card buttons run the same decision chain as the countdown card's
            // button above.
            GuideRewardUtils.statisticsWithdraw(getContext(), "提现按钮点击");
            // 快速提现
            if (withdrawConfig == null || withdrawConfig.getJbbWithdrawAb() == null) {
                WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                dialog.show();
                dialog.applyMode(2);
                return;
            }
            JbbWithdrawAbInfo al = withdrawConfig.getJbbWithdrawAb();
            if (al.getCountDownSecs() != 0) {
                if (!GROUP_A.equals(al.getGroup()) && !TextUtils.isEmpty(al.getGroup())) {
                    Toast.makeText(getContext(), "提现时间未到，玩玩其他", Toast.LENGTH_SHORT).show();
                }
                if (!AbTestManager.isWithdrawAb()) {
                    ARouter.getInstance()
                            .build("/main/MainPage")
                            .withString("tabName", "领100元")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/main/MainPage")
                            .withInt("tabId", 0)
                            .navigation();
                }
                return;
            }
            // 可提现
            if (al.isCanWithdraw()) {
                if (mPresenter == null) {
                    return;
                }
                if (AbTestManager.isWithdrawAb()) {
                    SharedPrefs adCoverFlag = new SharedPrefs(getContext(), "adcoverflag");
                    boolean isAdCoverFlag = adCoverFlag.getBoolean("showedAd", true);
                    if (withdrawConfig.isCdybWithdrawWatchAd() && isAdCoverFlag) {
                        loadWithdrawRewardAd(al.getMoney());
                        return;
                    }
                    WebPageLauncher.launchWebPageWithTitle(getContext(),
                            "huyi_frontend_service/common?funid=73&appid=1&money="
                                    + al.getMoney(), true,
                            "提现");
                    SensorsTracker.trackPageClick("我的", al.getMoney() + "元提现");
                } else {
                    WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                    dialog.show();
                    dialog.setAmount(al.getMoney());
                    dialog.applyMode(1);
                    dialog.setOnDismissListener(this::onPermissionDialogDismiss);
                }
            } else {
                if (!AbTestManager.isWithdrawAb()) {
                    WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(getContext());
                    dialog.show();
                    dialog.applyMode(2);
                }
            }
        } else if (id == R.id.auto_permission_layout) {
            // Opens the reward guide dialog route for the eye-protect entry.
            ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialogB").navigation();
        } else if (id == R.id.ll_withdraw_complaint) {
            // The complaint dialog needs user info for its title and text, so taps before the
            // first response are ignored.
            if (mUserInfo != null) {
                new WithdrawComplaintDialog.ComplaintBuilder(getContext())
                        .setTitle(mUserInfo.getPopUpTitle())
                        .setMessage(mUserInfo.getPopUpContent())
                        .build()
                        .show();
            }
        }
    }

    /**
     * Matches the dismiss-listener signature, so it can be passed as a method reference; it
     * refreshes data after a withdrawal dialog closes.
     */
    private void onPermissionDialogDismiss(DialogInterface dialog) {
        refreshPresenter();
    }

    /**
     * Refreshes the page after the invite dialog closes.
     */
    private void onInviteDialogDismiss() {
        refreshPresenter();
    }

    /**
     * Kept in a field so the same Runnable instance is scheduled for the 20-second timeout.
     */
    private Runnable dismissCoverRunnable = () -> onAdCoverTimeout();

    /**
     * 广告遮罩超时
     */
    private void onAdCoverTimeout() {
        // 移除掉遮罩
        dismissAdCoverTips();
    }

    /**
     * Adds a small non-interactive tip window at the top of the foreground activity, 56 dp below
     * its top edge. Removal is scheduled 20 seconds later, and any tip already showing is removed
     * before the new one is added. An empty text falls back to a default message.
     */
    public void showAdCoverTips(String tipsText) {
        // 超时后自动移除遮罩
        MainThreadExecutor.postDelayed(dismissCoverRunnable, 20 * 1000L);

        // Null or empty input uses the default reward-in-progress message.
        if (TextUtils.isEmpty(tipsText)) {
            tipsText = "休息一下，奖励发放中\n" + "视频倒计时结束前请勿退出";
        }
        // Copied into a separate variable after the reassignment above.
        String finalTipsText = tipsText;

        // 先把旧的移除
        dismissAdCoverTips();

        // Inflated without a parent, since the view goes straight into a window through
        // WindowManager.
        Context context = getContext();
        mAdCoverView = LayoutInflater.from(context).inflate(R.layout.fragment_ad_cover_tips, null);
        TextView tvMessage = mAdCoverView.findViewById(R.id.tv_message);
        tvMessage.setText(finalTipsText);
        ImageView ivAppIcon = mAdCoverView.findViewById(R.id.iv_app_icon);
        // Shows this app's own icon in the tip.
        int appIcon = ActivityLauncher.getAppIconRes(context, context.getPackageName());
        ivAppIcon.setImageResource(appIcon);

        // The window manager of the foreground activity, so the tip appears above the ad activity
        // rather than this fragment's activity.
        WindowManager wm = getTopWindowManager();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.format = PixelFormat.TRANSPARENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Converted from dp, so the offset is the same on every screen density.
        lp.y = PxUtils.dip2px(56);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.windowAnimations = 0;
        // Not touchable, not focusable and not touch-modal, so touches and focus pass through to
        // the ad underneath and the tip never blocks it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // TYPE_APPLICATION ties the window to an activity token, so this needs the foreground
        // activity to still be alive.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mAdCoverView.setLayoutParams(lp);
        // addView errors are printed and ignored, so a failed overlay never interrupts the ad
        // flow.
        try {
            wm.addView(mAdCoverView, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the overlay if it is still attached to a window, using the current foreground
     * activity's window manager; removal errors are swallowed.
     */
    public void dismissAdCoverTips() {
        WindowManager wm = getTopWindowManager();

        // getParent() is non-null only while the view is attached, so calling this twice, or
        // before any overlay exists, does nothing.
        if (mAdCoverView != null && mAdCoverView.getParent() != null && wm != null) {
            try {
                wm.removeView(mAdCoverView);
            } catch (Exception e) {
            }
        }

        // Called both by the timeout and by showAdCoverTips before adding a new tip.
        MainThreadExecutor.removeCallbacks(this::dismissAdCoverTips);
    }

    /**
     * Returns null when the ad SDK reports no foreground activity; both callers must allow for
     * that.
     */
    private WindowManager getTopWindowManager() {
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return null;
        }
        return (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }
}
