/*
 * Settings screen that routes row taps to web pages, other screens, dialogs and an SDK logout
 * page. It also keeps a notification-switch preference and a WeChat bind state in step with their
 * labels. initViews creates the SettingPresenter, which owns the preference reads and the unbind
 * network call; the presenter answers through the SettingView methods showToast and
 * onUnbindSuccess. onResume refreshes the bind label and the logout row each time the screen
 * returns. onDestroy releases the presenter so late network replies no longer reach the activity.
 */
package com.quavafen.charge.module.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.abcde.xmoss.ui.activity.XmossDemoActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.wallpaper.WallpaperSettingDialog;
import com.quavafen.charge.module.eyeprotect.EyeProtectWraperActivity;
import com.quavafen.charge.module.main.dialog.DeleteCalendarDialog;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsInitializer;
import unnamed.DebugLogger;
import unnamed.WechatAccountHelper;
import unnamed.AppStateUtils;
import unnamed.SensorsTracker;
import unnamed.AppInitializer;
import unnamed.EventTracker;

/**
 * 设置中心
 */
@Route(path = "/main/SettingPage")
public class SettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_setting_debug_info)
    RelativeLayout mActivitySettingDebugInfo;
    @BindView(R.id.activity_setting_outside_ad)
    RelativeLayout mActivitySettingOutsideAd;
    @BindView(R.id.activity_setting_eye)
    RelativeLayout mActivitySettingEye;
    @BindView(R.id.rl_logout)
    RelativeLayout mLogoutBtn;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.iv_notification_switch)
    ImageView ivNotificationSwitch;
    @BindView(R.id.tv_switch_notification)
    TextView tvSwitchNotification;

    /**
     * Null until initViews runs; onClick and onDestroy dereference it, so they assume initViews
     * has already been called.
     */
    private SettingPresenter presenter;

    @Override
    protected boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(getText(R.string.setting_center));

        // Must come before the preference read below, which goes through the presenter.
        presenter = new SettingPresenter(this, this);

        // The debug info, eye protection and outside-ad rows are made visible only here, in test
        // mode; otherwise they keep the visibility set by the layout.
        if (TestModeChecker.isTestMode()) {
            mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
            mActivitySettingEye.setVisibility(View.VISIBLE);
            mActivitySettingOutsideAd.setVisibility(View.VISIBLE);
        }

        // The preference defaults to true, so on first launch the icon is selected and the label
        // offers to turn notifications off.
        boolean isNotificationEnabled = presenter.isNotificationEnabled();
        ivNotificationSwitch.setSelected(isNotificationEnabled);
        tvSwitchNotification.setText(isNotificationEnabled ? "关闭通知栏通知" : "开启通知栏通知");

        hideGuide();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    /**
     * Dispatches on the clicked view's id; each branch navigates, opens a dialog or flips a
     * setting. Every click, matched or not, is reported to the analytics helper at the end.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_setting_feedback) {//意见反馈
            // The feedback and FAQ branches share the common web page route and differ only in the
            // funid query value and the title string.
            String feedbackUrl = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=11&appid=1");
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("htmlUrl", feedbackUrl)
                    .navigation();
            SensorsTracker.trackPageClick("设置中心", "意见反馈");
        } else if (id == R.id.activity_setting_question) {//常见问题
            String questionUrl = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=10&appid=1");
            ARouter.getInstance().build("/web/CommonWebViewActivity")
                    .withString("title", getString(R.string.setting_question))
                    .withString("htmlUrl", questionUrl)
                    .navigation();
            SensorsTracker.trackPageClick("设置中心", "常见问题");
        } else if (id == R.id.activity_setting_about_us) {//关于我们
            ARouter.getInstance().build("/main/AboutusPage").navigation();
            SensorsTracker.trackPageClick("设置中心", "关于我们");
        } else if (id == R.id.activity_setting_debug_info) {
            ARouter.getInstance().build("/debug/settingInfoPage").navigation();
        } else if (id == R.id.activity_setting_eye) {
            EyeProtectWraperActivity.start(this,true);
        } else if (id == R.id.activity_wechat_login) {
            // When already bound, a confirm dialog guards the unbind, and the result comes back
            // asynchronously through onUnbindSuccess or showToast. When not bound, the login route
            // is opened instead.
            if (WechatAccountHelper.isWechatBound(getApplicationContext())) {
                // 已经微信登录
                new AlertDialog.Builder(this)
                        .setMessage("您确定取消绑定微信吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.cancel();
                            presenter.logoutWechat();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.cancel();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .create().show();
            } else {
                ARouter.getInstance().build("/account/login").navigation();
            }

        } else if (id == R.id.activity_calendar_question) { // 删除系统日历
            new DeleteCalendarDialog(this).show();
        } else if (id == R.id.activity_charge) { // 充电动画设置
            // showNow commits the dialog fragment synchronously under the given tag.
            new WallpaperSettingDialog().showNow(getSupportFragmentManager(), "KRTAG");
        } else if (id == R.id.notification_switch) { // 通知栏通知
            // Worked case: with the stored value true, a wait toast is shown, the icon becomes
            // unselected, the label reads 开启通知栏通知, false is saved and the event carries
            // launch_state 关闭. Starting from false, no toast appears and every value is the
            // reverse.
            boolean isNotificationEnabled = presenter.isNotificationEnabled();
            if (isNotificationEnabled) {
                ToastUtils.showShort("正在关闭通知栏通知，请稍等");
            }
            ivNotificationSwitch.setSelected(!isNotificationEnabled);
            tvSwitchNotification.setText(!isNotificationEnabled ? "关闭通知栏通知" : "开启通知栏通知");
            presenter.setNotificationEnabled(!isNotificationEnabled);

            // These run only after the new preference value is written, so anything they read from
            // it sees the new state.
            AnalyticsInitializer.setNotificationChanged(true);
            AppInitializer.init(getApplication());

            Map hashMap = new HashMap<>();
            hashMap.put("launch_state", isNotificationEnabled ? "关闭" : "开启");
            EventTracker.getInstance(this)
                    .track("app_notice_launch", hashMap);
        } else if (id == R.id.activity_setting_outside_ad) {
            startActivity(new Intent(SettingActivity.this, XmossDemoActivity.class));
        } else if(id == R.id.rl_logout) {
            // A pending logout request shows a notice instead of opening the logout page again;
            // the cancellation click is tracked in both cases.
            if (SceneAdSdk.checkUserLogoutOffline()) {
                DebugLogger.showToast(this, "您已申请注销账号,请等待平台处理");
            } else {
                SceneAdSdk.openLogoutPage(this);
            }
            SensorsTracker.trackCancellation("设置页面点击");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnbindSuccess() {
        // Called by the presenter only while it has not been released. It resets the label to the
        // unbound wording, the same text onResume would show.
        Toast.makeText(this, "取消绑定成功", Toast.LENGTH_SHORT).show();

        tvWechatLogin.setText("登录绑定微信");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the presenter's view reference so that an unbind reply arriving after destruction
        // is dropped.
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume because the binding can change on the login screen opened from
        // onClick.
        if (WechatAccountHelper.isWechatBound(getApplicationContext())) {
            tvWechatLogin.setText("取消绑定微信");
        } else {
            tvWechatLogin.setText("登录绑定微信");
        }
        hideGuide();
    }

    // 已绑定微信且满足条件时显示注销入口
    private void hideGuide() {
        // This only ever sets the row visible and never hides it. Each call that shows it also
        // reports a display event, so every qualifying resume reports again.
        if (WechatAccountHelper.isWechatBound(getApplicationContext()) && AppStateUtils.isLogoutEnabled()) {
            mLogoutBtn.setVisibility(View.VISIBLE);
            SensorsTracker.trackCancellation("设置页面展示");
        }
    }
}
