/*
 * Full-screen activity that turns launch extras into a ShopParams bean, records the purchase click
 * and product view on the server, and shows a looping plane animation while it works. onCreate
 * parses the shopParams JSON, fills the bean from the other extras, resolves the zero-buy flag and
 * activity id, and attaches statistics. It then fires both uploads and starts the animation, which
 * also queues a timeout message to the handler 1200 ms later. The handler, the web view client and
 * the network callbacks are separate classes that each receive this activity. The package-visible
 * methods let same-package code start the route request, show the error view and send the
 * product-view analytics event. Every network call is kept in a list so onDestroy can cancel it.
 */
package com.obraren.vipgift.main.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.NetModelCall;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.web.WebViewHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ThreadUtils;

/**
 * Registered under this route path; the annotated fields below are filled from Intent extras of
 * the same names by the injector class.
 */
@Route(path = "/mall/ProductJumpPddAppActivity")
public class ProductJumpPddAppActivity extends BaseLoadingActivity {


    /**
     * JSON for a ShopParams object. onCreate calls setters on the parsed result without a null
     * check, so this must parse to an object.
     */
    @Autowired
    protected String shopParams;
    @Autowired
    protected String pathId;
    @Autowired
    protected int pageId;
    @Autowired
    protected int moduleId;
    @Autowired
    protected int productPositionType;
    /**
     * When false, onCreate replaces it with the account's stored zero-buy qualification flag.
     */
    @Autowired
    protected boolean showZeroBar;
    @Autowired
    protected String proFatherSource;
    /**
     * Forced to 1 in onCreate when the zero-buy bar is shown and no id came in.
     */
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected String searchKey;
    @Autowired
    protected String searchKeyword;
    @Autowired
    protected String searchType;
    @Autowired
    protected String searchWay;
    @Autowired
    protected String entranceSequence;
    @Autowired
    protected String pushArriveId;
    @Autowired
    protected String commoditylabel;
    /**
     * JSON for a StatisticsBean. If it is present but cannot be parsed, the activity reports the
     * error and closes before uploading anything.
     */
    @Autowired
    protected String statisticsBean;
    @Autowired
    protected String redpackTabId;

    /**
     * Built in onCreate from shopParams plus the other extras, and read later by the uploads and
     * the analytics event.
     */
    private ShopParams mShopParamsBean;

    WebView mWebView;
    CommonErrorView mNoDataView;
    private ImageView mIvPlane;

    private String mProductId;
    private MallNetModel mMallNetModel;
    /**
     * Holds every route request made by getPddProductRoute so that onDestroy can cancel them
     * together.
     */
    private List<NetModelCall> netModelCall = new ArrayList<>();
    boolean mIsError;
    String mJumpPddAppUrl;

    /**
     * Message code queued 1200 ms after each animation start and handled by ProductJumpHandler.
     */
    private final int HANDLER_MAG_HIDE_DIALOG_TIMEOUT = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new ProductJumpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_pddapp);

        // The views must be bound before startPlaneAnim, which clears the plane animation and
        // hides the error view at the end of onCreate.
        initWebView();
        initNoDataView();
        initProgressView();

        mMallNetModel = new MallNetModel(this);

        mShopParamsBean = JSON.parseObject(shopParams, ShopParams.class);

        // An explicit true extra wins; a false or missing extra defers to the preference, which
        // defaults to false.
        if (!showZeroBar) {
            showZeroBar = PreferenceHelper.getSingleAccountPrivatePreference(ProductJumpPddAppActivity.this).getBoolean("has_zero_buy_new_user_qualifications_key", false);
        }

        // Example: showZeroBar true with orderActivityId 0 gives 1, while an incoming id of 5 is
        // kept. When showZeroBar is false the id is left as passed.
        if (showZeroBar && orderActivityId == 0) {
            orderActivityId = 1;
        }

        // The route and search context is copied onto the bean so that the add-buy upload and
        // later requests see it in one object.
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setPositonType(productPositionType);
        mShopParamsBean.setPathId(pathId);
        mShopParamsBean.setSearchKey(searchKey);
        mShopParamsBean.setProFatherSource(proFatherSource);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setSearchKeyword(searchKeyword);
        mShopParamsBean.setSearchType(searchType);
        mShopParamsBean.setSearchWay(searchWay);
        mShopParamsBean.setEntranceSequence(entranceSequence);
        mShopParamsBean.setPushArriveId(pushArriveId);
        mShopParamsBean.setCommoditylabel(commoditylabel);
        mShopParamsBean.setRedpackTabId(redpackTabId);

        // A parse failure sends an "error_collect" event carrying pathId and the raw string, then
        // finishes and returns, so neither record is uploaded.
        if (!TextUtils.isEmpty(statisticsBean)) {
            StatisticsBean statistics = null;
            try {
                statistics = JSON.parseObject(statisticsBean, StatisticsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pathId", pathId);
                    jsonObject.put("statisticsBean", statisticsBean);
                    jsonObject.put("error_type", "跳转拼多多解析statisticsBean出现异常");
                    SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
                } catch (Exception jsonE) {
                    e.printStackTrace();
                }
                finish();
                return;
            }

            mShopParamsBean.setStatisticsBean(statistics);
        } else {
            // Without statistics extras, a default bean with source shop 1 is used; the same
            // default is rebuilt in uploadAddBuyRecord.
            StatisticsBean statistics = new StatisticsBean();
            statistics.setSourceShop(1);
            mShopParamsBean.setStatisticsBean(statistics);
        }

        //添加上报记录
        uploadAddBuyRecord(mShopParamsBean);

        // The product id kept here is the one getPddProductRoute sends.
        mProductId = mShopParamsBean.getId();

        uploadViewRecord(mProductId);
        // Starts the loading animation and queues the first timeout message.
        startPlaneAnim();
    }

    private void initProgressView() {
        mIvPlane = (ImageView) findViewById(R.id.iv_plane);
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVisibility(View.GONE);
        WebViewHelper.setFullFunctionForWebView(getApplicationContext(), mWebView, true);
        mWebView.setWebViewClient(new ProductJumpWebViewClient(this));
    }

    private void initNoDataView() {
        mNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        mNoDataView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A retry restarts the spinner and the plane animation, which hides the error view
                // again and queues a new timeout message.
                mNoDataView.startLoading();
                startPlaneAnim();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    final void showNoDataView() {
        mNoDataView.show();
    }

    final void hideNoDataView() {
        mNoDataView.hide();
    }

    /**
     * Slides the plane horizontally from -18 dp to 53.5 dp over 1200 ms and repeats forever, since
     * a repeat count of -1 means infinite. Clearing first keeps repeated calls from stacking
     * animations. Each call also queues another timeout message.
     */
    final void startPlaneAnim() {
        mIvPlane.clearAnimation();
        hideNoDataView();
        TranslateAnimation tranAnim = new TranslateAnimation(-ScreenUtils2.dip2px(18), 
                ScreenUtils2.dip2px(53.5f), 0, 0);
        tranAnim.setRepeatCount(-1);
        tranAnim.setInterpolator(new LinearInterpolator());
        tranAnim.setDuration(1200);
        mIvPlane.startAnimation(tranAnim);
        mHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_DIALOG_TIMEOUT, 1200);
    }

    /**
     * Pending handler messages are dropped so that no timeout arrives after the views are torn
     * down. The web view is destroyed and nulled, and outstanding route calls are cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIvPlane.clearAnimation();
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (mNoDataView != null) {
            mNoDataView.setRefrshBtClickListner(null);
        }
        if (mMallNetModel != null) {
            mMallNetModel.destroy();
            mMallNetModel = null;
        }
        NetModelCall.cancel(netModelCall);
    }

    /**
     * Requests the route for mProductId with callbacks bound to this activity and records the call
     * for cancellation. If starting the request throws, it posts ShowNoDataViewTask to the UI
     * thread, unless isDestroy is already set.
     */
    final void getPddProductRoute() {
        try {
            NetModelCall modelCall = mMallNetModel.getPddProductRoute(mProductId, new PddProductRouteCallback(this), new PddProductRouteErrorCallback(this));
            netModelCall.add(modelCall);
        } catch (Exception e) {
            e.printStackTrace();
            if (isDestroy) {
                return;
            }
            ThreadUtils.runInUIThread(new ShowNoDataViewTask(this));
        }
    }

    /**
     * Uploads only when the bean has a non-empty id. The statistics string is parsed again here; a
     * parse failure cannot reach this point, because onCreate returns before the call when the
     * same string fails to parse.
     */
    private void uploadAddBuyRecord(ShopParams shopParams) {
        final String id = shopParams.getId();
        if (!TextUtils.isEmpty(id)) {

            StatisticsBean statisticsBeans;
            if (!TextUtils.isEmpty(statisticsBean)) {
                statisticsBeans = JSON.parseObject(statisticsBean, StatisticsBean.class);
            } else {
                statisticsBeans = new StatisticsBean();
                statisticsBeans.setSourceShop(1);
            }

            try {
                // No error callback is passed, and exceptions thrown while starting the request
                // are only printed.
                mMallNetModel.addBuyRecord(pathId, proFatherSource, shopParams, statisticsBeans, new AddBuyRecordCallback(this), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the product-view analytics event from the bean, the previous page's title and URL,
     * and whether an access token exists. If any put throws, the remaining keys are skipped, but
     * the event is still tracked with the keys already added.
     */
    final void uploadGoodsSAStatist() {
        JSONObject data = new JSONObject();
        try {
            //商品ID --- String
            data.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOODID, mShopParamsBean.getId());
            //商品名称 --- String
            data.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOOD_NAME, mShopParamsBean.getStatisticsBean().getAdName());
            //进入该页面之前的Title --- String
            data.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getLastTitle());
            //进入该页面之前的URL --- String
            data.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getLastPageUrl());
            //当前对不同页面的登录状态 --- boolean 布尔
            data.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(AccountTokenHelper.getAccessToken()));
            //活动ID --- String
            data.put(StatisticsKeys.ACTIVITY_ID, String.valueOf(mShopParamsBean.getTopicId()));
            //Path_id --- String
            data.put(StatisticsKeys.SOURCE_PATH, pathId);
            // getStatisticsBean is non-null here because onCreate either sets it or finishes
            // before this can run.
            data.put(StatisticsKeys.SOURCE_SHOP, mShopParamsBean.getStatisticsBean().getSourceShop());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_VIEW_PRODUCE_DETAIL_TAOBAO, data);
    }

    /**
     * Fire-and-forget view record with no error callback; exceptions thrown while starting the
     * request are only printed.
     */
    private void uploadViewRecord(String id) {
        try {
            mMallNetModel.uploadViewRecord(id, new UploadViewRecordCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
