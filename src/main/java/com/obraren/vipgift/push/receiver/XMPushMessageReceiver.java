/*
 * Handles MiPush callbacks. Pass-through, arrived and clicked messages each parse their content as
 * JSON into a MessageInfo and pass it to PushManager: pass-through messages go to the notification
 * handler, arrived and clicked ones to the non-notification handler. Arrive paths track a
 * push-arrive event, and the click path navigates to noticeBarUrl with pushArriveId appended and
 * tracks a bar-click event, both only when clientStat is 1. Command results update per-instance
 * fields and are logged, and a successful register in onCommandResult also reports the
 * registration id to PushManager as client id type 2.
 */
package com.obraren.vipgift.push.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.R;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * 小米消息接收广播
 */
public class XMPushMessageReceiver extends PushMessageReceiver {

    /**
     * Log tag used by every callback in this receiver.
     */
    private String TAG = "小米推送";
    /**
     * Registration id taken from the first argument of a successful register result.
     */
    private String mRegId;
    /**
     * Last alias seen, set by alias commands or by an arrived message that has no topic.
     */
    private String mAlias;
    private String mAccount;
    /**
     * mStartTime and mEndTime take the first and second arguments of a successful accept-time
     * command.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Last topic seen, set by topic commands or by an arrived message.
     */
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e(TAG, "收到一条透传消息=" + message.toString());
        String msg = message.getContent();
        PushManager pushManager = PushManager.getInstance(context);
        JSONObject jsonObject = null;
        // Null or empty content ends handling without calling PushManager or tracking anything.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            try {
                jsonObject = new JSONObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Content that is not a JSON object leaves jsonObject null and ends handling.
            if (jsonObject == null) {
                return;
            }
            MessageInfo info = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
            if (info == null) {
                return;
            }
            Logger.tag(TAG).info(info.toString());
            // The message is handed to the notification handler before the arrive event is
            // tracked.
            pushManager.handlePushDataByNotification(info);

            if (info.getClientStat() == 1) {
                // Created outside the try, so the event is tracked even after a JSONException,
                // holding the fields put before it.
                JSONObject jsonObjectStat = new JSONObject();
                try {
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_ID, info.getServerId());
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_NAME, info.getTitle());
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_SECOND_NAME, info.getContent());
                    JSONObject responseParamsJson = new JSONObject(info.getResponseParams());
                    JSONObject businessParamsJson = responseParamsJson.optJSONObject("businessParams");
                    if (businessParamsJson != null) {
                        boolean is_push_by_background = businessParamsJson.optBoolean("is_push_by_background");
                        String push_sponsor = businessParamsJson.optString("push_sponsor");
                        jsonObjectStat.put("is_push_by_background", is_push_by_background);
                        jsonObjectStat.put("push_sponsor", push_sponsor);
                    }
                    // The raw noticeBarUrl is recorded, with no pushArriveId suffix.
                    jsonObjectStat.put("push_arouter", responseParamsJson.optString("noticeBarUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_ARRIVE, jsonObjectStat);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e(TAG, "onNotificationMessageClicked is called. " + message.toString());
        String msg = message.getContent();
        PushManager pushManager = PushManager.getInstance(context);
        JSONObject jsonObject = null;
        if (msg != null && !TextUtils.isEmpty(msg)) {
            try {
                jsonObject = new JSONObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            MessageInfo info = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
            if (info == null) {
                return;
            }
            Logger.tag(TAG).info(info.toString());
            // Here the handover comes before routing, while the HMS click receiver calls the same
            // handler only after routing and tracking.
            pushManager.handlePushDataNotNotification(info);
            // One try wraps routing and statistics, so response params that fail to parse skip
            // both navigation and the click event.
            try {
                JSONObject noticeBarJson = new JSONObject(info.getResponseParams());
                String routeUrl = noticeBarJson.optString("noticeBarUrl");
                if (routeUrl.contains("?")) {
                    routeUrl += "&pushArriveId=" + info.getServerId();
                } else {
                    routeUrl += "?pushArriveId=" + info.getServerId();
                }
                // This tests the raw field, because the suffixed routeUrl is never empty.
                if (!TextUtils.isEmpty(noticeBarJson.optString("noticeBarUrl"))) {
                    ARouter.getInstance().build(Uri.parse(routeUrl)).navigation();
                }

                if (info.getClientStat() == 1) {
                    JSONObject jsonObjectStat = new JSONObject();
                    jsonObjectStat.put(StatisticsKeys.PUSH_BAR_CLICK_ID, info.getServerId());
                    jsonObjectStat.put(StatisticsKeys.PUSH_BAR_CLICK_NAME, info.getTitle());
                    jsonObjectStat.put(StatisticsKeys.PUSH_BAR_CLICK_SECOND_NAME, info.getContent());
                    // The response params are parsed again for the statistics payload.
                    JSONObject responseParamsJson = new JSONObject(info.getResponseParams());
                    JSONObject businessParamsJson = responseParamsJson.optJSONObject("businessParams");
                    if (businessParamsJson != null) {
                        boolean is_push_by_background = businessParamsJson.optBoolean("is_push_by_background");
                        String push_sponsor = businessParamsJson.optString("push_sponsor");
                        jsonObjectStat.put("is_push_by_background", is_push_by_background);
                        jsonObjectStat.put("push_sponsor", push_sponsor);
                    }
                    // Records the URL with the pushArriveId suffix, unlike the arrive events.
                    jsonObjectStat.put("push_arouter", routeUrl);
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_BAR_CLICK, jsonObjectStat);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e(TAG, "onNotificationMessageArrived is called. " + message.toString());
        // The content is formatted into a string resource and used only for the log line below.
        String log = context.getString(R.string.arrive_notification_message, message.getContent());
        // Topic takes priority; the alias is only recorded when the message carries no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.e(TAG, getSimpleDate() + "    " + log);
        JSONObject jsonObject = null;
        String msg = message.getContent();
        PushManager pushManager = PushManager.getInstance(context);
        // Null or empty content skips parsing, handling and tracking.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            try {
                jsonObject = new JSONObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            MessageInfo info = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
            if (info == null) {
                return;
            }
            Logger.tag(TAG).info(info.toString());
            // An arrived message goes to the non-notification handler before the arrive event is
            // tracked.
            pushManager.handlePushDataNotNotification(info);

            if (info.getClientStat() == 1) {
                // A JSONException leaves the event with the fields put so far, and it is still
                // tracked below.
                JSONObject jsonObjectStat = new JSONObject();
                try {
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_ID, info.getServerId());
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_NAME, info.getTitle());
                    jsonObjectStat.put(StatisticsKeys.PUSH_ARRIVE_SECOND_NAME, info.getContent());
                    JSONObject responseParamsJson = new JSONObject(info.getResponseParams());
                    JSONObject businessParamsJson = responseParamsJson.optJSONObject("businessParams");
                    if (businessParamsJson != null) {
                        boolean is_push_by_background = businessParamsJson.optBoolean("is_push_by_background");
                        String push_sponsor = businessParamsJson.optString("push_sponsor");
                        jsonObjectStat.put("is_push_by_background", is_push_by_background);
                        jsonObjectStat.put("push_sponsor", push_sponsor);
                    }
                    jsonObjectStat.put("push_arouter", responseParamsJson.optString("noticeBarUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_ARRIVE, jsonObjectStat);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils2.cptLog(TAG + "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Guards against a null or short argument list; a one-element list gives cmdArg1 its value
        // and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // Each command is matched by exact string; an unmatched one just logs the result's reason.
        if ("register".equals(command)) {
            // A result code of 0 is treated as success; any other code logs the failure text from
            // resources or the reason.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
                LogUtils2.cptLog(TAG + "注册成功 regid=" + mRegId);
                // Only this branch reports the id to PushManager; the failure branch leaves mRegId
                // unchanged.
                PushManager.getInstance(context).updateClientID(2, mRegId);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The alias commands store their argument on success, so mAlias holds the alias
                // from the last successful set or unset.
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unset also stores the argument, so mAlias names the alias just removed, not an
                // empty value.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The topic commands follow the same pattern, with mTopic holding the last
                // successfully touched topic.
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The first argument is the start and the second the end of the accept-time
                // window; either may be null if arguments are missing.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Commands not matched above log the reason text from the result.
            log = message.getReason();
        }
        LogUtils2.cptLog(TAG + getSimpleDate() + "    " + log);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // "hh" is the 12-hour hour with no AM/PM marker, so 14:05:09 on 3 March formats as "03-03
        // 02:05:09".
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Handles only the register command. It stores mRegId on success but does not call
     * PushManager, unlike onCommandResult.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils2.cptLog(TAG + "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only the first argument is read, since register carries just the id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            // Any other command logs the reason text from the result.
            log = message.getReason();
        }
        LogUtils2.cptLog(TAG + log);
    }

}
