package com.obraren.vipgift.main.saleRanking;

import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * 榜单计数按钮的“回到顶部”：列表回到最上面，计数收起
 */
class LeaderboardFlowNumListener implements CommonFlowNumView.FlowNumListener {

    private final LeaderboardPageFragment fragment;

    LeaderboardFlowNumListener(LeaderboardPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnToTop() {
        fragment.mDy = 0;
        fragment.mRecycleView.scrollToPosition(0);
        fragment.mFlowNumView.hide();
    }
}
