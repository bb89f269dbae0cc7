package com.obraren.vipgift.main.mycarts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Taobao cart page: its pull-to-refresh ends when the page has loaded.
 */
final class CartWebViewClient extends WebViewClient {

    private final TaobaoShoppingCartFragment fragment;

    CartWebViewClient(TaobaoShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
