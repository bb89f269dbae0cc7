package com.obraren.vipgift.main.search;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 结果少时列表下方的推荐商品
 */
class SetRecommendListRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<ProductInfo> productInfoList;

    SetRecommendListRunnable(SearchResultFragment fragment, List<ProductInfo> productInfoList) {
        this.fragment = fragment;
        this.productInfoList = productInfoList;
    }

    @Override
    public void run() {
        if (fragment.mAdapter != null) {
            fragment.mAdapter.setRecommendList(productInfoList);
        }
    }
}
