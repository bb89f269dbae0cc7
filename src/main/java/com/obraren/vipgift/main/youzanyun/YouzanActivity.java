/*
 * Screen that hosts a Youzan web browser loading htmlUrl, with its routing fields filled from
 * Intent extras. initView binds the views, registers with EventBus and parses the shop and
 * statistics JSON. It then sets up a main browser and a separate payment-result browser, each with
 * its own subscribers, creates a presenter and loads the page. Pay-success handling runs from
 * onResume once paySuccessOperational is true. It may open a success web page and the
 * order-success page, and it always finishes the activity. An order-redpacket EventBus event
 * suppresses the order-success page. onDestroy undoes the registrations and destroys both
 * browsers.
 */
package com.obraren.vipgift.main.youzanyun;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.bean.YouzanPayResultBean;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.OrderRedpacketRebateActivity;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AgreementUrlProvider;
import unnamed.LoginListener;
import unnamed.TuneUpHelper;

/**
 * Opened through ARouter by this path. The routing extras reach the Autowired fields only when
 * injection runs for this activity.
 */
@Route(path = "/mall/YouzanActivity")
public class YouzanActivity extends BaseTitleBarActivity implements YouzanView {

    /**
     * This class tests only two of these values. FIGHT_GROUP_PAYMENT_FROM skips the order-success
     * page, and ZERO_USER_ORDER_DETAILS_FROM also triggers the main-page jump when the redpacket
     * event arrives.
     */
    public static final int ZERO_USER_ORDER_DETAILS_FROM = 1;
    public static final int PENDING_PAYMENT_FROM = 2;
    public static final int FIGHT_GROUP_PAYMENT_FROM = 3;
    public static final int OLD_USER_ORDER_DETAILS_FROM = 4;
    private static final int DEFAULT_PAY = 0;
    private static final int WEIXIN_PAY = 1;
    public static final String PAGE_FROM = "pageFrom";
    @Autowired(name = "htmlUrl")
    String htmlUrl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.youzan_browser)
    YouzanBrowser youzanBrowser;
    @BindView(R.id.page_loading)
    View pageLoading;
    YouzanBrowser payResulTyouzanBrowser;
    @Autowired(name = "pageFrom")
    int pageFrom = ZERO_USER_ORDER_DETAILS_FROM;
    @Autowired
    protected String shopParams;
    @Autowired
    protected String statisticsBean;
    private AccountService accountService;
    private LoginListener onLoginListener;
    ShopParams mShopParamsBean;
    @Autowired(name = "paySuccessUrl")
    String paySuccessUrl;
    YouzanPresenter youzanPresenter;
    String requestNo;
    int payMode;
    /**
     * These are defaults. updteYouzanPayResultKey replaces each one with a non-empty value from
     * app config.
     */
    String weixinPayKey = "wx.tenpay.com/";
    String weixinPayTitleKey = "weixin";
    String payResultKey = "/wsctrade/order/payresult?";
    /**
     * Kept with a trailing "=". A configured value "order_no" becomes "order_no=".
     */
    String orderIdKey = "request_no=";

    /**
     * The next onResume runs the pay-success navigation whenever this flag is true.
     */
    boolean paySuccessOperational;
    /**
     * Cleared by needShowOrderSuccessPage and never set back to true in this class, so one event
     * suppresses the success page for the rest of this activity's life.
     */
    private boolean isNeedShowOrderSuccessPage = true;

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("");
    }

    @Override
    protected int layoutResID() {
        // Both branches return the same layout. When the SDK is not ready, it is initialised
        // synchronously between showing and hiding the loading dialog, before the layout is used.
        if (YouzanSdkManager.isReady()) {
            return R.layout.activity_youzan;
        } else {
            showLoadingDialog();
            YouzanSdkManager.init();
            hideLoadingDialog();
        }
        return R.layout.activity_youzan;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches them. The EventBus registration is
        // matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        parseShopParam();
        youzanBrowser.setLayerType(View.LAYER_TYPE_NONE, null);
        payResulTyouzanBrowser = new YouzanBrowser(this);
        payResulTyouzanBrowser.setLayerType(View.LAYER_TYPE_NONE, null);
        youzanPresenter = new YouzanPresenter(this);
        initYouzanBrowser();
        // Loading comes last, after every client and subscriber is attached, so the first page
        // load already goes through them.
        loadPageUrl();
    }

    private void parseShopParam() {

        mShopParamsBean = JSON.parseObject(shopParams, ShopParams.class);

        // A missing or unparsable shopParams yields a default bean, so mShopParamsBean is never
        // null afterward. jumpH5Taobao is forced to false in both cases.
        if (null == mShopParamsBean) mShopParamsBean = new ShopParams();
        mShopParamsBean.setJumpH5Taobao(false);
        StatisticsBean bean = JSON.parseObject(statisticsBean, StatisticsBean.class);
        // Statistics are attached only when their JSON parses to a bean. Otherwise the bean keeps
        // whatever it had.
        if (null != bean) mShopParamsBean.setStatisticsBean(bean);
    }

    private void initYouzanBrowser() {
        // Pull-to-refresh is switched off, but the listener stays wired to reload the main browser
        // if refresh is enabled later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> youzanBrowser.reload());
        youzanBrowser.subscribe(new YouzanBrowserSubscriber(this));
        youzanBrowser.subscribe(new YouzanBrowserEventSubscriber(this));
        youzanBrowser.setWebChromeClient(new YouzanWebChromeClient(this));


        // The payment-result browser gets its own result subscribers. It shares no subscriber
        // instances with the main browser.
        payResulTyouzanBrowser.subscribe(new YouzanPayResultSubscriber(this));
        payResulTyouzanBrowser.subscribe(new YouzanPayResultEventSubscriber(this));

        youzanBrowser.setWebViewClient(new YouzanWebViewClient(this));
    }

    final void paySuccessOperational() {
        // Example: paySuccessUrl "p?a=1" and requestNo "R9" open "p?a=1&orderNo=R9" in the common
        // web view with a title. The "&" assumes the URL already has a query.
        if (!TextUtils.isEmpty(paySuccessUrl)) {
            ARouter.getInstance().build("/web/CommonWebViewActivity").
                    withString("htmlUrl", paySuccessUrl + "&orderNo=" + requestNo).
                    withBoolean("showTitle", true).
                    navigation();
        }
        // Both pages can open in sequence. The order-success page is skipped for group payments or
        // after the redpacket event.
        if (pageFrom != FIGHT_GROUP_PAYMENT_FROM && isNeedShowOrderSuccessPage) {
            // 支付成功埋点 -- 已购买商品未进入下单成功页面统计
            OperationStatistics.trackOperatedGoodsNotOrderSuccess(TuneUpHelper.newTuneUp());

            ARouter.getInstance().build("/mall/OrderSuccessActivity").withString("youzanOrderId", requestNo).withInt("pageFrom", pageFrom).withBoolean("needSensors", true).navigation();
        }
        // Runs on every path, so this screen closes after pay-success handling whether or not
        // anything was opened.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        youzanBrowser.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        youzanBrowser.onResume();
        // Rechecked on every resume, so pay success is handled when the user returns to this
        // screen.
        if (paySuccessOperational) {
            paySuccessOperational();
        }
    }

    final void jumpToLogin(boolean showLoading) {
        // The provider is fetched again on every call. Only the last one is kept for listener
        // removal in onDestroy.
        accountService = AccountManager.getInstance().getAccountProvider();
        accountService.authorizeAutoLogin("有赞WEB承接页", this, null);
        // The loading dialog and login listener are added only when showLoading is true. Without
        // it, auto-login is requested and nothing here waits for the result.
        if (showLoading) {
            showLoadingDialog();
            onLoginListener = new YouzanLoginListener(this);
            accountService.addLoginListener(onLoginListener);
        }
    }

    @Override
    public void loadPageUrl() {
        pageLoading.setVisibility(View.VISIBLE);
        youzanBrowser.loadUrl(htmlUrl);
    }


    @Override
    public void syncToken(YouzanToken youzanToken) {
        youzanBrowser.sync(youzanToken);
    }

    @Override
    public void syncNotToken() {
        youzanBrowser.syncNot();
    }

    /**
     * 更新有赞支付结果关键字
     */
    @Override
    public void updteYouzanPayResultKey() {
        // Each key is replaced only when the config bean exists and that entry is non-empty.
        // Otherwise the previous or default value stays.
        YouzanPayResultBean payResultBean = AppConfigManager.getInstance().getYouzanPayResultKey();
        if (payResultBean != null) {
            if (!TextUtils.isEmpty(payResultBean.payResultKey)) {
                payResultKey = payResultBean.payResultKey;
            }
            if (!TextUtils.isEmpty(payResultBean.orderIdKey)) {
                orderIdKey = payResultBean.orderIdKey + "=";
            }
            if (!TextUtils.isEmpty(payResultBean.weixinPayKey)) {
                weixinPayKey = payResultBean.weixinPayKey;
            }
            if (!TextUtils.isEmpty(payResultBean.weixinPayTitleKey)) {
                weixinPayTitleKey = payResultBean.weixinPayTitleKey;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The browsers are null-checked and cleared so a repeated teardown does not touch
        // destroyed views.
        if (youzanBrowser != null) {
            youzanBrowser.destroy();
            youzanBrowser = null;
        }
        if (payResulTyouzanBrowser != null) {
            payResulTyouzanBrowser.destroy();
            payResulTyouzanBrowser = null;
        }
        if (accountService != null) {
            // Undoes the listener registration made in jumpToLogin.
            accountService.removeLoginListener(onLoginListener);
        }
        if (youzanPresenter != null) {
            youzanPresenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web page history first. The activity closes only when the browser
        // has nowhere to go back to.
        if (youzanBrowser.pageGoBack())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the browser along with its request code and data, for
        // the page's own handling.
        youzanBrowser.receiveFile(requestCode, data);
    }

    /**
     * Delivered on the main thread. Besides suppressing the order-success page, it jumps to the
     * main page with fixed arguments, but only for the zero-user order-details entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needShowOrderSuccessPage(OrderRedpacketRebateActivity.OrderRedpacketRebateBase entityBase) {
        isNeedShowOrderSuccessPage = false;
        if (pageFrom == ZERO_USER_ORDER_DETAILS_FROM) {
            AgreementUrlProvider.jumpMainPage(1999, 0);
        }
    }
}
