package com.obraren.vipgift.main.search;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.List;

class ReturnRedLayerUpdateRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<RebateRedpacksBean> rebateRedpacks;

    ReturnRedLayerUpdateRunnable(SearchResultFragment fragment, List<RebateRedpacksBean> rebateRedpacks) {
        this.fragment = fragment;
        this.rebateRedpacks = rebateRedpacks;
    }

    @Override
    public void run() {
        fragment.mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacks);
    }
}
