/*
 * Handles vivo push notification clicks. It turns the message params into a MessageInfo and hands
 * it to PushManager's non-notification handler. It then delegates routing and click statistics to
 * PushNavigator, in that order.
 */
package com.obraren.vipgift.push.receiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.PushNavigator;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import org.json.JSONObject;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // Builds the JSON object from the params map returned by getParams.
        JSONObject jsonObject = new JSONObject(upsNotificationMessage.getParams());
        MessageInfo messageInfo = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
        PushManager.getInstance(context).handlePushDataNotNotification(messageInfo);
        PushNavigator.routeUriNavigation(messageInfo);
        PushNavigator.statisticsPushBarClickId(messageInfo);
    }

    /**
     * The registration id is not stored or passed to PushManager here.
     */
    @Override
    public void onReceiveRegId(Context context, String s) {

    }
}
