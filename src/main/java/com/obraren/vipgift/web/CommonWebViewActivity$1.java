/*
 * Back-button click handler for the standard action bar. It runs the activity's clickBackBtn
 * routing, which picks the page callback, a dialog, WebView history or finish, and then reports
 * the click.
 */
package com.obraren.vipgift.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$1 implements View.OnClickListener {
    final CommonWebViewActivity activity;

    CommonWebViewActivity$1(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.activity.clickBackBtn();
        // Tracking runs after the back handling, so the click is recorded even when clickBackBtn
        // has just called finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
