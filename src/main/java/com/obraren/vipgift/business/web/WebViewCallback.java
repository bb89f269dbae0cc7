package com.obraren.vipgift.business.web;

import android.app.Activity;

import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 网页通过 {@link BaseWebInterface} 调用的宿主功能
 */
public interface WebViewCallback {

    String getWebviewTitle();

    String getPathId();

    String getPushArriveId();

    Activity getActivity();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();

    void enableUploadAdSdkStatistic(boolean enable);

    void updateTipStatus(int type);

    void updateCoveredActionBar(JSONObject data);

    void showLoadingPage();

    void hideLoadingPage();

    void enablePullToRefresh(boolean enable);

    void enablePullToAutoRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void setActionButtons(String buttons);

    void reload();

    void payByWeixin(AppWXPayBean appWXPayBean);

    void payByAlipay(String orderInfo);
}
