/*
 * Acts as a full-screen authorization popup built from a layout. It holds an agreement checkbox,
 * an authorization button whose image depends on the new-user mode and the install flags, and an
 * embedded ad dialog. onFinishInflate wires the views. A button click checks the agreement, then
 * either calls startAuthorize (network check, analytics, then auto, Weixin or manual login), jumps
 * straight to sign-in, or claims a red packet. Results arrive as sticky EventBus LoginEvents in
 * handleLoginEvent while the view is attached, and these lead to finishAuthorization, which hides
 * the view and navigates. Mutable flags such as newUserMode, skipAdDialog and adPopupEnabled steer
 * each of these paths.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.CommonGuideBean;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonGuideView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.personal.ChooseSexDialog;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AgreementUrlProvider;
import unnamed.AppInfoLoader;
import unnamed.LoginEvent;
import unnamed.LoginListener;
import unnamed.NetworkUtils;
import unnamed.ProductConfig;
import unnamed.ThreadUtils;

public class MainAuthoDialog extends RelativeLayout {

    /**
     * On event 25, getNewUserPopType() is compared with this value to decide adPopupEnabled.
     */
    public final int TYPE_NEW_USER_POP_AD = 1;   // 新用户拉新弹窗类型：广告弹窗


    private MainAuthoAdDialog adDialog;
    private ImageView authoButton;
    CheckBox agreementCheckBox;
    private LinearLayout agreementLayout;

    /**
     * 登录监听
     */
    LoginListener loginListener;

    /**
     * The values 0, 1 and 2 select the button image in updateImg, and any other value leaves the
     * image unchanged. Only mode 1 leads to a red-packet claim. The value is cached from config in
     * onFinishInflate and reloaded in show() and on event 21 only when it differs.
     */
    int newUserMode;
    boolean loggingIn = false;
    boolean detached = false;
    DismissCallback dismissCallback;
    /**
     * When true, updateImg ignores newUserMode, show() skips reloading the mode, and both
     * finishAuthorization and onBackPressed take the direct-navigation branch.
     */
    boolean skipAdDialog = false;
    /**
     * While true, the ad dialog is shown in place of the button and agreement row, and
     * handleLoginEvent ignores every code except the early-handled 3, 24 and 25.
     */
    private boolean adPopupEnabled = true; // 拉新弹窗广告弹窗默认开启
    /**
     * The first click with the box unticked only shows a hint and returns. The next click ticks
     * the box itself and goes on.
     */
    boolean agreementPrompted = false;
    /**
     * The install flags are read once, when the view is created, and are not refreshed later.
     */
    boolean isTaobaoInstalled = AppContextHolder.isTaobaoInstall();
    private boolean isPddInstalled = AppContextHolder.isPddInstall();
    boolean isWeixinInstalled;
    private UserUVValueDialog userUvValueDialog;


    public void setDialogCallBack(DismissCallback callBack) {
        this.dismissCallback = callBack;
    }

    public interface DismissCallback {
        void dismissCall();
    }

    public MainAuthoDialog(@NonNull Context context) {
        this(context, null);
    }

    public MainAuthoDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainAuthoDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        isWeixinInstalled = AppContextHolder.isWeixinInstall(context);
        // preferences must be assigned before init, because init reads the launch count from it.
        preferences = PreferenceHelper.getDefaultSharedPreference(getContext());
        init(context);
    }

    PreferenceHelper preferences;

    private void init(Context context) {
        // Being clickable lets this overlay consume taps instead of passing them to the views
        // underneath.
        setClickable(true);
        // The search-recommend check stays off until finishAuthorization or onBackPressed switches
        // it back on.
        AccountManager.getInstance().getSearchService().setCheckSearchRecommend(false);
        // A launch count of 0 or 1 goes on to request the device type. A count of 2 or more
        // returns early, with the recommend check already off.
        if ( ! ((preferences.getInt("app_launch_frequency", 0) < 2))) {
            return;
        }

        AccountManager.getInstance().getAccountProvider().getDeviceType(new DeviceTypeCallback(this));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the subscription is sticky, the last LoginEvent posted before attaching is
        // delivered as soon as the view registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detached lets the error path in claimNewcomerRedEnvelope avoid scheduling UI work once
        // the view has been removed.
        detached = true;
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        authoButton = findViewById(R.id.btn_autho);

        // The mode is read before updateImg so the first image matches the current config.
        newUserMode = AppConfigManager.getInstance().getNewUserMode();

        updateImg();

        authoButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The show flag is cleared on every click, including the click that only shows the
                // agreement hint.
                preferences.putBoolean("main_autho_dialog_show", false);
                preferences.commit();
                if (!agreementCheckBox.isChecked()) {
                    if (AppConfigManager.getInstance().isCloseGameModule()) {
                        ToastUtils.showSingleToast(getContext(), "您还没有勾选同意");
                    } else {
                        // This branch is reached only when the game module is open. With the game
                        // module closed, the toast above is shown and the click carries on.
                        if (agreementPrompted) {
                            agreementCheckBox.setChecked(true);
                        } else {
                            agreementPrompted = true;
                            ToastUtils.showSingleToast(getContext(), "再次点击领取奖励自动勾选同意协议");
                            return;
                        }
                    }
                }

                // Walk mode always authorizes. Otherwise, if neither the Taobao nor the Weixin
                // flag is set, the click either jumps to sign-in or claims a red packet. For
                // example, mode 1 with skipAdDialog false calls claimNewUserRedpacket, while mode
                // 0 jumps to sign-in. If either flag is set, the click authorizes.
                if (AppConfigManager.getInstance().isWalkMode()) {
                    startAuthorize();
                } else if (!isTaobaoInstalled && !isWeixinInstalled) {
                    if (skipAdDialog || newUserMode != 1) {
                        setVisibility(GONE);
                        SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
                        preferences.putBoolean("has_show_choose_sex_dialog", true);
                        preferences.commitImmediate();
                        // dismissCallback must already be set through setDialogCallBack when this
                        // branch runs.
                        dismissCallback.dismissCall();
                    } else {
                        claimNewUserRedpacket();
                    }
                } else {
                    startAuthorize();
                }

            }
        });

        findViewById(R.id.btn_user_agreement).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                String url = AgreementUrlProvider.getUserAgreementUrl();
                NavigationUtils.navigation(url, v.getContext());
            }
        });
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                String url = AgreementUrlProvider.getPrivacyPolicyUrl();
                NavigationUtils.navigation(url, v.getContext());
            }
        });

        adDialog = findViewById(R.id.ad_dialog);
        // The callback object holds this view so the ad dialog can report back to it.
        adDialog.setDialogCallBack(new AdDialogCallback(this));
        /**隐私政策*/
        agreementLayout = findViewById(R.id.layout_agreement);

        updateAdVisibility();

        agreementCheckBox = findViewById(R.id.checkbox_user_agreement);
        agreementLayout.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            }
        });
        // This call comes last because it needs both agreementCheckBox and adDialog to be
        // assigned.
        updateCheckingSwitch();
    }

    /**
     * 切换授权按钮与广告弹窗的显示
     */
    private void updateAdVisibility() {
        if (adPopupEnabled) {
            // The ad image is refreshed before the dialog is shown, so it never appears with stale
            // artwork.
            adDialog.updateImg();
            adDialog.show();
            authoButton.setVisibility(INVISIBLE);
            agreementLayout.setVisibility(INVISIBLE);
        } else {
            adDialog.hide();
            updateImg();
            authoButton.setVisibility(VISIBLE);
            agreementLayout.setVisibility(VISIBLE);
        }
    }

    public void updateImg() {
        // In walk mode, and when skipAdDialog is set, only isWeixinInstalled picks the image. The
        // mode switch below is reached only when neither applies.
        if(AppConfigManager.getInstance().isWalkMode()){
            if(isWeixinInstalled){
                authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_wx);
            } else {
                authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_unlogin);
            }
            return;
        }
        if(skipAdDialog){
            if(isWeixinInstalled){
                authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_wx);
            } else {
                authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_unlogin);
            }
            return;
        }
        switch (newUserMode) {
            case 0:
                if (isWeixinInstalled) {
                    // In mode 0 with the Weixin flag and either shopping-app flag set, zero_wx is
                    // used. With the Weixin flag alone, gold_wx is used.
                    if(isTaobaoInstalled || isPddInstalled){
                        authoButton.setImageResource(R.drawable.bg_main_autho_dialog_zero_wx);
                    }else{
                        authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_wx);
                    }
                } else {
                    authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_unlogin);
                }
                break;
            case 1:
                if (isWeixinInstalled) {
                    authoButton.setImageResource(R.drawable.bg_main_autho_dialog_688_wx);
                } else {
                    authoButton.setImageResource(R.drawable.bg_main_autho_dialog_688_get);
                }
                break;
            case 2:
                if (isWeixinInstalled) {
                    if(isTaobaoInstalled || isPddInstalled){
                        authoButton.setImageResource(R.drawable.bg_main_autho_dialog_rebate);
                    }else{
                        authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_wx);
                    }
                } else {
                    authoButton.setImageResource(R.drawable.bg_main_autho_dialog_gold_unlogin);
                }
                break;
        }
    }

    final void startAuthorize() {
        // The network and in-progress checks both return before the analytics event, so a blocked
        // attempt is not tracked as a click.
        if (!NetworkUtils.isNetworkOK(getContext())) {
            ToastUtils.showSingleToast(getContext(), "请检查网络",false);
            return;
        }
        if(loggingIn){
            ToastUtils.showSingleToast(getContext(), "请稍等，正在登录",false);
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title","前置授权弹窗");
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE,"首页");
            // The button label sent to analytics depends only on isTaobaoInstalled.
            properties.put("pop_button_element", isTaobaoInstalled ? "点击去授权" : "领0元购特权");
            String eventName = StatisticsEvents.POP_CLICK;
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (AppConfigManager.getInstance().isWalkMode()) {
            startWalkModeAuth();
        } else {
            if (isWeixinInstalled) {
                startWeixinAuth();
            } else {
                startManualLogin();
            }
        }
    }

    private void startWalkModeAuth() {
        AccountService accountProvider = AccountManager.getInstance().getAccountProvider();
        // The listener is added after the auto-login request and stored in loginListener so
        // finishAuthorization can remove it.
        accountProvider.authorizeAutoLogin("前置授权弹窗", getContext(), new AutoLoginCallback(this));

        loginListener = new WalkModeLoginListener(this);
        accountProvider.addLoginListener(loginListener);
    }

    private void startManualLogin() {
        ToastUtils.showSingleToast(getContext(), "正在前往手机登录...",false);
        // No callback is passed, so this method does not observe the login outcome itself.
        AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(getContext(), null);
    }

    private void startWeixinAuth() {
        ToastUtils.showSingleToast(this.getContext(), String.format("正在前往%s登录", "微信"),false);

        // The callback holds this view so the authorization result can reach it.
        AccountManager.getInstance().getAccountProvider().weixinAuthorize(getContext(), new WeixinAuthorizeCallback(this));
    }

    public void show() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title","前置授权弹窗");
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE,"首页");
            String eventName = StatisticsEvents.POP_SHOW;
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //保证上一次服务器开关与这一次拉新一致的时候，不刷新。
        if (!skipAdDialog && newUserMode != AppConfigManager.getInstance().getNewUserMode()) {
            newUserMode = AppConfigManager.getInstance().getNewUserMode();
            updateImg();
        }
        // adDialog is assigned only in onFinishInflate, so this guards a call made before
        // inflation finishes.
        if (null != adDialog) {
            adDialog.updateCheckingSwitch();
        }
        // Visibility is set last, after the image and the switches have been brought up to date.
        setVisibility(VISIBLE);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        // Codes 3, 24 and 25 are handled before the gate below. Code 3 triggers a silent claim
        // only when the view is hidden and walk mode is off, and otherwise falls through to the
        // switch.
        if(loginEvent.getWhat() == 3){
            if(this.getVisibility() != VISIBLE && !AppConfigManager.getInstance().isWalkMode()){
                claimRedEnvelopeSilently();
                return;
            }
        } else if(loginEvent.getWhat() == 25){
            adPopupEnabled = AppConfigManager.getInstance().getNewUserPopType() == this.TYPE_NEW_USER_POP_AD;
            updateAdVisibility();

            return;
        }else if (loginEvent.getWhat() == 24) {
            updateImg();
            adDialog.updateImg();
            return;
        }
        // While the ad popup is enabled, or in walk mode, the remaining codes are ignored here.
        if (adPopupEnabled || AppConfigManager.getInstance().isWalkMode()) {
            return;
        }

        switch (loginEvent.getWhat()) {
            case 1:
                break;
            case 3:
                //发放新人红包
                trackAuthStep("login_success", null);
                // For example, mode 1 with skipAdDialog false claims the newcomer red envelope,
                // while any other mode clears loggingIn and finishes.
                if(skipAdDialog || newUserMode != 1){
                    loggingIn = false;
                    finishAuthorization();
                }else{
                    claimNewcomerRedEnvelope();
                }
                break;
            case 2:
                trackAuthStep("login_error", null);
                loggingIn = false;
                finishAuthorization();
                break;
            case 4:
            case 6:
                break;
            case 21:
                // Code 21 reloads the mode and image only when config has changed.
                if(newUserMode == AppConfigManager.getInstance().getNewUserMode()){
                    return;
                }
                newUserMode = AppConfigManager.getInstance().getNewUserMode();
                updateImg();
                break;
            default:
        }
    }

    /**
     * 完成授权
     */
    final void finishAuthorization() {
        // The view is hidden first. The login listener is removed only if startWalkModeAuth added
        // one.
        setVisibility(GONE);
        if(loginListener != null){
            AccountManager.getInstance().getAccountProvider().removeLoginListener(loginListener);
        }
        // Branches are checked in order: walk mode, then skipAdDialog, then adPopupEnabled, then
        // the sex-choice dialog. In the first three, an empty afterAuthArouter falls back to the
        // sign-in jump.
        if (AppConfigManager.getInstance().isWalkMode()) {
            String afterAuthArouter = AppConfigManager.getInstance().getAfterAuthArouter();
            if (TextUtils.isEmpty(afterAuthArouter)) {
                SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
            } else {
                NavigationUtils.navigation(afterAuthArouter, getContext());
            }
            AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);

            // The common guide is shown only for these two product ids.
            if("14300".equals(ProductConfig.PRODUCT_ID) || "14400".equals(ProductConfig.PRODUCT_ID)){
                this.showCommonGuide();
            }

        } else if (skipAdDialog) {
            String afterAuthArouter = AppConfigManager.getInstance().getAfterAuthArouter();
            if (TextUtils.isEmpty(afterAuthArouter)) {
                SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
            } else {
                NavigationUtils.navigation(afterAuthArouter, getContext());
            }
            AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);
        } else if (adPopupEnabled) {
            String afterAuthArouter = AppConfigManager.getInstance().getAfterAuthArouter();
            if (TextUtils.isEmpty(afterAuthArouter)) {
                SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
            } else {
                NavigationUtils.navigation(afterAuthArouter, getContext());
                // Only routes containing type=scenesdk_sign send the sign-in entrance event. The
                // welfare check runs for every non-empty route in this branch.
                if (afterAuthArouter.contains("type=scenesdk_sign")) {
                    JSONObject properties = new JSONObject();
                    try {
                        boolean logined = AccountManager.getInstance().getAccountProvider().isLogined(AppContextHolder.getApplicationContext());
                        properties.put(StatisticsKeys.IS_SIGN_IN, logined);
                        properties.put(StatisticsKeys.SIGN_IN_ENTRANCE_SOURCE, "首页激活弹窗");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.CLICK_SIGN_IN_ENTRANCE, properties);
                }
                MainWelfareDialog.checkWelfareDialog(getContext());
            }
            AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);
        } else {
            // The user is forced to choose, and the has_show_choose_sex_dialog flag is written
            // with commitImmediate right after the dialog is shown.
            ChooseSexDialog chooseSexDialog = new ChooseSexDialog(getContext());
            chooseSexDialog.forceChoose(true);
            chooseSexDialog.formTaoBaoAuthorize();
            chooseSexDialog.setOnDismissListener(new DismissListener(this));
            chooseSexDialog.show();
            preferences.putBoolean("has_show_choose_sex_dialog", true);
            preferences.commitImmediate();
        }

    }

    public boolean onBackPressed() {
        // Returning false when hidden leaves the back press to the caller.
        if (!isShown()) {
            return false;
        }
        // The method returns true even if neither branch applies, so the back press is consumed
        // without any action.
        if (adPopupEnabled) {
            adDialog.handCloseDialog();
        } else if (skipAdDialog) {
            setVisibility(View.GONE);
            PreferenceHelper defaultSharedPreference = PreferenceHelper.getDefaultSharedPreference(getContext());
            defaultSharedPreference.putBoolean("main_autho_dialog_show", false);
            defaultSharedPreference.commitImmediate();

            try {
                JSONObject properties = new JSONObject();
                properties.put("pop_title","前置授权弹窗");
                properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE,"首页");
                properties.put("pop_button_element","关闭弹窗");
                String eventName = StatisticsEvents.POP_CLICK;
                SensorsDataAPI.sharedInstance().track(eventName, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);
            if("14300".equals(ProductConfig.PRODUCT_ID) || "14400".equals(ProductConfig.PRODUCT_ID)){
                this.showCommonGuide();
            }
        }
        return true;
    }

    private void claimNewcomerRedEnvelope() {
        try {
            new AppInfoLoader(getContext()).postNewcomerCollarRedEnvelope(new RedEnvelopeSuccessCallback(this), new RedEnvelopeErrorCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // The error runnable is posted only while the view is still attached.
            if (!detached) {
                ThreadUtils.runInUIThread(new ShowErrorRunnable(this));
            }
        }
    }

    private void claimRedEnvelopeSilently() {
        // A silent claim runs only when config reports the device still has a new-user red packet.
        // It passes no error callback.
        if(!AppConfigManager.getInstance().isDeviceHasNewUserRedpacket()){
            return;
        }
        try {
            new AppInfoLoader(getContext()).postNewcomerCollarRedEnvelope(new RedEnvelopeSilentlyCallback(this), null);
        } catch (Exception e) {
        }
    }

    final void claimNewUserRedpacket() {
        // Mode other than 1 finishes at once. A device without the packet gets a toast and
        // finishes. Otherwise the view is hidden and a RedpacketDialog shows the configured
        // amount, and finishAuthorization is not called on this path.
        if (newUserMode != 1){
            finishAuthorization();
            return;
        }
        if (!AppConfigManager.getInstance().isDeviceHasNewUserRedpacket()) {
            ToastUtils.showSingleToast(getContext(), "老用户无法领取");
            finishAuthorization();
            return;
        }
        setVisibility(GONE);
        RedpacketDialog redpacketDialog = new RedpacketDialog(getContext());
        redpacketDialog.setMoney(AppConfigManager.getInstance().getNewUserRedpacketMoney());
        redpacketDialog.show();
    }

    final void fetchNewUserGold() {
        // Success and error each get their own callback object holding this view.
        new AppInfoLoader(getContext()).getNewUserGold(new NewUserGoldSuccessCallback(this), new NewUserGoldErrorCallback(this));
    }

    final void trackAuthStep(String step, String msg) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("main_autho_step_state", step);
            // The message key is added only when msg is non-null. For example, ("login_success",
            // null) sends the step alone.
            if (msg != null) {
                properties.put("main_autho_step_msg", msg);
            }
            SensorsDataAPI.sharedInstance().track("main_autho_step", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showCommonGuide() {
        // Guide id 1 is looked up, and nothing is shown if config has no entry for it.
        CommonGuideBean commonGuideBean = AppConfigManager.getInstance().getCommonGuideBean(1);
        if(null != commonGuideBean){
            CommonGuideView commonGuideView = new CommonGuideView(this.getContext());
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            // If the context does not resolve to an Activity, the app's current activity is used
            // instead.
            if(null == activity) {
                activity = AppInfoManager.getInstance().getCurrentActivity();
            }
            // The dismiss result is passed to ignoreFlag, which does nothing with it.
            commonGuideView.setOnDismissListener(isClick -> MainAuthoDialog.ignoreFlag(isClick));
            commonGuideView.show(activity, commonGuideBean);
        }
    }

    /**
     * 引导弹窗关闭回调，不做处理
     */
    private static void ignoreFlag(boolean isClick){}


    /**
     * 更新隐私协议勾选框的显示
     */
    public void updateCheckingSwitch() {
        // The checkbox is shown, and the row made clickable, when the IS_NATURAL_CHANNEL
        // preference is true or the game module is closed. Otherwise both are hidden or disabled.
        boolean isChecking = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext())
                .getBoolean("IS_NATURAL_CHANNEL", false)
                || AppConfigManager.getInstance().isCloseGameModule();
        if (isChecking) {
            agreementCheckBox.setVisibility(VISIBLE);
            agreementLayout.setClickable(true);
        } else {
            agreementCheckBox.setVisibility(GONE);
            agreementLayout.setClickable(false);
        }

        // The ad dialog's own switch is refreshed on every call, so the two views stay in step.
        adDialog.updateCheckingSwitch();
    }
}
