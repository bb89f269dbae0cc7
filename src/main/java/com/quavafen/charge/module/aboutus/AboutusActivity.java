/*
 * Shows the about page with the version, device ID and app title, and hides the follow entry in
 * some app modes. Taps on bound views go through one ID switch: back closes the page, the device
 * ID and info lines are copied, and repeated title taps count down until channel, device, SDK and
 * push-client details fill the info line. Separate handlers copy a fixed text and open another
 * app, or open the agreement and privacy pages on a shared web route.
 */
package com.quavafen.charge.module.aboutus;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.utils.AppModeUtils;
import com.quavafen.stepaward.business.utils.DeviceUtils2;
import com.obraren.sceneadsdk.global.IConstants;
import com.obraren.stepaward.push.service.GTPushReceiverIntentService;

import java.util.Locale;

import unnamed.AppStateUtils;
import unnamed.ChannelInfo;
import unnamed.ClipboardUtils;
import unnamed.DebugLogger;
import unnamed.H5Urls;
import unnamed.SensorsTracker;

/**
 * ARouter resolves this path to the activity, so other modules can open the page by path instead
 * of by class.
 */
@Route(path = "/main/AboutusPage")
public class AboutusActivity extends BaseActivity {

    @BindView(R.id.activity_aboutus_version)
    TextView mTvVersion;

    @BindView(R.id.activity_aboutus_device_id)
    TextView mTvDeviceId;

    /**
     * Receives the channel details once they are revealed; tapping it copies whatever text it
     * shows at that moment.
     */
    @BindView(R.id.activity_info_title)
    TextView mAppNameTitle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.activity_aboutus_focus_wechat)
    TextView mWechatTv;

    @BindView(R.id.activity_aboutus_title)
    TextView activityAboutusTitle;

    /**
     * Taps left before the details appear. It starts at 8 and each tap lowers it by one, so toasts
     * show 3, 2, 1 and 0 on taps five to eight. The ninth tap and every later one show the
     * details, because the value stays at 0.
     */
    private int clickCountdown = 8;

    @Override
    protected boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.setting_about_us);
        // A fixed locale keeps the formatted text independent of the device language.
        mTvVersion.setText(String.format(Locale.CHINA, "V%s", "3.0.4"));
        mTvDeviceId.setText(String.format(Locale.CHINA, "ID: %s", DeviceUtils2.getDeviceId(this)));
        activityAboutusTitle.setText(getString(R.string.app_name));
        // Runs after the app_name title is set, so fruit mode overrides it with its own text.
        if (AppModeUtils.isFruitMode()) {
            activityAboutusTitle.setText("种水果 卖现金");
        }

        //#region 隐藏关注微信公众号
        if (AppModeUtils.isHideWechatMode() || AppModeUtils.isFruitMode()) {
            mWechatTv.setVisibility(View.GONE);
        }
        //#endregion
    }

    private void showToast(String text) {
        DebugLogger.showToast(getApplicationContext(), text);
    }

    @OnClick({R.id.activity_aboutus_device_id, R.id.activity_info_title, R.id.activity_aboutus_title,
            R.id.img_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_aboutus_device_id:
                copyText(mTvDeviceId);
                break;
            case R.id.activity_info_title:
                copyText(mAppNameTitle);
                break;
            case R.id.activity_aboutus_title:
                // 连续点击标题若干次后显示渠道信息
                if (clickCountdown == 0) {
                    mAppNameTitle.setVisibility(View.VISIBLE);
                    // Values are read on each tap, so taps after the countdown refresh the line; a
                    // null clientId prints as "null" through %s.
                    mAppNameTitle.setText(String.format("渠道：%s==%s 活动渠道：%s 设备:%s sdk版本:%s GT:%s",
                            ChannelInfo.getChannel(this),
                            ChannelInfo.getOriginChannel(this),
                            AppStateUtils.getActivityChannel(this),
                            DeviceUtils2.getDeviceId(this),
                            String.valueOf(IConstants.VERSION),
                            GTPushReceiverIntentService.clientId));
                } else {
                    clickCountdown--;
                    if (clickCountdown <= 3) {
                        showToast(String.format(getString(R.string.show_channel_count), clickCountdown));
                    }
                }
                break;

            default:
                break;
        }
    }

    private void copyText(TextView textView) {
        // A missing view or blank text is skipped, so no copy-success toast appears.
        if (null != textView && !TextUtils.isEmpty(textView.getText())) {
            ClipboardUtils.copy(this, textView.getText().toString());
            showToast(getString(R.string.copy_success));
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the follow entry does work here; every click, matched or not, is still passed to
        // SensorsDataAutoTrackHelper at the end.
        if (view.getId() == R.id.activity_aboutus_focus_wechat) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, "365步步赚"));
            // The copy happens before the launch attempt, so the text stays on the clipboard even
            // when the launch fails.
            hideGuide();
            DebugLogger.showToast(this, "复制公众号成功");
            SensorsTracker.trackPageClick("关于我们", "关注“365步步赚”公众号");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void hideGuide() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Explicitly targets the launcher activity of package com.tencent.mm. If it is absent,
            // startActivity throws ActivityNotFoundException and the catch shows an install hint.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLogger.showToast(this, "请安装微信");
        }
    }

    /**
     * Both agreement handlers build the title from app_name and pass the matching H5Urls address
     * as htmlUrl; only the title text and URL differ.
     */
    public void goToUserProtocol(View view) {
        ARouter.getInstance().build("/web/CommonWebViewActivity")
                .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                .withString("htmlUrl", H5Urls.agreementUrl)
                .navigation();
    }

    public void goToPrivacy(View view) {
        ARouter.getInstance().build("/web/CommonWebViewActivity")
                .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                .withString("htmlUrl", H5Urls.policyUrl)
                .navigation();
    }
}
