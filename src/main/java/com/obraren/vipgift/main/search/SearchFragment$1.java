/*
 * Retry handler for the fragment's error view. It puts the error view into its loading state, asks
 * the presenter to reload the fragment's tab id, and then reports the click to analytics.
 */
package com.obraren.vipgift.main.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchFragment$1 implements View.OnClickListener {
  SearchFragment$1(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.fragment.mErrorView.startLoading();
    this.fragment.mPresenter.loadData(this.fragment.mTabId);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  final SearchFragment fragment;
}
