/*
 * Receives Getui push callbacks. Most lifecycle callbacks only log, a new client id is forwarded
 * to PushManager, and transmitted messages go through handleMessagePayload. That method decodes
 * the payload bytes to a string, parses it to JSON and then to a MessageInfo, and lets PushManager
 * show it as a notification. When the message asks for client statistics, it also reports a
 * push-arrive event to Sensors Analytics. Any failed step before the notification ends processing
 * silently.
 */
package com.obraren.vipgift.push.service;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.DebugFlags;

public class PushReceiverIntentService extends GTIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.tag("GTIntentService").e("onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger.tag("GTIntentService").e("onReceiveMessageData -> msg = " + msg.toString());
        handleMessagePayload(msg);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.tag("GTIntentService").e("onReceiveClientId -> clientid = " + clientid);
        // The client id is passed on with the fixed first argument 1; among these callbacks, only
        // this one forwards anything to PushManager.
        PushManager.getInstance(context).updateClientID(1, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.tag("GTIntentService").e("onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.tag("GTIntentService").e("onReceiveCommandResult -> msg = " + cmdMessage.toString());
    }

    private void handleMessagePayload(GTTransmitMessage message) {
        if (null == message) return;

        if (DebugFlags.isDebug() == true) {
            Logger.tag("GTIntentService").e("MessageId = " + message.getMessageId(), " --- PayloadId = " + message.getPayloadId() + " --- TaskId = " + message.getTaskId());
        }

        PushManager pushManager = PushManager.getInstance(getApplicationContext());

        byte[] payload = message.getPayload();
        if (null != payload) {
            // The bytes are decoded with the platform default charset, since no charset is given.
            String payloadstr = new String(payload);
            if (DebugFlags.isDebug()) {
                Logger.tag("GTIntentService").e("Payload: " + payloadstr);
            }
            JSONObject jsonObject = null;

            // A null payload, or one that decodes to an empty string, skips all further work
            // without logging.
            if (!TextUtils.isEmpty(payloadstr)) {
                try {
                    jsonObject = new JSONObject(payloadstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when the payload is not valid JSON; the parse error was only printed.
                if (null == jsonObject) return;

                final MessageInfo messageInfo = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
                if (null == messageInfo) return;

                Logger.tag("GTIntentService").i(messageInfo.toString());

                pushManager.handlePushDataByNotification(messageInfo);

                // 统计
                if (messageInfo.getClientStat() == 1) {
                    // Statistics are sent only when getClientStat() returns exactly 1; any other
                    // value still shows the notification but records no arrival.
                    JSONObject jsonBase = new JSONObject();
                    try {
                        jsonBase.put(StatisticsKeys.PUSH_ARRIVE_ID, messageInfo.getServerId());
                        jsonBase.put(StatisticsKeys.PUSH_ARRIVE_NAME, messageInfo.getTitle());
                        jsonBase.put(StatisticsKeys.PUSH_ARRIVE_SECOND_NAME, messageInfo.getContent());
                        // If the response params are not valid JSON, this throws and the catch
                        // below skips push_arouter and the two new-name fields. The event is still
                        // tracked with the id, title and content already put.
                        final JSONObject jsonObjectParams = new JSONObject(messageInfo.getResponseParams());
                        final JSONObject jsonObjectBusiness = jsonObjectParams.optJSONObject("businessParams");
                        if (jsonObjectBusiness != null) {
                            // Missing keys fall back to false and the empty string, so both fields
                            // are always written when businessParams is an object.
                            boolean isBackground = jsonObjectBusiness.optBoolean("is_push_by_background");
                            String sponsor = jsonObjectBusiness.optString("push_sponsor");
                            jsonBase.put("is_push_by_background", isBackground);
                            jsonBase.put("push_sponsor", sponsor);
                        }
                        jsonBase.put("push_arouter", jsonObjectParams.optString("noticeBarUrl"));
                        jsonBase.put(StatisticsKeys.PUSH_ARRIVE_NAME_NEW, messageInfo.getTitleNew());
                        jsonBase.put(StatisticsKeys.PUSH_ARRIVE_SECOND_NAME_NEW, messageInfo.getContentNew());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_ARRIVE, jsonBase);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
