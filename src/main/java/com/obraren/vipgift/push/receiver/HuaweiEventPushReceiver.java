/*
 * Handles notification-click events from the HMS push SDK. On an opened notification or a button
 * click, it cancels the shown notification by the id in the bundle. It then parses the first
 * element of the "pushMsg" JSON array into a MessageInfo and navigates through ARouter to the
 * response params' "noticeBarUrl", with a pushArriveId query parameter appended. When client
 * statistics are enabled it also records a bar-click event, and it always ends by handing the
 * message to PushManager's non-notification handler. Push state changes are only logged.
 */
package com.obraren.vipgift.push.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.huawei.hms.support.api.push.PushReceiver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * 需要用到的地方
 * 1. 根据 pushNotifyId 来自行进行通知栏清理。
 * 2. 根据 pushMsg 来自行实现消息点击逻辑。
 */
public class HuaweiEventPushReceiver extends PushReceiver {
    /**
     * Prefix shared by every log line from this receiver.
     */
    private static final String TAG = "华为推送";

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        //判断消息类型
        Logger.debug(TAG + event.toString());
        // Only these two events are processed; any other event is logged and ignored.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {

            //提取pushNotifyId，清除对应的通知

            int notifyId = bundle.getInt("pushNotifyId", 0);

            Logger.info("华为推送收到通知栏消息点击事件,notifyId:" + notifyId);

            // getInt returns the default 0 when the key is absent, so 0 means there is no id and
            // the cancel is skipped.
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            // 消息体
            String msg = bundle.getString("pushMsg");
            // The payload is read as a JSON array; only its first element is used as the message.
            JSONArray array = JSONArray.parseArray(msg);
            if (array != null && array.get(0) != null) {
                Logger.error("华为推送点击相应的消息:" + array.get(0).toString());
                // The element is turned back into a string so it can be re-parsed with org.json,
                // which is what MessageInfoParser takes.
                String content = array.get(0).toString();

                PushManager pushManager = PushManager.getInstance(context);


                JSONObject pushJSONObject = null;
                if (content != null && !TextUtils.isEmpty(content)) {
                    try {
                        // Any parse failure is caught here, so pushJSONObject stays null and the
                        // check below ends handling without routing or tracking.
                        pushJSONObject = new JSONObject(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pushJSONObject == null) {
                        return;
                    }
                    // A null result from the parser also ends handling, so nothing is routed,
                    // tracked or passed to PushManager.
                    MessageInfo info = MessageInfoParser.parseMessageInfoFromJSONObject(pushJSONObject);
                    if (info == null) {
                        return;
                    }
                    Logger.tag(TAG).info(info.toString());
                    // Declared outside the try so the statistics block can report it; it stays
                    // empty if the response params fail to parse.
                    String routeUrl = "";
                    try {
                        JSONObject jsonObject = new JSONObject(info.getResponseParams());
                        routeUrl = jsonObject.optString("noticeBarUrl");
                        if (routeUrl.contains("?")) {
                            routeUrl += "&pushArriveId=" + info.getServerId();
                        } else {
                            routeUrl += "?pushArriveId=" + info.getServerId();
                        }
                        // This tests the raw field rather than routeUrl, which always carries the
                        // suffix and is never empty, so a missing noticeBarUrl skips navigation.
                        if (!TextUtils.isEmpty(jsonObject.optString("noticeBarUrl"))) {
                            ARouter.getInstance().build(Uri.parse(routeUrl)).navigation();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A clientStat of 1 turns on the click analytics event.
                    if (info.getClientStat() == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_ID, info.getServerId());
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_NAME, info.getTitle());
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_SECOND_NAME, info.getContent());
                            // The response params are parsed a second time; if this throws, the
                            // track call below is skipped, because it sits inside the same try.
                            JSONObject responseParamsJson = new JSONObject(info.getResponseParams());
                            JSONObject businessParamsJson = responseParamsJson.optJSONObject("businessParams");
                            if (businessParamsJson != null) {
                                // optBoolean gives false and optString gives "" when these keys
                                // are absent.
                                boolean is_push_by_background = businessParamsJson.optBoolean("is_push_by_background");
                                String push_sponsor = businessParamsJson.optString("push_sponsor");
                                jsonObject.put("is_push_by_background", is_push_by_background);
                                jsonObject.put("push_sponsor", push_sponsor);
                            }
                            // Records the suffixed URL, or an empty string if the routing block
                            // failed before assigning it.
                            jsonObject.put("push_arouter", routeUrl);
                            SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_BAR_CLICK, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs last and whether or not routing or tracking threw, since their
                    // JSONExceptions are caught above.
                    pushManager.handlePushDataNotNotification(info);
                }
            }
        }
    }

    /**
     * Push state is only logged here and not stored.
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        Logger.debug("华为推送push state", "" + pushState);
    }

}
