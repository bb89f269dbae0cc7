/*
 * Receives OPPO push callbacks. Command and app messages go straight to the SDK base class. Data
 * messages are also parsed as JSON into a MessageInfo, which is then handed to PushManager, the
 * navigator's URI routing and the arrival statistics, in that order.
 */
package com.obraren.vipgift.push.service;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.PushNavigator;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

import com.coloros.mcssdk.AppMessage;
import com.coloros.mcssdk.CommandMessage;
import com.coloros.mcssdk.DataMessage;

public class OPPOPushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, DataMessage commandMessage) {
        super.processMessage(context, commandMessage);
        try {
            // Content that is not valid JSON throws on the next line, so none of the three
            // handlers below runs for it; the exception is only printed.
            String content = commandMessage.getContent();
            JSONObject jsonObject = new JSONObject(content);
            final MessageInfo messageInfo = MessageInfoParser.parseMessageInfoFromJSONObject(jsonObject);
            PushManager.getInstance(context).handlePushDataNotNotification(messageInfo);
            PushNavigator.routeUriNavigation(messageInfo);
            PushNavigator.statisticsPushBarArriveId(messageInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        // Unlike the other two overloads, this one passes the application context to the base
        // class.
        super.processMessage(context.getApplicationContext(), appMessage);
    }

}
