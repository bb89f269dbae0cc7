package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * The count bubble's arrow takes a save-money list back to its top.
 */
final class FlowNumListener implements CommonFlowNumView.FlowNumListener {

    private final BaseSaveMoneyShoppingCarFragment fragment;

    FlowNumListener(BaseSaveMoneyShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnToTop() {
        fragment.listScrollTop();
    }
}
