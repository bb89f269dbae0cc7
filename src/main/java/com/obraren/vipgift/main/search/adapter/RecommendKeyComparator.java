package com.obraren.vipgift.main.search.adapter;

import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.Comparator;

/**
 * 按插入位置排
 */
class RecommendKeyComparator implements Comparator<RecommendKeyBean> {
    final SearchResultListAdapter adapter;

    RecommendKeyComparator(SearchResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(RecommendKeyBean a, RecommendKeyBean b) {
        return Integer.compare(a.getInsertPosition(), b.getInsertPosition());
    }
}
