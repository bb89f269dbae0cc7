package com.obraren.vipgift.main.search;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 追加推荐商品
 */
class UpdateRecommendDataRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<ProductInfo> productInfoList;

    UpdateRecommendDataRunnable(SearchResultFragment fragment, List<ProductInfo> productInfoList) {
        this.fragment = fragment;
        this.productInfoList = productInfoList;
    }

    @Override
    public void run() {
        if (fragment.mAdapter != null && productInfoList != null) {
            List<ProductInfo> list = new java.util.ArrayList<>(fragment.mAdapter.getRecommendList());
            list.addAll(productInfoList);
            fragment.mAdapter.setRecommendList(list);
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
