package com.obraren.vipgift.business.web;

import com.obraren.vipgift.business.fragment.LayoutBaseFragment;

import org.json.JSONObject;

/**
 * 装网页的 tab 页的基类：网页通过 JS 接口调用它；tab 页没有的功能（关闭、标题栏按钮、
 * 提示层、整页加载中）在这里什么也不做，子类按需覆盖
 */
public abstract class WebViewContainerFragment extends LayoutBaseFragment
        implements WebViewCallbacks.WebViewCallback, WebViewCallbacks.ClientCallback {

    @Override
    public void enablePullToRefresh(boolean enable) {
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void close() {
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void updateTipStatus(int type) {
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
    }
}
