/*
 * Click handler for the header's guide entry: it opens a fixed in-app web page route, then records
 * the click.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

class LegendaryHeadViewHolder$4 implements View.OnClickListener {
    final LegendaryHeadViewHolder holder;
    final View itemView;

    LegendaryHeadViewHolder$4(LegendaryHeadViewHolder legendaryHeadViewHolder, View view) {
        this.holder = legendaryHeadViewHolder;
        this.itemView = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The route string carries the page title and the URL-encoded page address as query
        // parameters. The application context, not the view's own context, is passed to the
        // navigation call.
        NavigationUtils.navigation("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=找券指南&withHead=true&usePost=false&htmlUrl=https%3a%2f%2fcoupon-guide.example%2fqn%2fcommon%3ffunid%3d42",
                this.itemView.getContext().getApplicationContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
