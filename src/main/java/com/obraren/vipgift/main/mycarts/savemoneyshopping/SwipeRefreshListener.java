package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling a save-money list down loads it again from its first page.
 */
final class SwipeRefreshListener implements OnRefreshListener {

    private final BaseSaveMoneyShoppingCarFragment fragment;

    SwipeRefreshListener(BaseSaveMoneyShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.reloadLoad();
    }
}
