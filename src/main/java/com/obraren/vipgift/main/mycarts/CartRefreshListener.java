package com.obraren.vipgift.main.mycarts;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import unnamed.AccountManager;

/**
 * Refreshing the Taobao cart: without Taobao authorisation the prompt shows; with it the cart page
 * loads into the fragment's web view through the trade SDK.
 */
final class CartRefreshListener implements OnRefreshListener {

    private final TaobaoShoppingCartFragment fragment;

    CartRefreshListener(TaobaoShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.checkAuthorize(true);
        if (fragment.authorizeLayout.getVisibility() == android.view.View.VISIBLE) {
            fragment.refreshLayout.finishRefresh();
            return;
        }
        AccountManager.getInstance().getMallService().goMyCartsPage(fragment.getActivity(), fragment.webview,
                new CartWebViewClient(fragment), new CartWebChromeClient(fragment));
    }
}
