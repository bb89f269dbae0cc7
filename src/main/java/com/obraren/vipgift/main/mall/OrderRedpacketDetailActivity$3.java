/*
 * Click listener for the share button. It records a Sensors Data "assistance_activities_father"
 * event describing the share, then starts the share flow in the activity and reports the click to
 * auto-tracking. The event is sent before sharing starts, so it is recorded even when sharing
 * stops to bind WeChat.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRedpacketDetailActivity$3 implements View.OnClickListener {
  final OrderRedpacketDetailActivity activity;

  OrderRedpacketDetailActivity$3(OrderRedpacketDetailActivity paramOrderRedpacketDetailActivity) {
    this.activity = paramOrderRedpacketDetailActivity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    JSONObject param = new JSONObject();
    try
    {
      param.put(StatisticsKeys.ACTIVITY_TYPE, "好友助力拆购物红包");
      param.put(StatisticsKeys.ACTIVITY_STATE, "点击分享");
      param.put(StatisticsKeys.ACTIVITY_STATE_ORDER, 4);
      param.put(StatisticsKeys.SHARE_PLATFORM, "微信好友");
      // The order id and both amounts are read from the activity's fields, so they hold whatever
      // values those fields have at click time.
      param.put(StatisticsKeys.TAOBAO_ORDER_ID, this.activity.orderId);
      param.put(StatisticsKeys.RED_PACKET_MONEY_ALL, this.activity.mTotalAmount);
      param.put(StatisticsKeys.RED_PACKET_MONEY_OWNED, this.activity.mCurrentAmount);
      param.put(StatisticsKeys.IS_IN_NATIVE, true);
      SensorsDataAPI.sharedInstance().track("assistance_activities_father", param);
    }
    catch (JSONException e)
    {
      // A JSON failure drops the event but not the share below.
      e.printStackTrace();
    }
    this.activity.redpacketHelpShare();
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
}
