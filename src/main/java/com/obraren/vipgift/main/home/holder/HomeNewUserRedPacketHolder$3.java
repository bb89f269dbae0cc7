/*
 * Click handler for the module title image. It opens the module's more-action target when the view
 * carries a tag, and bindData attaches it only when the module has more content.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

class HomeNewUserRedPacketHolder$3 implements View.OnClickListener {
  final HomeNewUserRedPacketHolder holder;

  final HomeModuleBean bean;

  HomeNewUserRedPacketHolder$3(HomeNewUserRedPacketHolder holder,
                               HomeModuleBean bean) {
    this.holder = holder;
    this.bean = bean;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // bindData sets the tag to the bean just before attaching this handler. A null tag skips
    // navigation, but the click is still tracked.
    if (v.getTag() != null) {
      NavigationUtils.navigation(bean.getMoreAction(), holder.mTitleImg.getContext());
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
