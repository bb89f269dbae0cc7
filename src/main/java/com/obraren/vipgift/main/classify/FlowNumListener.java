package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * 商品流计数按钮的“回到顶部”：列表回到最上面，计数收起
 */
class FlowNumListener implements CommonFlowNumView.FlowNumListener {

    private final ClassifyPageFragment fragment;

    FlowNumListener(ClassifyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnToTop() {
        fragment.mDy = 0;
        fragment.mRecyclerView.scrollToPosition(0);
        fragment.mFlowNumView.hide();
    }
}
