/*
 * Routes one JSON command of the form {type, param} to a native action. The type string picks one
 * branch, which opens a page or dialog through ARouter, posts an EventBus event for a subscriber
 * elsewhere, sets a flag on one of the readiness managers, or sends an analytics event. An unknown
 * type matches no branch and does nothing. All branches run inside one try, so any exception
 * prints a stack trace and skips the rest of that branch; examples are a required key read with
 * getInt or getBoolean, or a properties string that is not JSON. openSignPage chooses between the
 * native sign page and a web page, depending on app mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.event.FreePermissionEvent;
import com.quavafen.stepaward.business.event.FruitGameMountEvent;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.event.WallpaperEvent;
import com.quavafen.stepaward.business.event.WebPageHeightEvent;
import com.quavafen.stepaward.business.event.AutoPermissionDialogEvent;
import com.quavafen.stepaward.business.event.EyeProtectEvent;
import com.quavafen.stepaward.business.event.VirtualChargeEvent;
import com.quavafen.stepaward.business.utils.AppModeUtils;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.quavafen.stepaward.business.utils.CleanUtils;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ActionDispatcher {

    public static void dispatch(Context context, JSONObject jsonObject) {
        try {
            String type = jsonObject.optString("type");
            // optString returns "" for a missing key, so a missing type and an empty type both end
            // dispatch here.
            if (TextUtils.isEmpty(type)) {
                return;
            }

            // May be null. Only the VideoRewardDialog, stepType, LaunchAdActivity and virtual-charge
            // branches check for that.
            JSONObject param = jsonObject.optJSONObject("param");

            //打开签到二级页面
            if (type.equals("SignPage")) {
                // A missing entry becomes "" before openSignPage applies its own mode-dependent
                // handling.
                openSignPage(context, param.optString("entry", "") );
            } else if ("powerSaving".equals(type)) {
                CleanUtils.openPowerSaving();
            } else if (type.equals("SettingPage")) {//打开设置页面
                ARouter.getInstance().build("/main/SettingPage").navigation();
            } else if (type.equals("VideoRewardDialog") && param != null) {//跳转到视频弹窗
                ARouter.getInstance().build("/main/Dialog/VideoDialogPage").withInt("rewardCoin",param.optInt("rewardCoin")).withInt("coinId",
                        param.optInt("coinId")).withInt("coinCode",param.optInt("coinCode")).withInt("coinType",
                        param.optInt("coinType")).withBoolean("hasShowCloseAd",param.optBoolean("hasShowCloseAd")).withString("windowName",
                        param.optString("windowName")).navigation();
            } else if (type.equals("MainPage")) {
                // A missing tab falls back to Integer.MAX_VALUE; for example, {"tab":2} routes
                // with tabId 2.
                int tabId = param.optInt("tab", Integer.MAX_VALUE);
                ARouter.getInstance().build("/main/MainPage")
                            .withInt("tabId",tabId).navigation();
            } else if (type.equals("isSupportStepCounter")) {
                // If StepSupportManager already holds a support result, this call makes it send
                // that result to the page at once.
                StepSupportManager.setWebPageReady(true);
            } else if (type.equals("stepType") && param != null) {
                boolean useSystemCount = param.optBoolean("useSystemCount");
                StepTypeEvent event = new StepTypeEvent();
                // The flag is inverted: useSystemCount true gives setUseAppCounter(false), and a
                // missing key reads as false, which selects the app counter.
                event.setUseAppCounter(!useSystemCount);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else if (type.equals("LaunchAdActivity")) {
                // The ad is shown unless param exists and explicitly has isShow false;
                // launchAdPending is cleared afterwards in every case.
                if (param == null || param.optBoolean("isShow", true)) {
                    AppStateHolder.showLaunchAd();
                }
                AppStateHolder.launchAdPending = false;
            } else if (type.equals("stepNewUserRewardDialog")) {
                StepDialogEvent event = new StepDialogEvent();
                event.setType(type);
                // The whole param object is handed on unchanged for the subscriber to read.
                event.setParam(param);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else if (type.equals("wheelTipDialog")) {
                ARouter.getInstance().build("/main/Dialog/WheelTipDialogActivity")
                        .withString("saPageEnter", param.optString("sa_page_enter", ""))
                        .navigation();
            } else if (type.equals("stepRewardDialog")) {
                // Numeric extras default to -1 and string extras default to "" when their keys are
                // absent.
                ARouter.getInstance().build("/main/Dialog/ShowStepRewardDialogActivity")
                        .withInt("type", param.optInt("type", -1))
                        .withInt("code", param.optInt("code", -1))
                        .withString("coinId", param.optString("coinId", ""))
                        .withString("config", param.optString("config", ""))
                        .navigation();
            } else if (type.equals("coinRewardDialog")) {
                ARouter.getInstance().build("/main/Dialog/CoinAwardDialog")
                        .withString("config", param.optString("config", ""))
                        .navigation();
            } else if (type.equals("stepCountdownDialog")) {
                // A missing time key gives a countdown of 0.
                ARouter.getInstance().build("/main/Dialog/ShowCountdownDialogActivity")
                        .withLong("countdownTime", param.optLong("time", 0L))
                        .navigation();
            } else if (type.equals("autoOpenAdDialog")) {
                ARouter.getInstance().build("/main/Dialog/AutoOpenAdDialog")
                        .withString("config", param.optString("config", ""))
                        .navigation();
            } else if (type.equals("webPageHeight")) {
                // H5页面的高度
                int pageHeight = param.optInt("height", 0);
                // A missing height reads as 0, and no event is posted for 0 or any negative
                // height.
                if (pageHeight > 0) {
                    WebPageHeightEvent event = new WebPageHeightEvent();
                    event.setHeight(pageHeight);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }
            } else if (type.equals("fruitGameDidMount")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FruitGameMountEvent(1));
            } else if (type.equals("SensorsAnalytics")) {
                String eventName = param.optString("event", "");
                // An event with an empty name is not tracked. The properties field must be a JSON
                // object encoded as a string; if it is missing, the parse fails and the event is
                // not sent.
                if (!TextUtils.isEmpty(eventName)) {
                    String propertiesStr = param.optString("properties");
                    JSONObject properties = new JSONObject(propertiesStr);
                    SensorsTracker.track2(eventName, properties);
                }
            }else if (type.equals("SensorsAnalyticsWithTime")) {
                String eventName = param.optString("event", "");
                if (!TextUtils.isEmpty(eventName)) {
                    String propertiesStr = param.optString("properties");
                    JSONObject properties = new JSONObject(propertiesStr);
                    // time_event_load is rewritten to whole seconds of distance from the stored
                    // timestamp; a properties object without that key is tracked unchanged.
                    if (properties.has("time_event_load")) {
                        long timestamp = TimestampHolder.getTimestamp();
                        // A stored timestamp of 0 sends 0 instead of a difference.
                        if (timestamp == 0) {
                            properties.put("time_event_load", 0L);
                        } else {
                            // For example, time_event_load 12,500 and a timestamp of 10,000 give
                            // |12,500 − 10,000| / 1000 = 2, because long division drops the
                            // remainder.
                            long diff = Math.abs(properties.getLong("time_event_load") - timestamp);
                            properties.put("time_event_load", diff / 1000);
                        }
                    }

                    SensorsTracker.track2(eventName, properties);
                }
            } else if (type.equals("autoPermissionDidMount")) {
                // AutoPermissionManager sends its finish message right away if its web page has
                // already reported ready.
                AutoPermissionManager.setPermissionGranted(true);
            } else if (type.equals(ProtocolTypes.autoPermissionDialogType)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AutoPermissionDialogEvent());
            } else if (type.equals("showEyeProtect")) { // 展示护眼指导
                org.greenrobot.eventbus.EventBus.getDefault().post(new EyeProtectEvent());

            } else if (type.equals("chargeWebDidMount")) {
                // Besides enabling reports, this runs the registered ChargeCallback's init, if one
                // is set.
                ChargingManager.setChargeEnabled(true);
            } else if (type.equals(ProtocolTypes.virtualChargeType)) {
                boolean isVirtual = false;
                // isVirtual stays false unless param is present and holds the key.
                if (param != null && param.has("isOpenVirtual")) {
                    isVirtual = param.optBoolean("isOpenVirtual");
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new VirtualChargeEvent(isVirtual));
            } else if (type.equals("showNewUserVideoRewardDialog")) {
                // getInt throws when version is missing, so neither dialog opens in that case.
                // Only the value 1 takes the Intent path; every other value uses the ARouter
                // dialog.
                if (param.getInt("version") == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra("configString", param.optString("config"));
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityLauncher.startActivity(context, intent);
                } else {
                    //新人视频奖励弹窗
                    ARouter.getInstance().build("/main/Dialog/NewUserVideoRewardDialog").withString("configString", param.optString("config")).navigation();
                }
            } else if (type.equals("gotoOneKeyClean")) {
                // isResultPage is required: true opens the clean result page with coinValue, which
                // is also required, and false opens one-key clean.
                if(param.getBoolean("isResultPage")){
                    CleanUtils.openCleanResult(param.getInt("coinValue"),-1L);
                }else{
                    CleanUtils.openOneKeyClean();
                }
            } else if (type.equals(ProtocolTypes.setFruitWallpaperType)) {
                Log.i("KRTAG", "doLaunchSelf: 去设置水果壁纸事件");
                WallpaperEvent wallpaperEvent = new WallpaperEvent();
                wallpaperEvent.setWhat(1);

                org.greenrobot.eventbus.EventBus.getDefault().post(wallpaperEvent);
            } else if (type.equals(ProtocolTypes.freePermissionType)) {
                FreePermissionEvent freePermissionEvent = new FreePermissionEvent();
                org.greenrobot.eventbus.EventBus.getDefault().post(freePermissionEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In native mode a null or empty entry is normalized to "" before routing. In web mode a null
     * context returns without doing anything; otherwise the entry is URL-encoded and appended to
     * the web page path.
     */
    public static void openSignPage(Context context,String entry){
        if (!AppModeUtils.isWebMode()) {
            if (TextUtils.isEmpty(entry)) {
                entry = "";
            }
            ARouter.getInstance().build("/main/SignPage")
                    .withString("entry", entry).navigation();
        } else {
            if (context == null) {
                return;
            }
            try {
                String titleName = "每日签到";
                WebPageLauncher.launchWebPageWithTitle(
                        context, "huyi_frontend_service/common?funid=54&appid=1&entry=" + URLEncoder.encode(entry, "UTF-8"),
                        false, titleName);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a standard charset on every Java platform, so this catch exists only
                // because the checked exception must be handled.
                e.printStackTrace();
            }
        }
    }
}
