package com.obraren.vipgift.main.search;

import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * 商品数提示上的“回到顶部”
 */
class NewComerSpikeView implements CommonFlowNumView.FlowNumListener {
    final SearchFragment fragment;

    NewComerSpikeView(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnToTop() {
        fragment.mRecyclerView.scrollToPosition(0);
        fragment.mDy = 0;
        fragment.mFlowNumView.hide();
    }
}
