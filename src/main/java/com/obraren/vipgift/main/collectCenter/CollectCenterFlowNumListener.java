package com.obraren.vipgift.main.collectCenter;

import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * The count bubble's arrow takes the collect list back to its top.
 */
final class CollectCenterFlowNumListener implements CommonFlowNumView.FlowNumListener {

    private final CollectCenterFragment fragment;

    CollectCenterFlowNumListener(CollectCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnToTop() {
        if (fragment.mAdapter != null) {
            fragment.mLayoutManager.scrollToPosition(0);
        }
    }
}
