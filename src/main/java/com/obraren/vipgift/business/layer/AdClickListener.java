/*
 * Click handler for the cover layer's image. It reads the LayerItemBean stored on the view,
 * reports a click event, opens the item's action and then closes the dialog.
 */
package com.obraren.vipgift.business.layer;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

class AdClickListener implements View.OnClickListener {
    final CommonCoverLayerDialog dialog;

    AdClickListener(CommonCoverLayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag key matches the one start() uses when it binds the item to the image view.
        LayerItemBean bean = (LayerItemBean) v.getTag(R.id.adv_iv);
        dialog.trackPopShow(String.valueOf(bean.getId()), bean.getTitle(), dialog.pageTitle, false, bean.getDescription(), String.valueOf(bean.getmModuleId()), (bean.getType() != null && bean.getType().equals(3)));
        // The path id joins tab and item, so tab 3 and item 42 give "T3_E42". That id and the
        // fixed popup source label are appended to the action url before navigating with the
        // application context.
        NavigationUtils.navigation(CommonCoverLayerDialog.setProFatherSource(CommonCoverLayerDialog.setPathId(bean.getAction(), "T" + dialog.tabId + "_E" + bean.getId()), "弹窗"), dialog.appContext);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
