package com.obraren.vipgift.business.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PopInfo;
import unnamed.TwoFloorStatisticsBean;

/**
 * 运营弹窗的曝光和点击统计
 */
public class OperationStatistics {

    public static void trackPopShow(PopInfo info) {
        track(StatisticsEvents.POP_SHOW, info);
    }

    public static void trackPopClick(PopInfo info) {
        track(StatisticsEvents.POP_CLICK, info);
    }

    /**
     * 首页二楼的统计：下拉、点图标、打开
     */
    public static void trackTwoFloor(TwoFloorStatisticsBean bean) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", bean.activity_state);
            properties.put("activity_state_order", bean.activity_state_order);
            SensorsDataAPI.sharedInstance().track("two_floor", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 已购买商品未进入下单成功页（properties 见 TuneUpHelper.newTuneUp）
     */
    public static void trackOperatedGoodsNotOrderSuccess(JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.OPERATED_GOODS_NOT_ORDER_SUCCESS, properties);
    }

    private static void track(String event, PopInfo info) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", info.title);
            if (info.popButtonElement != null) {
                properties.put("pop_button_element", info.popButtonElement);
            }
            if (info.action != null) {
                properties.put("pop_action", info.action);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
