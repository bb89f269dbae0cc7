/*
 * Registers AdTalk as an ad source. init resolves an app key, builds an AdTalkSdk configuration
 * from device identifiers and screen size, initialises the SDK and marks the source ready through
 * initSucceed. The class also answers which numeric ad types count as video or may be cached. It
 * keeps the host package name in a static field that other code can read.
 */
package com.obraren.sceneadsdk.adtalkcore;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.SceneAdParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.util.device.Machine;

import java.util.List;

import unnamed.PhoneUtils;

public class AdTalkSource extends AdSource {

    /**
     * Set on each init call and stays null until init has run.
     */
    private static String sPackageName;

    public static String getPackageName() {
        return sPackageName;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        sPackageName = context.getPackageName();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        String appKey = params.getAdTalkAppKey();
        // A dedicated AdTalk key takes priority; otherwise the first key listed for the "AdTalk"
        // source is used, and a null or empty list leaves the key empty.
        if (TextUtils.isEmpty(appKey)) {
            List<String> keyList = params.getKeysByAdSource("AdTalk");
            if (keyList != null && keyList.size() > 0) {
                appKey = keyList.get(0);
            }
        }

        // Without a key the SDK is not initialised and initSucceed is not called, so the source
        // stays not ready.
        if (!TextUtils.isEmpty(appKey)) {
            AdTalkSdk.Config config = new AdTalkSdk.Config.Builder(context)
                    .androidId(Machine.getAndroidId(context))
                    .appName(params.getAppName())
                    .appVersion(Machine.buildVersion(context))
                    .imei(Machine.getIMEI(context))
                    .imsi(PhoneUtils.getIMSI(context))
                    .ov(Build.VERSION.RELEASE)
                    .packageName(context.getPackageName())
                    .mId(appKey)
                    .screenHeight(metrics.heightPixels)
                    .screenWidth(metrics.widthPixels)
                    .oaid(SceneAdSdk.getMdidInfo().getOaid())
                    .build();

            AdTalkSdk.init(config);

            LogUtils.logi("yzh", "AdTalkSource init");
            initSucceed();

        } else {
            LogUtils.loge(null, "AdTalk sdk 初始化失败，appid 为空");
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        boolean needHandleActivityStart = this.needHandleActivityStart;
        // Clears the inherited flag after the base class has handled the activity start.
        this.needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int type) {
        // Only types 2 and 5 are treated as video.
        return type == 2
                || type == 5;
    }

    @Override
    public boolean canCache(int type) {
        return type == 2
                || type == 4
                || type == 6
                || type == 8
                || type == 9
                || type == 10
                || type == 11
                || type == 12
                || type == 13;
    }

    @Override
    public String getSourceType() {
        return "AdTalk";
    }
}
