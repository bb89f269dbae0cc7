/*
 * Receives the HMS push token and pass-through message callbacks. The token is passed to
 * PushManager as client id type 3. A message payload is decoded to a string, parsed into a JSON
 * object and then into a MessageInfo. When clientStat is 1, an arrive event is tracked with the
 * message id, title, content, business flags and noticeBarUrl. The message is then handed to
 * PushManager's notification handler, and onPushMsg returns false on every path.
 */
package com.obraren.vipgift.push.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public class HuaweiPushReceiver extends PushReceiver {
    private static final String TAG = "华为推送";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Logger.debug(TAG + "Token>>>" + token);
        // 3 is the client id type this receiver reports; the MiPush receiver reports type 2.
        PushManager.getInstance(context).updateClientID(3, token);
    }


    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle bundle) {
        Logger.debug(TAG + "收到华为推送消息");
        //CP可以自己解析消息内容，然后做相应的处理
        if (msgBytes != null) {
            // This UTF-8 decoding only feeds the debug log; the content that is parsed is decoded
            // again below.
            try {
                String content = new String(msgBytes, "UTF-8");
                Logger.debug("---------" + TAG + "----------", content);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            PushManager pushManager = PushManager.getInstance(context);

            // The single-argument String constructor decodes with the platform default charset.
            String content = new String(msgBytes);
            JSONObject jsonObject = null;
            // An empty payload skips all handling and falls through to return false.
            if (!TextUtils.isEmpty(content)) {
                try {
                    jsonObject = new JSONObject(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A payload that is not a JSON object leaves jsonObject null, so handling stops
                // here.
                if (jsonObject == null) {
                    return false;
                }
                MessageInfo info = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
                if (info == null) {
                    return false;
                }
                Logger.tag(TAG).info(info.toString());
                if (info.getClientStat() == 1) {
                    // Created outside the try so the event is still tracked after a JSONException,
                    // holding only the fields put before the failure. If the response params fail
                    // to parse, it carries id, title and content but no business fields or
                    // push_arouter.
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
                        // Records the raw noticeBarUrl, without the pushArriveId suffix that the
                        // click paths add.
                        jsonObjectStat.put("push_arouter", responseParamsJson.optString("noticeBarUrl"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_ARRIVE, jsonObjectStat);
                }

                // Runs after the arrive event is tracked and whatever clientStat is.
                pushManager.handlePushDataByNotification(info);
            }
        }
        return false;
    }
}
