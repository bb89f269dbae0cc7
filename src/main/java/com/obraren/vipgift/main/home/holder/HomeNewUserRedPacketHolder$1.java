/*
 * Click handler for the unopened red packet. A user with no access token is sent into the
 * auto-login flow. A signed-in user instead triggers an analytics event, then a check through the
 * holder's MallNetModel of whether the four-gift red packet can be opened. That check reports its
 * result and its errors to listeners that receive this handler.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;

class HomeNewUserRedPacketHolder$1 implements View.OnClickListener {
  final HomeNewUserRedPacketHolder holder;

  final View itemView;

  HomeNewUserRedPacketHolder$1(HomeNewUserRedPacketHolder holder, View itemView) {
    this.holder = holder;
    this.itemView = itemView;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(final View v) {
    // A null token is treated as not logged in, and the login request uses the red packet layout's
    // context and a fixed source label.
    if (AccountTokenHelper.getAccessToken() == null) {
      // 未登陆，直接自动登陆
      AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("淘宝购物车", holder.mRedPacketLayout.getContext(), null);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    } else {
      try {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed, so the event is still tracked with whatever the object
        // holds.
        try {
          jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "red_packet_layout");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
        holder.mMallNetModel.checkUserCanOpenFourGiftRedPacket(new FourGiftRedPacketCheckListener(this),
                new FourGiftRedPacketCheckErrorListener(this));
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtils.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败5" + e.getLocalizedMessage());
      }
      // The click is reported to the analytics helper in both branches, after the branch's own
      // work.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  }
}
