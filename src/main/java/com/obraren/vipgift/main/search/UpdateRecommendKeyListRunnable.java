package com.obraren.vipgift.main.search;

import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.List;

/**
 * 插在结果里的推荐词（在这一页商品放进列表时排好位置）
 */
class UpdateRecommendKeyListRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<RecommendKeyBean> recommendKeyBeans;

    UpdateRecommendKeyListRunnable(SearchResultFragment fragment, List<RecommendKeyBean> recommendKeyBeans) {
        this.fragment = fragment;
        this.recommendKeyBeans = recommendKeyBeans;
    }

    @Override
    public void run() {
        if (fragment.mAdapter != null) {
            fragment.mAdapter.setRecommendKeyList(recommendKeyBeans);
        }
    }
}
