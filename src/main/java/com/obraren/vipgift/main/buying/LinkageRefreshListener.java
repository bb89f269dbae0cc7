package com.obraren.vipgift.main.buying;

import com.obraren.vipgift.main.linkage.LinkageLayout;

/**
 * 列表滚到头部以下时关掉下拉刷新，回到顶上再打开
 */
class LinkageRefreshListener implements LinkageLayout.RefreshListener {

    private final PanicBuyingViewActivity activity;

    LinkageRefreshListener(PanicBuyingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isRefresh) {
        activity.mRefreshLayout.setRefreshEnabled(isRefresh);
    }
}
