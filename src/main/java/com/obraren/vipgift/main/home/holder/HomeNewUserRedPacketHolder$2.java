/*
 * Click handler for the opened coupon area. It opens the coupon page URL from AgreementUrlProvider
 * in the clicked view's context, then records the four-gift analytics event with the button name
 * coupon_click.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementUrlProvider;

class HomeNewUserRedPacketHolder$2 implements View.OnClickListener {
  final HomeNewUserRedPacketHolder holder;

  HomeNewUserRedPacketHolder$2(HomeNewUserRedPacketHolder holder) {
    this.holder = holder;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    NavigationUtils.navigation(AgreementUrlProvider.getCouponUrl(), v.getContext());
    JSONObject jsonObject = new JSONObject();
    // A JSONException on the put is only printed. Navigation has already happened by then, and the
    // event is still sent, possibly without the button name.
    try {
      jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "coupon_click");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
