/*
 * Shows the user's Taobao cart in a WebView, with pull-to-refresh and an overlay that asks for
 * Taobao authorization. When the view is created, it installs the web clients, registers for
 * EventBus events, looks up an account service, and wires the authorize button and the refresh
 * listener. The first lazy data fetch starts an automatic refresh and notifies the orders manager.
 * Login and global events arrive on the main thread and go through checkAuthorize, which either
 * shows the overlay or hides it and starts cart loading through AnalysisTbCartsManager. A back
 * press moves back through the WebView's history before the base class handles it.
 */
package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbCartsManager;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbOrdersManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.GlobalEvent;
import unnamed.LoginEvent;

/**
 * 淘宝购物车（H5）
 */
public class TaobaoShoppingCartFragment extends LayoutBaseFragment {

    /**
     * The generated binding injects these fields, and its unbind sets them back to null.
     */
    @BindView(R2.id.webview)
    WebView webview;
    @BindView(R2.id.authorize_layout)
    ViewGroup authorizeLayout;
    @BindView(R2.id.tv_authorize)
    View tvAuthorize;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    private AccountService mAccountService;
    /**
     * isCanFinish returns this flag unchanged; it starts as true.
     */
    boolean mIsCanFinish = true;
    @BindView(R2.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    public static TaobaoShoppingCartFragment newInstance() {
        return new TaobaoShoppingCartFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        // Registered here but unregistered only in onDestroy. If the view is created twice without
        // onDestroy, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // ARouter resolves the service from its route path. The cast only works if the provider
        // registered at that path implements AccountService.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        tvAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts Taobao authorization, passing a label for the entry point and a callback
                // that holds this fragment.
                AccountManager.getInstance().getMallService().authorizationTaobao("淘宝购物车", new TaobaoAuthorizeCallback(TaobaoShoppingCartFragment.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh listener receives this fragment so that a pull can act on it.
        refreshLayout.setOnRefreshListener(new CartRefreshListener(this));
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // autoRefresh triggers the refresh listener programmatically, so the first load takes the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
        AnalysisTbOrdersManager.getInstance(getActivity()).enterTaobao();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A screen-view event is sent only when the page becomes visible, not when it is hidden. A
        // JSON error is only printed.
        if (isVisibleToUser) {
            try {
                final JSONObject properties = new JSONObject();
                properties.put("$title", "淘宝购物车");
                SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(LoginEvent event) {
        // Events that arrive after destruction are ignored, so they never touch views that may
        // already be gone. Any code other than the ones below is also ignored.
        if (event != null && !isDestroy) {
            switch (event.getWhat()) {
                // A LoginEvent with code 3 counts as logged in, so authorization is checked again.
                case 3: {
                    checkAuthorize(true);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(GlobalEvent event) {
        if (event != null && !isDestroy) {
            switch (event.getWhat()) {
                // For a GlobalEvent, code 2 runs the logged-in check, and code 3 shows the overlay
                // without checking.
                case 2:
                    checkAuthorize(true);
                    break;
                case 3:
                    checkAuthorize(false);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the conditional register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_taobao_shopping_cart;
    }


    @Override
    public boolean onBackPressed() {
        // webview can be null once the binding has been cleared, so it is checked before use.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    private void initWebView() {
        // Both clients are built with this fragment, so their callbacks can reach it.
        webChromeClient = new CartWebChromeClient(this);
        webViewClient = new CartWebViewClient(this);
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);
    }

    /**
     * The overlay is hidden only when isLogin is true and the Taobao session is authorized, and
     * only then does cart loading start. For example, isLogin=true without authorization, or
     * isLogin=false, both leave the overlay visible.
     */
    final void checkAuthorize(boolean isLogin) {
        if (isLogin) {
            if (TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance())) { // 判断是否授权
                authorizeLayout.setVisibility(View.GONE);
                loadMyCarts();
            } else {
                authorizeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            authorizeLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * loadMyCarts and analysisCarts make the same call. analysisCarts does so only when isPrepared
     * returns true, while loadMyCarts has no such check.
     */
    final void loadMyCarts() {
        AnalysisTbCartsManager.getInstance(getActivity()).initWebView(getActivity(),false);
    }

    public void analysisCarts(){
        if (isPrepared()){
            AnalysisTbCartsManager.getInstance(getActivity()).initWebView(getActivity(),false);
        }
    }

    @Override
    public boolean isCanFinish() {
        return mIsCanFinish;
    }
}
