package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The search box opens the search page with the box's hint.
 */
class LegendaryHeadViewHolder$3 implements View.OnClickListener {
    final LegendaryHeadViewHolder holder;

    LegendaryHeadViewHolder$3(LegendaryHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object hint = holder.mTvSearchDefault.getTag();
        ARouter.getInstance().build("/search/SearchActivity")
                .withString("searchEntrance", "首页搜索")
                .withString("hint", hint == null ? null : hint.toString())
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
