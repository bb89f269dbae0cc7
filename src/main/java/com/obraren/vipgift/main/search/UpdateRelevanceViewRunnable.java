package com.obraren.vipgift.main.search;

import android.view.View;

import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

/**
 * 结果页顶部的相关搜索词，没有时隐藏
 */
class UpdateRelevanceViewRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<KeyBean> keyBeans;

    UpdateRelevanceViewRunnable(SearchResultFragment fragment, List<KeyBean> keyBeans) {
        this.fragment = fragment;
        this.keyBeans = keyBeans;
    }

    @Override
    public void run() {
        if (fragment.mRecommentWordAdapter == null) {
            return;
        }
        fragment.mRecommentWordAdapter.setData(keyBeans);
        fragment.mRecommentWordAdapter.notifyDataSetChanged();
        fragment.mRecommentWordView.setVisibility(keyBeans == null || keyBeans.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
