/*
 * Shows the settings screen: it binds the rows with ButterKnife, fills in sex, cache size,
 * version, phone and mall-authorization status, and sends each row tap to a handler or to another
 * screen by ARouter path. initView binds the views, registers with EventBus and then calls
 * initData, which fetches the AccountService that updateLoginInfoView, onClick and the event
 * handlers depend on. Login changes arrive as LoginEvent and sex changes as PersonalEvent, both on
 * the main thread, and they refresh the same views. The EventBus registration is dropped in
 * onDestroy.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.launch.LockerLaunch;
import com.obraren.vipgift.base.utils.AppUtils;
import com.obraren.vipgift.base.utils.MarketUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.GestureTouchListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.personal.ChooseSexDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AgreementUrlProvider;
import unnamed.ApkUpdater;
import unnamed.CacheUtils;
import unnamed.LoginEvent;

/**
 * ARouter finds this activity by this exact path string, so callers navigating here must use it
 * unchanged.
 */
@Route(path = "/main/setting/SettingActivity")
public class SettingActivity extends BaseTitleBarActivity implements View.OnClickListener {
    @BindView(R2.id.rl_setting_profile)
    RelativeLayout mRlSettingProfile;//编辑资料
    @BindView(R2.id.rl_setting_give_good)
    RelativeLayout mRlSettingGiveGood;//赏个好评
    @BindView(R2.id.rl_setting_contact)
    RelativeLayout mRlSettingContact;//联系我们
    @BindView(R2.id.rl_setting_clear_cache)
    RelativeLayout mRlSettingClearCache;//清除缓存
    @BindView(R2.id.cache_size_tv)
    TextView mCacheSizeTv;
    @BindView(R2.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R2.id.tv_sex)
    TextView mTvSex;//性别textview
    @BindView(2131430228)
    TextView mLogoutTv;//退出登录tv
    @BindView(R2.id.current_version_text)
    TextView mCurrentVersionText;//当前版本
    @BindView(R2.id.logout_layout)
    RelativeLayout mLoginOutLayout;
    @BindView(R2.id.rl_setting_signOut)
    RelativeLayout mSignOutLayout;
    @BindView(R2.id.rl_setting_phone)
    RelativeLayout mSettingPhoneItem;
    @BindView(R2.id.rl_setting_taobao_authorize)
    RelativeLayout mTaobaoItem;
    @BindView(R2.id.taobao_name_tv)
    TextView mTaobaoName;
    @BindView(2131429219)
    TextView mPhoneTv;
    @BindView(R2.id.iv_back_close)
    ImageView mIvBackClose;
    @BindView(R2.id.current_version_item)
    RelativeLayout mCurrentVersionItem;
    @BindView(R2.id.iv_arrow_phone)
    ImageView mArrowPhone;
    @BindView(R2.id.iv_arrow_taobao)
    ImageView mArrowTaobao;
    @BindView(R2.id.rl_setting_lock_screen)
    RelativeLayout mLockScreenLayout;
    @BindView(R2.id.line_lock_screen)
    View mLockScreenLineView;

    /**
     * Looked up in initData; every login check, user-info read and logout in this class goes
     * through it, so it must be set before updateLoginInfoView or any click runs.
     */
    private AccountService mAccountService;
    /**
     * Set in initData and read again by updateLoginInfoView when a user is logged in; initData
     * checks it for null before reading the sex.
     */
    private UserInfoBean mUserInfo;
    /**
     * Kept for the authorization callback in onClick, which reads the session nick from it after a
     * successful authorization.
     */
    private AlibcLogin mAlibcLogin;

    @Override
    protected @LayoutRes
    int layoutResID() {
        return R.layout.main_activity_setting;
    }

    @Override
    protected void initView() {
        getIntent().putExtra("title", "设置");
        // Binding must come first, because every @BindView field is null until this call and the
        // rest of initView and initData use them.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; from here on handleLoginEvent and
        // handlePersonalEvent can receive events.
        EventBus.getDefault().register(this);

        mRlTitle.setOnLongClickListener(new TitleLongClickListener(this));

        // Prefixes the version name, so 1.2.0 is shown as v1.2.0.
        mCurrentVersionText.setText("v" + AppUtils.getAppVersionName(this, getPackageName()));
        TextView title = findViewById(R.id.tv_title);
        TextStyleUtils.setTextRegular(title);
        title.setOnTouchListener(new GestureTouchListener(new TouchCallback(this)));
        // The mall authorization row appears only when the stored count_order_user preference is
        // above zero; a missing key reads as 0 and hides the row.
        if (PreferenceHelper.getDefaultSharedPreference(this).getInt("count_order_user", 0) > 0) {
            mTaobaoItem.setVisibility(View.VISIBLE);
        } else {
            mTaobaoItem.setVisibility(View.GONE);
        }
        // initData runs last because it fills the views bound above.
        initData();
    }

    private void initData() {
        // Resolved through ARouter by provider path; the cast assumes that the provider registered
        // at this path implements AccountService.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        mAlibcLogin = AlibcLogin.getInstance();
        mUserInfo = mAccountService.getUserInfo(this);

        // The profile's sex is used when present; otherwise the locally stored value from
        // PersonalUtils is shown. Any value other than PERSONAL_MALE is displayed as female.
        if (mUserInfo != null && mUserInfo.getSex() != null) {
            mTvSex.setText(mUserInfo.getSex() == PersonalUtils.PERSONAL_MALE ? "男" : "女");
        } else {
            mTvSex.setText(PersonalUtils.getPersonal(this) == PersonalUtils.PERSONAL_MALE ? "男" : "女");
        }
        // If measuring the cache throws, the label falls back to 0MB instead of staying empty or
        // crashing the screen.
        try {
            mCacheSizeTv.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            mCacheSizeTv.setText("0MB");
        }
        updateLoginInfoView();

        // The lock-screen row and its divider are shown or hidden together, and they are visible
        // only when the config enables lock-screen ads.
        if (AppConfigManager.getInstance().isOpenLockScreenAd()) {
            mLockScreenLayout.setVisibility(View.VISIBLE);
            mLockScreenLineView.setVisibility(View.VISIBLE);
        } else {
            mLockScreenLayout.setVisibility(View.GONE);
            mLockScreenLineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R2.id.rl_setting_sex, R2.id.logout_layout, R2.id.iv_back_close, R2.id.rl_setting_taobao_authorize
            , R2.id.rl_setting_profile, R2.id.rl_setting_give_good, R2.id.rl_setting_contact
            , R2.id.rl_setting_clear_cache, R2.id.current_version_item
            , R2.id.rl_setting_phone, R2.id.rl_setting_lock_screen, R2.id.rl_setting_about_us
            , R2.id.rl_setting_signOut, R2.id.rl_message, R2.id.rl_feedback})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One handler serves every id listed in @OnClick, with branches matched on the view id.
        int i = view.getId();
        if (i == R.id.logout_layout) {
            //退出登录或快速登录
            if (mAccountService.isLogined(this)) {
                // Logging out only clears account data here; the rows are redrawn only through
                // updateLoginInfoView, which handleLoginEvent calls for event codes 3 and 6.
                mAccountService.clearUserData();
            } else {
                // The loading dialog shown here is hidden by handleLoginEvent, which hides it for
                // any login event code.
                showLoadingDialog();
                AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("设置", this, new LoginCallback(this));
            }
        } else if (i == R.id.iv_back_close) {
            finish();
        } else if (i == R.id.rl_setting_taobao_authorize) {
            // Nothing happens when already authorized; in that case updateLoginInfoView has also
            // made the row non-clickable.
            if (!AccountManager.getInstance().getMallService().isTaobaoAutho()) {
                showLoadingDialog();
                AccountManager.getInstance().getMallService().authorizationTaobao("设置", (loginSuccess) -> {
                    hideLoadingDialog();
                    if (loginSuccess) {
                        // Only the nick and clickability change here; the arrow and right margin
                        // keep their unauthorized state until updateLoginInfoView runs again.
                        mTaobaoName.setText(mAlibcLogin.getSession().nick);
                        mTaobaoItem.setClickable(false);
                    }
                });
            }
        } else if (i == R.id.rl_setting_profile) {
            //编辑资料
            if (mAccountService.isLogined(this)) {
                ARouter.getInstance().build("/main/setting/PersonalProfileActivity").navigation();
            } else {
                ToastUtils.showSingleToast(this, "您还没登录呢");
                // Auto-login is started with no callback, so this screen learns the result only
                // through a LoginEvent.
                AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("设置", this, null);
            }

        } else if (i == R.id.rl_setting_give_good) {
            //赏个好评
            try {
                // Any exception from opening the store listing is treated as no market app being
                // installed.
                MarketUtils.gotoMarket(this, getPackageName());
            } catch (Exception e) {
                ToastUtils.showSingleToast(this, "您的手机上没有安装Android应用市场");
                e.printStackTrace();
            }

        } else if (i == R.id.rl_setting_contact) {
            //联系我们
            ARouter.getInstance().build("/main/setting/ContactUsActivity").navigation();
        } else if (i == R.id.rl_setting_clear_cache) {
            //清除缓存
            CacheUtils.clearAllCache(this);
            // The label is reset to 0MB directly rather than measuring the cache again.
            mCacheSizeTv.setText("0MB");
            ToastUtils.showSingleToast(this, "缓存清理完成");
        } else if (i == R.id.current_version_item) {
            //检查新版本
            checkApkUpgrade();
        } else if (i == R.id.rl_setting_sex) {
            //设置性别
            ChooseSexDialog personalDialog = new ChooseSexDialog(this);
            // The dialog is opened with forceChoose(true); the sex label itself is updated by
            // handlePersonalEvent.
            personalDialog.forceChoose(true);
            personalDialog.show();
        } else if (i == R.id.rl_setting_phone) {
            // Reachable only while the phone row is clickable, which updateLoginInfoView allows
            // only for a logged-in user with no bound phone.
            NavigationUtils.navigation("/account/login/BindPhoneActivity", this);
        } else if (i == R.id.rl_setting_lock_screen) {
            // The locker launcher receives its options as JSON text, here
            // {"type":"lockerSetting"}; if building it throws a JSONException, the error is logged
            // and nothing is launched.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "lockerSetting");
                LockerLaunch.launch(getApplicationContext(), jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (i == R.id.rl_setting_about_us) {
            NavigationUtils.navigation("/main/setting/AboutUSActivity", this);
        } else if (i == R.id.rl_setting_signOut) {
            //注销账户
            ARouter.getInstance().build("/main/setting/LogOutAccountActivity").navigation(this);
        } else if (i == R.id.rl_message) {
            //消息页面
            ARouter.getInstance().build("/push/activity/MessageCenterActivity").navigation(this);
        } else if (i == R.id.rl_feedback) {
            NavigationUtils.navigation(AgreementUrlProvider.getFeedBackRoute(), this);
        }
        // Reached after every branch, including finish(), so each tap on a listed view is
        // reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        // The dialog is hidden before the code is checked, so codes other than 3, 4 and 6 still
        // dismiss it.
        hideLoadingDialog();
        switch (loginEvent.getWhat()) {
            // Codes 3 and 6 redraw the login-dependent rows, code 4 closes the screen, and any
            // other code does nothing more.
            case 3:
               updateLoginInfoView();
                break;
            case 6:
                updateLoginInfoView();
                break;
            case 4:
                finish();
                break;
        }
    }

    /**
     * 性别修改event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent personalEvent) {
        // A null event is ignored, so the current label stays as it is.
        if (personalEvent == null) {
            return;
        }

        mTvSex.setText(personalEvent.currentSex == PersonalUtils.PERSONAL_MALE ? "男" : "女");
    }

    private void checkApkUpgrade() {
        ApkUpdater apkUpdater = ApkUpdater.getInstance(this);
        try {
            // The update check goes through ApkUpdater with ApkUpdateCallback and a null third
            // argument; any exception thrown is only logged.
            apkUpdater.getApkFromNet(this, new ApkUpdateCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLoginInfoView() {
        // When logged in, the user info is read again and must not be null, because hasBindPhone
        // is called on it without a check.
        if (mAccountService.isLogined(this)) {
            mLogoutTv.setText("退出登录");
            mUserInfo = mAccountService.getUserInfo(this);
            mSettingPhoneItem.setVisibility(View.VISIBLE);
            // Without a bound phone, the row stays clickable and shows its arrow, and the text
            // gets setting_text_margin_right to clear that arrow; with a bound phone, the arrow is
            // hidden and setting_padding_left_right is used.
            if (!mUserInfo.hasBindPhone()) {
                mPhoneTv.setText("添加手机号");
                mSettingPhoneItem.setClickable(true);
                mArrowPhone.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams phoneParams = (RelativeLayout.LayoutParams) mPhoneTv.getLayoutParams();
                phoneParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.setting_text_margin_right);
            } else {
                // Masks the middle digits: for 12345678901 it keeps characters 0 to 2 and
                // everything from index 7 on, giving 123****8901. The phone is expected to be at
                // least 7 characters long.
                mPhoneTv.setText(mUserInfo.getPhone().substring(0, 3) + "****" + mUserInfo.getPhone().substring(7));
                mSettingPhoneItem.setClickable(false);
                mArrowPhone.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams phoneParams = (RelativeLayout.LayoutParams) mPhoneTv.getLayoutParams();
                phoneParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.setting_padding_left_right);
            }
            mSignOutLayout.setVisibility(View.VISIBLE);
        } else {
            // When logged out, the bottom row offers quick login, and the phone and
            // account-cancellation rows are hidden.
            mLogoutTv.setText("快速登录");
            mSettingPhoneItem.setVisibility(View.GONE);
            mSignOutLayout.setVisibility(View.GONE);
        }
        // Mall authorization status is checked whether or not the user is logged in, and the
        // margins follow the same arrow rule as the phone row.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (TaobaoAuthHelper.isTaobaoAutho(alibcLogin)) {
            mTaobaoName.setText(alibcLogin.getSession().nick);
            mTaobaoItem.setClickable(false);
            mArrowTaobao.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams taobaoParams = (RelativeLayout.LayoutParams) mTaobaoName.getLayoutParams();
            taobaoParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.setting_padding_left_right);
        } else {
            mTaobaoItem.setClickable(true);
            mArrowTaobao.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams taobaoParams = (RelativeLayout.LayoutParams) mTaobaoName.getLayoutParams();
            taobaoParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.setting_text_margin_right);
        }

    }


    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
