package com.obraren.vipgift.main.mycarts;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The Taobao cart page: a page loaded all the way ends the pull-to-refresh too.
 */
final class CartWebChromeClient extends WebChromeClient {

    private final TaobaoShoppingCartFragment fragment;

    CartWebChromeClient(TaobaoShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
