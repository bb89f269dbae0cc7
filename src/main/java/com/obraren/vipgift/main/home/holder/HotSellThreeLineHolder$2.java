/*
 * Click handler for the second product slot of a three-item row. On each click it reads the item
 * stored as that slot's tag and opens that item's action route.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

class HotSellThreeLineHolder$2 implements View.OnClickListener {
    final HotSellThreeLineHolder holder;

    HotSellThreeLineHolder$2(HotSellThreeLineHolder hotSellThreeLineHolder) {
        this.holder = hotSellThreeLineHolder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClassifyInfosBean tag = (ClassifyInfosBean) this.holder.mLayoutTwo.getTag();
        // The tag is null until bindData has filled this slot. The click is then still tracked,
        // but nothing opens.
        if (tag != null) {
            NavigationUtils.navigation(tag.getAction(), this.holder.itemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
