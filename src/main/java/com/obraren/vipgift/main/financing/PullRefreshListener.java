package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.view.QuanWebView;

/**
 * 下拉刷新重新加载 tab 的网页
 */
class PullRefreshListener implements QuanWebView.OnRefreshProxyListener {
    final DefaultFragment fragment;

    PullRefreshListener(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
