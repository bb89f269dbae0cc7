package com.obraren.vipgift.main.search.view;

import android.view.View;

import com.obraren.vipgift.base.utils.KeyboardUtils;

/**
 * 开始搜索后收起键盘和联想词
 */
class DelayedSearchTask implements Runnable {
    final SearchKeyLayout layout;

    DelayedSearchTask(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.relevanceList != null) {
            layout.relevanceList.setVisibility(View.GONE);
            layout.recommendScroll.setVisibility(View.VISIBLE);
            KeyboardUtils.hideKeyBoard(layout.getContext(), layout.searchEdit);
        }
    }
}
