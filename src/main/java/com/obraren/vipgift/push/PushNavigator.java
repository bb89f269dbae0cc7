package com.obraren.vipgift.push;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.push.data.MessageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a vendor channel does with a message it showed itself: open its {@code noticeBarUrl} with
 * the {@code pushArriveId}, and count the arrival or tap (only when {@code clientStat} is 1), as the
 * other receivers do inline.
 */
public class PushNavigator {

    public static void routeUriNavigation(MessageInfo info) {
        if (info == null) {
            return;
        }
        String routeUrl = routeUrl(info);
        if (TextUtils.isEmpty(routeUrl)) {
            return;
        }
        routeUrl += (routeUrl.contains("?") ? "&" : "?") + "pushArriveId=" + info.getServerId();
        ARouter.getInstance().build(Uri.parse(routeUrl)).navigation();
    }

    public static void statisticsPushBarClickId(MessageInfo info) {
        track(info, StatisticsEvents.PUSH_BAR_CLICK, StatisticsKeys.PUSH_BAR_CLICK_ID,
                StatisticsKeys.PUSH_BAR_CLICK_NAME, StatisticsKeys.PUSH_BAR_CLICK_SECOND_NAME);
    }

    public static void statisticsPushBarArriveId(MessageInfo info) {
        track(info, StatisticsEvents.PUSH_ARRIVE, StatisticsKeys.PUSH_ARRIVE_ID,
                StatisticsKeys.PUSH_ARRIVE_NAME, StatisticsKeys.PUSH_ARRIVE_SECOND_NAME);
    }

    private static void track(MessageInfo info, String event, String idKey, String nameKey, String secondNameKey) {
        if (info == null || info.getClientStat() != 1) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(idKey, info.getServerId());
            properties.put(nameKey, info.getTitle());
            properties.put(secondNameKey, info.getContent());
            JSONObject businessParams = new JSONObject(info.getResponseParams()).optJSONObject("businessParams");
            if (businessParams != null) {
                properties.put("is_push_by_background", businessParams.optBoolean("is_push_by_background"));
                properties.put("push_sponsor", businessParams.optString("push_sponsor"));
            }
            properties.put("push_arouter", routeUrl(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    private static String routeUrl(MessageInfo info) {
        try {
            return new JSONObject(info.getResponseParams()).optString("noticeBarUrl");
        } catch (Exception e) {
            return "";
        }
    }
}
