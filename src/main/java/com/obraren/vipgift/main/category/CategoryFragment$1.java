/*
 * Serves as the error view's refresh-button listener in CategoryFragment: it restarts the error
 * view's loading state, asks the presenter to reload network data, then reports the click to
 * Sensors analytics.
 */
package com.obraren.vipgift.main.category;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategoryFragment$1 implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryFragment$1(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.fragment.mErrorView.startLoading();
        this.fragment.mPresenter.loadNetData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
