/*
 * Installed by the fragment as the error view's button listener, this puts the error view into its
 * loading state, requests page 1 again for the fragment's current category, leaf and sort ids,
 * then reports the click to the analytics helper.
 */
package com.obraren.vipgift.main.classify;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClassifySecondPageFragment$1 implements View.OnClickListener {
    final ClassifySecondPageFragment fragment;

    ClassifySecondPageFragment$1(ClassifySecondPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mErrorView.startLoading();
        fragment.mInfoPresenter.loadClassifySecondData(1, fragment.mCategoryId, fragment.mCategoryLeaf, fragment.mSortId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
