/*
 * Shows a full-screen new-user reward panel, inflated from XML, that keeps a reward claim behind
 * an agreement checkbox and a preloaded banner and rewarded-video ad. Ads start loading only once
 * both inflation has finished and a sticky LoginEvent with code 15 has arrived, in either order,
 * or at once for natural-channel installs. The reward button routes on the video state: it shows
 * MainAuthoAdOverDialog and then the video, claims directly, or waits. A claim in walk mode
 * requests new-user gold over the network and shows an award dialog; otherwise it checks
 * red-packet eligibility and opens a login dialog. Outcomes reach the host through DialogCallback
 * and EventBus posts, and the detached flag, set on hide or window detach, makes late network
 * results be ignored.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.AdDialogBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.AdDialogView;
import com.obraren.vipgift.business.view.AdTipView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoader;
import unnamed.AppInfoLoader;
import unnamed.AgreementUrlProvider;
import unnamed.ChannelConstants;
import unnamed.ChannelUtils;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.NewUserGoldEvent;
import unnamed.NewUserGoldRefreshEvent;
import unnamed.PermissionRequestEvent;
import unnamed.ThreadUtils;

public class MainAuthoAdDialog extends RelativeLayout {
    private ImageView welfareGoldTag;
    /**
     * Filled in onFinishInflate and handed to the banner loader, so it is null until inflation
     * ends; this is why ad loading also waits for the inflated flag.
     */
    FrameLayout adContainer;
    AdTipView adTipView;
    private ImageView welfareTag;
    private RelativeLayout welfareGoldLayout;
    private TextView welfareGoldText;
    /**
     * Its visibility comes from config both at inflation and again on each NewUserGoldEvent, so a
     * config change after inflation is picked up.
     */
    private View closeButton;
    private DialogCallback dialogCallback;

    public void setDialogCallBack(DialogCallback callback) {
        dialogCallback = callback;
    }

    public MainAuthoAdDialog(@NonNull Context context) {
        this(context, null);
    }

    public MainAuthoAdDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainAuthoAdDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fetched before init so that the click handlers set up in onFinishInflate, which runs
        // after this constructor, can write to it.
        sharedPreferences = PreferenceHelper.getDefaultSharedPreference(getContext());
        init(context);
    }

    private void init(Context context) {
        // A clickable view consumes touches, so taps on empty parts of the panel do not fall
        // through to the views beneath it.
        setClickable(true);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here delivers any sticky NewUserGoldEvent or LoginEvent posted earlier at
        // once; both handlers remove the sticky event so it is handled only once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Pending gold-request callbacks check this flag and drop their results once the view has
        // left the window.
        detached = true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void newUserGoldCount(NewUserGoldEvent newUserGoldEvent) {
        // Removing the sticky event stops a later re-attach from replaying it. The null check
        // skips the update if the views have not been found yet. Example: a count of 3000 with the
        // game module closed shows "3000现金豆"; otherwise PriceFormatUtils formats it.
        EventBus.getDefault().removeStickyEvent(newUserGoldEvent);
        if (welfareGoldText != null) {
            int newUserGoldCount = AppConfigManager.getInstance().getNewUserGoldCount();
            if (AppConfigManager.getInstance().isCloseGameModule()){
                welfareGoldText.setText(newUserGoldCount + "现金豆");
            }else {
                welfareGoldText.setText(PriceFormatUtils.formatNumberGold(newUserGoldCount));
            }
            if (AppConfigManager.getInstance().getNewUserRedpackCanClose()) {
                closeButton.setVisibility(VISIBLE);
            } else {
                closeButton.setVisibility(GONE);
            }
        }
    }

    public void show() {
        // Clearing detached lets gold-request results be handled again after an earlier hide.
        detached = false;
        setVisibility(VISIBLE);
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", "新人奖励弹窗");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW_2, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        setVisibility(GONE);
        detached = true;
    }

    /**
     * Uses views found in onFinishInflate, so calling it before inflation would throw a
     * NullPointerException. Walk mode shows the gold amount layout in place of the title image;
     * other modes show the image and hide the amount.
     */
    public void updateImg() {
        if (AppConfigManager.getInstance().isWalkMode()) {
            int newUserGoldCount = AppConfigManager.getInstance().getNewUserGoldCount();
            welfareGoldText.setText(PriceFormatUtils.formatNumberGold(newUserGoldCount));
            welfareTag.setVisibility(INVISIBLE);
            welfareGoldLayout.setVisibility(VISIBLE);
        } else {
            welfareTag.setImageResource(R.drawable.main_autho_dialog_ad_title_388);
            welfareTag.setVisibility(VISIBLE);
            welfareGoldLayout.setVisibility(INVISIBLE);
        }
    }

    private final String bannerSlotId = "280";
    AdLoader bannerAdLoader;

    private void loadBannerAd() {
        // A non-null loader returns early, so the several triggers (LoginEvent, onFinishInflate,
        // updateCheckingSwitch) create at most one banner load. The cast below needs the view's
        // context to be an Activity, or it throws ClassCastException.
        if (bannerAdLoader != null) {
            return;
        }
        if (DebugFlags.isDebug()) {
            Toast.makeText(getContext(), "加载信息流，商业化SDK设置ActivityChannel：" + SceneAdSdk.getActivityChannel(), Toast.LENGTH_SHORT).show();
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        bannerAdLoader = new AdLoader((Activity) getContext(), bannerSlotId, params, new BannerAdCallback(this));
        bannerAdLoader.load();
    }

    private final String videoSlotId = "281";

    AdLoader videoAdLoader;

    private void loadVideoAd() {
        if (videoAdLoader != null) {
            return;
        }
        if (DebugFlags.isDebug()) {
            Toast.makeText(getContext(), "加载视频，商业化SDK设置ActivityChannel：" + SceneAdSdk.getActivityChannel(), Toast.LENGTH_SHORT).show();
        }
        // Marked LOADING before the load starts; any later state change comes through
        // VideoAdCallback.
        videoAdStatus = STATUS_VIDEO_AD.LOADING;
        videoAdLoader = new AdLoader((Activity) getContext(), videoSlotId, null, new VideoAdCallback(this));
        videoAdLoader.load();
    }

    private boolean deviceReady;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void registerDeviceSuccess(LoginEvent event) {
        // Only code 15 is handled and removed, and other LoginEvents stay sticky. If inflation has
        // not finished, deviceReady is kept and onFinishInflate starts the loads instead.
        if (event.getWhat() == 15) {
            EventBus.getDefault().removeStickyEvent(event);
            deviceReady = true;
            if (inflated) {
                loadBannerAd();
                loadVideoAd();
            }
        }
    }

    private boolean inflated;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        welfareGoldTag = findViewById(R.id.iv_tag_welfare_gold);
        if (AppConfigManager.getInstance().isCloseGameModule()) {
            welfareGoldTag.setVisibility(INVISIBLE);
        } else {
            welfareGoldTag.setVisibility(VISIBLE);
        }
        adContainer = findViewById(R.id.fl_ad_container_flow);

        welfareTag = findViewById(R.id.iv_tag_welfare);
        welfareGoldText = findViewById(R.id.tv_welfare_gold);
        closeButton = findViewById(R.id.btn_close);
        if (AppConfigManager.getInstance().getNewUserRedpackCanClose()) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
        welfareGoldLayout = findViewById(R.id.rl_tag_welfare_gold);
        updateImg();
        String channelFromApk = ChannelUtils.getChannelFromApk(getContext());
        // The extra icon appears only when the APK channel equals this exact string.
        if ("840001".equals(channelFromApk)) {
            findViewById(R.id.iv_840001_ad_icon).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.iv_840001_ad_icon).setVisibility(GONE);
        }
        findViewById(R.id.btn_get).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Clears the show flag and resets the stored show time to -1, committed at once,
                // before the claim flow starts.
                sharedPreferences.putBoolean("main_autho_dialog_show", false);
                sharedPreferences.putLong("MAIN_AUTHO_DIALOG_SHOW_TIME", -1L);
                sharedPreferences.commitImmediate();
                onGetRewardClick();
            }
        });
        findViewById(R.id.btn_user_agreement).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                NavigationUtils.navigation(AgreementUrlProvider.getUserAgreementUrl(), v.getContext());
            }
        });
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                NavigationUtils.navigation(AgreementUrlProvider.getPrivacyPolicyUrl(), v.getContext());
            }
        });
        closeButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                handCloseDialog();
                try {
                    JSONObject object = new JSONObject();
                    object.put("pop_title", "新人奖励弹窗");
                    object.put("pop_button_element", "关闭");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK_2, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Counterpart of registerDeviceSuccess: covers the case where the device event arrived
        // before inflation.
        if (deviceReady) {
            loadBannerAd();
            loadVideoAd();
        }
        agreementCheckBox = findViewById(R.id.checkbox_user_agreement);
        agreementLayout = findViewById(R.id.layout_agreement);
        // tapping the agreement text also toggles the checkbox
        agreementLayout.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            }
        });

        // Needs the checkbox and layout found just above. It may itself start both ad loads for
        // natural-channel installs, before inflated is set.
        updateCheckingSwitch();
        // Set last, so a LoginEvent arriving later loads ads only against fully wired views.
        inflated = true;
    }

    PreferenceHelper sharedPreferences;

    STATUS_VIDEO_AD videoAdStatus;

    /**
     * Tracks the rewarded video; onGetRewardClick reads it to choose between showing the video,
     * claiming directly or waiting.
     */
    enum STATUS_VIDEO_AD {
        LOADING,
        LOADED,
        LOADFAIL,
        CLOSE
    }

    /**
     * While true, reward clicks only log an error event and show a wait toast instead of claiming.
     */
    boolean adLoading = false;
    boolean detached = false;

    CheckBox agreementCheckBox;
    private LinearLayout agreementLayout;

    /**
     * 领取奖励按钮点击响应事件
     */
    final void onGetRewardClick() {
        // Unchecked box: with the game module closed the claim is refused. For natural-channel
        // installs the first click shows a hint and sets agreeHintShown, and the second click
        // ticks the box and retries after 1000 ms. Other installs go on without agreement, since
        // updateCheckingSwitch hides the checkbox for them.
        if (!agreementCheckBox.isChecked()) {
            boolean natureChannel = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext()).getBoolean("IS_NATURAL_CHANNEL", false);
            if (AppConfigManager.getInstance().isCloseGameModule()) {
                ToastUtils.showSingleToast(getContext(), "您还没有勾选同意");
                return;
            }
            if(natureChannel) {
                if(agreeHintShown) {
                    agreementCheckBox.setChecked(true);
                    // A no-arg Handler binds to the current thread's looper, which is the main
                    // thread for a click. The retry re-enters with the box checked, so it passes
                    // the gate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetRewardClick();
                        }
                    }, 1000);
                    return;
                }else{
                    agreeHintShown = true;
                    ToastUtils.showSingleToast(getContext(), "再次点击领取奖励自动勾选同意协议");
                    return;
                }
            }
        }

        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", "新人奖励弹窗");
            object.put("pop_button_element", "领取奖励");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK_2, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (AppConfigManager.getInstance().isWalkMode()) {
            try {
                JSONObject object = new JSONObject();
                object.put("pop_title", "前置授权弹窗");
                object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                object.put("pop_button_element", "点击去授权");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK_2, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (adLoading) {
            try {
                JSONObject object = new JSONObject();
                object.put("error_type", "新人弹窗正在加载广告资源");
                SensorsDataAPI.sharedInstance().track("error_collect", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showSingleToast(getContext(), "正在加载广告资源，请稍候");
        } else {
            // LOADFAIL claims at once. LOADED hides the panel, shows MainAuthoAdOverDialog, and
            // after 2000 ms dismisses it and shows the video. LOADING, CLOSE or null (no load
            // started) claims directly when the game module is closed, and otherwise sets
            // adLoading.
            if (videoAdStatus == STATUS_VIDEO_AD.LOADFAIL) {
                claimReward();
            } else if (videoAdStatus == STATUS_VIDEO_AD.LOADED) {
                setVisibility(GONE);
                MainAuthoAdOverDialog dialog = new MainAuthoAdOverDialog(getContext());
                dialog.show();
                postDelayed(() -> showVideoAfterOverDialog(dialog), 2000);
            } else {
                if (AppConfigManager.getInstance().isCloseGameModule()) {
                    claimReward();
                } else {
                    adLoading = true;
                }
            }
        }
    }

    private void showVideoAfterOverDialog(MainAuthoAdOverDialog dialog) {
        dialog.dismiss();
        videoAdLoader.show();
    }

    private View adTipLayout;

    /**
     * Clears the show flag and logs the close. In trial mode it toasts, calls hide(false) and
     * stores the current time as the show time. Otherwise closing claims the reward just as the
     * button would.
     */
    public void handCloseDialog() {
        sharedPreferences.putBoolean("main_autho_dialog_show", false);
        sharedPreferences.commitImmediate();
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", "前置授权弹窗");
            object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            object.put("pop_button_element", "关闭弹窗");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK_2, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (trialMode) {
            ToastUtils.showSingleToast(getContext(), "您将进入试用模式");
            if (dialogCallback != null) {
                dialogCallback.hide(false);
            }
            sharedPreferences.putLong("MAIN_AUTHO_DIALOG_SHOW_TIME", System.currentTimeMillis());
            sharedPreferences.commitImmediate();
        } else {
            claimReward();
        }
    }

    /**
     * hide(true) is used on the failure and ineligible paths; the success and trial paths call
     * hide(false) directly.
     */
    private void notifyDialogHidden() {
        if (dialogCallback != null) {
            dialogCallback.hide(true);
        }
    }

    /**
     * Returns true while the panel is shown, so the host consumes the back press and the panel
     * cannot be dismissed with it.
     */
    public boolean onBackPressed() {
        if (!isShown()) {
            return false;
        }
        return true;
    }

    public interface DialogCallback {
        void hide(boolean skip);
    }

    /**
     * The response and error callbacks each check detached, hop to the UI thread, and check again,
     * because the view can detach between the two steps.
     */
    private void requestNewUserGold() {
        new AppInfoLoader(getContext()).getNewUserGold(response -> onNewUserGoldResponse(response), error -> onNewUserGoldError(error));
    }

    private void onNewUserGoldResponse(JSONObject response) {
        if (detached) {
            return;
        }
        String msg = response.optString("msg");
        int awardStatus = response.optInt("awardStatus");
        ThreadUtils.runInUIThread(() -> handleAwardResult(awardStatus, msg));
    }

    private void handleAwardResult(int awardStatus, String msg) {
        if (detached) {
            return;
        }
        // Only -1 counts as failure: it toasts the server message, posts a refresh event and calls
        // hide(true). optInt gives 0 for a missing field, so a response without awardStatus is
        // treated as success.
        if (awardStatus == -1) {
            ToastUtils.showSingleToast(getContext(), msg);
            EventBus.getDefault().post(new NewUserGoldRefreshEvent());
            notifyDialogHidden();
        } else {
            hide();
            if (dialogCallback != null) {
                dialogCallback.hide(false);
            }
            Activity topActivity = ActivityUtils.getActivityByContext(getContext());
            AdDialogView dialog = new AdDialogView(topActivity);
            dialog.addToActivity(topActivity);
            AdDialogBean data = new AdDialogBean();
            int newUserGoldCount = AppConfigManager.getInstance().getNewUserGoldCount();
            // Example: 38800 gold is over 10000, so the title gets the "现金" suffix, and the money
            // string is 38800 / 10000 = "3.88". Exactly 10000 gets no suffix and gives "1.00".
            data.setTitle("恭喜获得奖励<font color=\"#ffef00\">" + PriceFormatUtils.formatNumberGold((double) newUserGoldCount) + (newUserGoldCount > 10000 ? "现金" : "") + "</font>");
            data.setTitleLogoAnim(1);
            data.setTitleLogo("https://imgs.example/task/walk-money/coin_success.png");
            data.setCurrentGold(newUserGoldCount);
            data.setCurrentGoldToMoney(String.format("%.2f", newUserGoldCount / 10000d));
            data.setCanClose(1);
            data.setTitleLogoAnim(1);
            data.setDelayCloseSecond(0);
            data.setBtnTopText("赚更多现金");
            data.setBtnTopColor("#FF4219-#FB6D13");
            data.setAdPosition("865");
            dialog.show(data, it -> onAwardDialogButtonClick(dialog, it));
            try {
                JSONObject object = new JSONObject();
                object.put("pop_title", "新人奖励发放弹窗");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW_2, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // In trial mode a PermissionRequestEvent follows either outcome.
        if (trialMode) {
            EventBus.getDefault().post(new PermissionRequestEvent());
        }
    }

    /**
     * Hides the ad view only for the "赚更多现金" button text; every click logs the button text and
     * posts a refresh event.
     */
    private static void onAwardDialogButtonClick(AdDialogView dialog, String btnText) {
        if ("赚更多现金".equals(btnText)) {
            dialog.hideAdView();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", "新人奖励发放弹窗");
            object.put("pop_button_element", btnText);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK_2, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new NewUserGoldRefreshEvent());
    }

    private void onNewUserGoldError(VolleyError error) {
        if (detached) {
            return;
        }
        ThreadUtils.runInUIThread(() -> handleRequestFailure());
    }

    private void handleRequestFailure() {
        if (detached) {
            return;
        }
        notifyDialogHidden();
        if (trialMode) {
            EventBus.getDefault().post(new PermissionRequestEvent());
        }

    }

    private void handleNewUserRedpack() {
        // A device without a new-user red packet gets a toast and hide(true). An eligible one gets
        // hide(false) and the login dialog. Either way, trial mode then posts a
        // PermissionRequestEvent.
        if (!AppConfigManager.getInstance().isDeviceHasNewUserRedpacket()) {
            ToastUtils.showSingleToast(getContext(), "老用户无法领取");
            notifyDialogHidden();
        } else {
            if (dialogCallback != null) {
                dialogCallback.hide(false);
            }
            showLoginDialog(R.drawable.main_autho_dialog_ad_388);

        }
        if (trialMode) {
            EventBus.getDefault().post(new PermissionRequestEvent());
        }
    }

    private void showAdTip(boolean isWalkMode) {
        // Returns at once in walk mode. Otherwise it reuses any inflated tip layout and adds it
        // over the top activity's content view.
        if(isWalkMode) {
            return;
        }
        View topDecorView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        if (topDecorView instanceof ViewGroup) {
            if(adTipLayout == null) {
                adTipLayout = View.inflate(getContext(), R.layout.layout_main_autho_dialog_ad_tip, null);
            }
            ((TextView) adTipLayout.findViewById(R.id.tv_number)).setText(isWalkMode?"3000":"3.88");
            ((TextView) adTipLayout.findViewById(R.id.tv_unit)).setText(isWalkMode?"现金豆":"元");
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ((ViewGroup) topDecorView).addView(adTipLayout, layoutParams);
            adTipLayout.setVisibility(VISIBLE);
            adTipLayout.bringToFront();
        }
    }

    private void hideAdTip() {
        View topDecorView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        if (topDecorView instanceof ViewGroup) {
            // Drops the reference after removing it, so the next showAdTip inflates a fresh
            // layout.
            if(adTipLayout != null) {
                adTipLayout.setVisibility(GONE);
                ((ViewGroup) topDecorView).removeView(adTipLayout);
                adTipLayout = null;
            }
        }
    }

    /**
     * 领取奖励
     */
    final void claimReward() {
        // Walk mode requests new-user gold from the server; any other mode goes through the
        // red-packet check.
        if (AppConfigManager.getInstance().isWalkMode()) {//步数换钱模式
            requestNewUserGold();
        } else {//新人红包
            handleNewUserRedpack();
        }
    }

    /**
     * 试用模式
     */
    private boolean trialMode;
    private boolean agreeHintShown;

    /**
     * 更新checkbox状态显示
     */
    public void updateCheckingSwitch() {
        // Returns before inflation, when the views are still null. A stored true value for
        // IS_NATURAL_CHANNEL starts both ad loads without waiting for the device event, and also
        // sets deviceReady when the APK channel is in ChannelConstants.HUAWEI_CHANNEL.
        if (agreementCheckBox == null || agreementLayout == null) {
            return;
        }
        PreferenceHelper sharedPreferences = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        boolean natureChannel = sharedPreferences.getBoolean("IS_NATURAL_CHANNEL", false);
        if (sharedPreferences.contains("IS_NATURAL_CHANNEL") && sharedPreferences.getBoolean("IS_NATURAL_CHANNEL", false)) {
            String channelFromApk = ChannelUtils.getChannelFromApk(getContext());
            if (ChannelConstants.HUAWEI_CHANNEL.contains(channelFromApk)) {
                deviceReady = true;
            }
            loadBannerAd();
            loadVideoAd();
        }
        // Example: not natural with the game module open hides the checkbox and clears trialMode,
        // so close claims the reward. Natural, or game module closed, shows the checkbox and sets
        // trialMode, so close enters trial mode.
        if (!natureChannel && !AppConfigManager.getInstance().isCloseGameModule()) {
            trialMode = false;
            agreementCheckBox.setVisibility(GONE);
            agreementLayout.setClickable(false);
        } else {
            agreementCheckBox.setVisibility(VISIBLE);
            agreementLayout.setClickable(true);
            trialMode = true;
        }
    }

    private UserUVValueLoginDialog loginDialog;

    private void showLoginDialog(@DrawableRes int resId) {
        // Creates a new login dialog only when there is none or the previous one is no longer
        // showing, so repeated claims do not stack dialogs.
        if (loginDialog != null) {
            if (!loginDialog.isShowing()) {
                loginDialog = UserUVValueLoginDialog.show(getContext(), resId);
            }
        } else {
            loginDialog = UserUVValueLoginDialog.show(getContext(), resId);
        }
    }

}
