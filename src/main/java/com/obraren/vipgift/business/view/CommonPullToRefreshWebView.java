/*
 * A SwipeToLoadLayout that, once inflated, keeps its swipe_target child as a BaseWebView and
 * exposes it. It also offers a call that ends the refresh, and stores an auto-refresh flag for
 * callers to read back.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.R;

public class CommonPullToRefreshWebView extends SwipeToLoadLayout {

    private BaseWebView webView;
    private boolean enablePullToAutoRefresh;
    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The target can only be found after the XML children have been added, which is why the
        // lookup happens here.
        findWebView();
    }

    private void findWebView() {
        // The swipe_target child must be a BaseWebView for this assignment to succeed.
        webView=findViewById(R.id.swipe_target);
    }

    public WebView getRefreshableView(){
        return webView;
    }

    public void onRefreshComplete() {
        // Clears the refreshing state so the header can go back to its idle position.
        setRefreshing(false);
    }

    public void setEnablePullToAutoRefresh(boolean isAuto){
        enablePullToAutoRefresh=isAuto;
    }

    public boolean isAutoRefresh() {
        return enablePullToAutoRefresh;
    }
}
