/*
 * Intermediate shopping page reached through the "/mall/handleShopping" route: it shows a loading
 * overlay, resolves shop and product details, records statistics and hosts a WebView. onCreate
 * calls init, which parses the shopParams JSON into mShopParamsBean, overlays the injected extras
 * and reads the login state. It then runs uploadAddBuyRecord, initView, initWebview and initData
 * in that order, and later steps use the views and the bean set up by earlier ones. Network
 * results return through callback objects built with this activity, and timed steps are posted as
 * myHandler messages. onDestroy sets mIsDestory, drops pending messages, tears down the WebView
 * and unregisters from EventBus.
 */
package com.obraren.vipgift.main.mall;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.AppUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.web.WebViewHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.view.ProductDetailDialog;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountService;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;

/**
 * 描述：电商跳转中间页
 *
 */
@Route(path = "/mall/handleShopping")
public class CommonMallJumpActivity extends BaseActivity {

    /**
     * Built with this activity; the three constants below are the message codes posted to it, and
     * onDestroy clears every pending message so none is handled after teardown.
     */
    Handler myHandler = new JumpHandler(this);
    private final int HANDLER_MAG_HIDE_DIALOG = 1;
    private final int HANDLER_MAG_HIDE_DIALOG_TIMEOUT = 2;
    private final int HANDLER_MAG_JUMP_TAOBAO_DIALOG = 3;

    RelativeLayout mTitleBar;
    private RelativeLayout mRlOldJumpUi;
    BaseWebView mWebView;
    ImageView mIvBack;
    FrameLayout mProgressDialog;
    TextView mTvTitle;
    TextView mTvDialogDesc;
    private RelativeLayout mRlDialog;
    private LinearLayout mLlTip;
    private LinearLayout mLlNonmemberTip;
    ImageView mIvShopIcon;
    TextView mTvRedPacket;
    FrameLayout mBottomBar;
    FrameLayout mBarRuleZeroBuy;
    TextView mTvRuleZeroDesc;

    WebViewClient mWebViewClient;
    WebChromeClient mWebChromeClient;
    ImageView mIvClose;
    ImageView mIvPlane;

    private String mShopName;
    long mZeroCountDown;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private int mMiniSecond;

    /** 手动通过Autowired 自动注入参数*/
    @Autowired
    protected int shopType;
    @Autowired
    protected String shopParams;
    @Autowired
    protected int pageId;
    @Autowired
    protected int moduleId;
    @Autowired
    protected String productSourceMall;
    @Autowired
    protected int productPositionType;
    @Autowired
    protected String searchKey;
    @Autowired
    protected String pathId;
    @Autowired
    protected boolean hideLoad;//是否隐藏加载动画，默认不隐藏
    @Autowired
    protected boolean showZeroBar;//是否显示“返”规则
    @Autowired
    protected boolean isNewZero;//是否新零购
    @Autowired(name = "productInfo")
    protected String productInfo;//商品信息
    @Autowired
    protected int activityType;
    @Autowired
    protected String proFatherSource;//数据来源
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected String recommendSourceType;
    @Autowired
    protected String searchKeyword;//搜索关键词
    @Autowired
    protected String searchType;
    @Autowired
    protected String searchWay;
    @Autowired
    protected String entranceSequence;//模块入口楼层位置
    @Autowired
    protected String pushArriveId;//Push唯一标识
    @Autowired
    protected boolean hasVideo;//商品是否带有视频
    @Autowired
    protected String commoditylabel;//商品标签
    @Autowired
    protected String statisticsBean;//商品附加信息
    @Autowired
    protected String redpackTabId;//红包商品tabId
    @Autowired
    protected boolean isVipGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "title" extra is added before super.onCreate, so it is already on the intent while
        // BaseActivity.onCreate runs.
        getIntent().putExtra("title", "电商详情页");
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_common_mall_jump);
        init();
    }

    private void init() {
        // Registered before any view setup; the matching unregister is the last step of onDestroy.
        EventBus.getDefault().register(this);
        // Each setter below overwrites the value parsed from the JSON with the separately routed
        // extra, so for these fields the extras win over anything carried inside shopParams.
        mShopParamsBean = JSON.parseObject(shopParams, ShopParams.class);
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setPositonType(productPositionType);
        mShopParamsBean.setPathId(pathId);
        mShopParamsBean.setSearchKey(searchKey);
        mShopParamsBean.setProFatherSource(proFatherSource);
        mShopParamsBean.setRecommend_source_type(recommendSourceType);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setSearchKeyword(searchKeyword);
        mShopParamsBean.setSearchType(searchType);
        mShopParamsBean.setSearchWay(searchWay);
        mShopParamsBean.setEntranceSequence(entranceSequence);
        mShopParamsBean.setPushArriveId(pushArriveId);
        mShopParamsBean.setHasVideo(hasVideo);
        mShopParamsBean.setCommoditylabel(commoditylabel);
        mShopParamsBean.setRedpackTabId(redpackTabId);
        // The statistics JSON is parsed only when non-empty; otherwise the bean keeps whatever
        // statistics value came from shopParams.
        if(!TextUtils.isEmpty(statisticsBean)){
            StatisticsBean mStatisticsBean = JSON.parseObject(statisticsBean,StatisticsBean.class);
            mShopParamsBean.setStatisticsBean(mStatisticsBean);
        }
        AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        // Set here, before uploadAddBuyRecord and initData, because checkJDJumpEx and
        // uploadGoodsSAStatist read mIsLogined.
        mIsLogined = accountService.isLogined(getApplicationContext());

        uploadAddBuyRecord();
        initView();
        initWebview();
        initData();

    }

    /**
     * Sends a buy record only when the shop params carry a product id. The statistics JSON is
     * parsed again here rather than reused from init. Any exception raised while starting the
     * request is printed and swallowed so page setup continues.
     */
    private void uploadAddBuyRecord(){

        if(TextUtils.isEmpty(mShopParamsBean.getId())){
            return;
        }
        StatisticsBean mStatisticsBean = null;
        if(!TextUtils.isEmpty(statisticsBean)){
            mStatisticsBean = JSON.parseObject(statisticsBean,StatisticsBean.class);
        }
        MallNetModel buyModel = new MallNetModel(this);
        try {
            buyModel.addBuyRecord(pathId,proFatherSource,mShopParamsBean,mStatisticsBean, new AddBuyRecordCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShopParams mShopParamsBean;

    private void initView() {
        StatusBarUtils2.setFadeStatusBarHeight(this, findViewById(R.id.bar_status_bar));
        mWebView = findViewById(R.id.mall_webview);
        mTitleBar = findViewById(R.id.bar_title);
        mRlOldJumpUi = findViewById(R.id.rl_old_jump_ui);
        mIvBack = findViewById(R.id.btn_back);
        mIvClose = findViewById(R.id.btn_close);
        mIvPlane = findViewById(R.id.iv_plane);
        mProgressDialog = findViewById(R.id.dialog_progress);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDialogDesc = findViewById(R.id.tv_dialog_desc);
        mIvShopIcon = findViewById(R.id.iv_shop_icon);
        mTvRedPacket = findViewById(R.id.tv_redpacket);
        mBarRuleZeroBuy = findViewById(R.id.bar_zero_buy);
        mTvRuleZeroDesc = findViewById(R.id.tv_zero_desc);
        mRlDialog = findViewById(R.id.rl_dialog);
        mLlTip = findViewById(R.id.ll_tip);
        mLlNonmemberTip = findViewById(R.id.ll_nonmember_tip);

        //如果是特权链接，修改弹框样式
        if(isVipGoods){
            // Changes the height through the existing layout params in place, so the new value
            // applies at the next layout pass.
            mRlDialog.getLayoutParams().height = this.getResources().getDimensionPixelSize(R.dimen.cpt_198dp);
            mRlDialog.setBackgroundResource(R.drawable.dialog_mall_jump_bg);
            mLlTip.setVisibility(View.VISIBLE);
            mLlNonmemberTip.setVisibility(View.GONE);
        }

        if (!hideLoad) {//正常的跳转页
            mProgressDialog.setVisibility(View.VISIBLE);
            mProgressDialog.setClickable(true);
            startPlaneAnim();
            // Posts two delayed messages, one at 800 ms and one at 5000 ms; what each does is
            // decided by JumpHandler.
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_DIALOG, 800);
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_DIALOG_TIMEOUT, 5000);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            mProgressDialog.setVisibility(View.INVISIBLE);
        }
        mBottomBar = findViewById(R.id.bar_bottom);
        mMinScrollY = ScreenUtils2.dip2px(40.0F);
        initClickListener();
    }



    private void initClickListener(){
        // Back first steps back through the WebView's history and finishes the activity only when
        // there is none, the same rule onKeyDown applies to the hardware back key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if(!canGoBack()){
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Close finishes at once, regardless of WebView history.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvRedPacket.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The dialog receives mProductInfo and mCouponInfo as they are at click time;
                // either may still be null if its request has not returned.
                ProductDetailDialog dialog = new ProductDetailDialog(v.getContext());
                dialog.setData(mProductInfo, mCouponInfo);
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_bottom_bar_close_icon).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Hides the bar directly; mBottomBarVisible is not changed here.
                mBottomBar.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initWebview(){
        // WebView settings are applied before the clients are attached, with the debug flag passed
        // through.
        WebViewHelper.setFullFunctionForWebView(getApplicationContext(), mWebView, DebugFlags.isDebug());

        mWebChromeClient = new JumpWebChromeClient(this);
        mWebView.setWebChromeClient(mWebChromeClient);

        mWebViewClient = new JumpWebViewClient(this);
        mWebView.setWebViewClient(mWebViewClient);

        mWebView.setOnTouchListener(new WebTouchListener(this));
    }

    protected ProductInfo mProductInfo;
    CouponInfo mCouponInfo;

    boolean mWaitFinish = false;
    boolean mLoadError = false;
    boolean mLoadSuccess = false;

    boolean mWaitToJumpJD = false;

    int mTitleBarHeight;
    int mBottomBarHeight;
    boolean mBottomBarVisible;
    boolean mIsExpand = false;
    boolean mScorllAnim = false;
    float mTouchDownY = -1;
    float mMinScrollY;
    private ValueAnimator mExpandAnim;
    private ValueAnimator mCompressAnim;

    /**
     * Built lazily on first use, so the title and bottom bar heights are read then, after layout
     * has sized them; later runs reuse the same animator and those cached heights. The animated
     * value falls from 1 to 0 over 500 ms with deceleration.
     */
    final void startExpandAnim(){
        if(mExpandAnim == null){
            mTitleBarHeight = mTitleBar.getHeight();
            mBottomBarHeight = mBottomBar.getHeight();
            mExpandAnim = ValueAnimator.ofFloat(1.0F, 0.0F);
            mExpandAnim.addUpdateListener(new ExpandUpdateListener(this));
            mExpandAnim.addListener(new ExpandAnimListener(this));
            mExpandAnim.setInterpolator(new DecelerateInterpolator());
            mExpandAnim.setDuration(500);
        }
        mExpandAnim.start();
    }

    /**
     * Mirror of the expand animator, rising from 0 to 1 over 500 ms; it is also built lazily but
     * reads no heights itself.
     */
    final void startCompressAnim(){
        if(mCompressAnim == null){
            mCompressAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
            mCompressAnim.addUpdateListener(new CompressUpdateListener(this));
            mCompressAnim.addListener(new CompressAnimListener(this));
            mCompressAnim.setInterpolator(new DecelerateInterpolator());
            mCompressAnim.setDuration(500);
        }
        mCompressAnim.start();
    }

    private void initData(){
        // productInfo arrives URL-encoded, so it is decoded as UTF-8 before JSON parsing; any
        // failure is printed and leaves mProductInfo null, which makes loadProductInfo fetch the
        // product from the network instead.
        if(!TextUtils.isEmpty(productInfo)){
            try {
                mProductInfo = JSON.parseObject(URLDecoder.decode(productInfo, "UTF-8"), ProductInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The bottom bar and zero-buy rule appear only when the network is usable; without it the
        // whole bottom bar is hidden and the rule is not requested.
        if(showZeroBar){
            if(NetworkUtils.isNetworkOK(this)){
                loadZeroBuyRule();
                mBottomBar.setVisibility(View.VISIBLE);
                mBarRuleZeroBuy.setVisibility(View.VISIBLE);
                mBottomBarVisible = true;
            }else{
                mBottomBar.setVisibility(View.GONE);
                mBottomBarVisible = false;
            }
        }else{
            mBarRuleZeroBuy.setVisibility(View.GONE);
        }

        //淘宝或天猫
        if(shopType == 0){
            String productSourceMall = this.productSourceMall;
            if(productSourceMall != null && productSourceMall.equals("天猫")){
                mShopName = "天猫";
                mTvTitle.setText(mShopName);
                Glide.with(this).load(Integer.valueOf(R.drawable.shop_ic_tmall)).into(mIvShopIcon);
            }else{
                mShopName = "淘宝";
                mTvTitle.setText(mShopName);
                Glide.with(this).load(Integer.valueOf(R.drawable.shop_ic_taobao)).into(mIvShopIcon);
            }
        }
        mTvDialogDesc.setText("即将进入" + mShopName + "…");

        // A true result marks that the jump must wait (mWaitToJumpJD); otherwise the jump message
        // is posted after 800 ms, the same delay as the first hide message.
        if(checkJDJumpEx(mShopParamsBean)){
            mWaitToJumpJD = true;
        }else{
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_JUMP_TAOBAO_DIALOG, 800);
        }
        // Runs in both branches, including when checkJDJumpEx has already called finish.
        loadProductInfo();
    }

    /**
     * Without a product id only the shop-level statistic is sent. A product decoded from the
     * intent is used directly. Otherwise details for the id and orderActivityId are requested, and
     * MallProductDetailCallback receives the result.
     */
    private void loadProductInfo(){
        MallNetModel productModel = new MallNetModel(this);
        if(TextUtils.isEmpty(mShopParamsBean.getId())){
            uploadShopSAStatist();
            return;
        }
        if(mProductInfo != null){
            updateViewByProduct();
        }else{
            try {
                productModel.getProductDetailByBussTypeFromNet(mShopParamsBean.getId(), orderActivityId, new MallProductDetailCallback(this), null, DebugFlags.isDebug());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the product in the bean, then hands realPayPrice and couponMoney to a runnable run on
     * the UI thread, so this method can be reached from a callback off that thread. Only the first
     * rebate red packet's plan id is checked.
     */
    final void updateViewByProduct(){
        mShopParamsBean.setProductInfo(mProductInfo);
        double realPayPrice = mProductInfo.getRealPayPrice();
        long couponMoney = mProductInfo.getCouponMoney();
        ThreadUtils.runInUIThread(new ProductPriceRunnable(this, realPayPrice, couponMoney));
        // 商品带返利红包时查红包是否可用，可用则红包提示显示红包
        if (mProductInfo.rebateRedpacks != null && !mProductInfo.rebateRedpacks.isEmpty()) {
            checkRedPacket(String.valueOf(mProductInfo.rebateRedpacks.get(0).getPlanId()));
        }
        uploadGoodsSAStatist();
    }

    //京东商品需等待用户信息后再跳转时返回true
    private boolean checkJDJumpEx(ShopParams params){
        // For shopType 1 a logged-in user with missing user info or an empty union auth triggers a
        // user-info refresh and finishes the page, returning true. With a URL, the result is true
        // only when user info exists and the given app package is installed. With only an id it is
        // true. Every other case returns false.
        if(shopType == 1){
            AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
            UserInfoBean userInfo = accountService.getUserInfo(this);
            if(mIsLogined && (userInfo == null || TextUtils.isEmpty(userInfo.getUnionAuth()))){
                accountService.getUserInfoFromNet();
                finish();
                return true;
            }
            if(!TextUtils.isEmpty(params.getUrl())){
                return userInfo != null && AppUtils.isAppInstall(this, "com.jingdong.app.mall");
            }
            if(!TextUtils.isEmpty(params.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Checked by handleHomeEvent so that events arriving after onDestroy are ignored.
     */
    protected boolean mIsDestory = false;
    protected boolean mIsLogined = false;



    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mIsDestory = true;
        // removeCallbacksAndMessages(null) on the next line also clears every other message and
        // runnable posted to myHandler.
        myHandler.removeMessages(HANDLER_MAG_HIDE_DIALOG);
        myHandler.removeCallbacksAndMessages(null);

        if(mIvPlane != null){
            mIvPlane.clearAnimation();
        }

        if(mWebView != null){
            // The WebView is detached from its parent and emptied before destroy, and the field is
            // nulled so the lifecycle and back-navigation checks skip it afterwards.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if(parent != null){
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView navigated back; otherwise the default
        // handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(canGoBack()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    final boolean canGoBack(){
        if(mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(LoginEvent event) {
        if (event == null || mIsDestory) {
            return;
        }

        // Only events whose getWhat() is 3 mark the user as logged in.
        if (event.getWhat() == 3) {
            mIsLogined = true;
            if (showZeroBar) {
            }
        }
    }

    /**
     * The rule result goes to ZeroRuleCallback; an exception raised while starting the request is
     * printed and swallowed.
     */
    private void loadZeroBuyRule(){
        MallNetModel buyModel = new MallNetModel(this);
        try {
            buyModel.getZeroRule(new ZeroRuleCallback(this), null,  DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * couponCode is the plan id as a string; success and error results go to separate callbacks
     * built with this activity.
     */
    private void checkRedPacket(String couponCode){
        MallNetModel buyModel = new MallNetModel(this);
        try {
            buyModel.checkRedpacketCoupon(couponCode, new RedpacketCouponCallback(this), new RedpacketErrorCallback(this), DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startPlaneAnim(){
        // The plane slides horizontally from -18 dp to 53.5 dp over 1500 ms at constant speed and
        // repeats until onDestroy clears the animation.
        TranslateAnimation translateAnimation = new TranslateAnimation(-ScreenUtils2.dip2px(18.0F),ScreenUtils2.dip2px(53.5F),0,0);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(1500);
        mIvPlane.startAnimation(translateAnimation);
    }

    private void uploadShopSAStatist() {
        // Tracked only for page type 0. If a put throws JSONException, the event is still sent
        // with the properties added before the failure.
        if(mShopParamsBean.getPageType() != 0){
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.TAOBAO_GOODS_SHOW_MALLID, shopType);
            properties.put(StatisticsKeys.TAOBAO_GOODS_SHOW_MALL_NAME, mShopName);
            properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getLastTitle());
            properties.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getLastPageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_TAOBAO_GOODS_SHOW, properties);
    }

    /**
     * Reads mProductInfo without a null check; updateViewByProduct, the only caller shown, sets it
     * first. The recommend and task ids are added only when non-empty.
     */
    private void uploadGoodsSAStatist() {
        JSONObject properties = new JSONObject();

        try {
            properties.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOODID, mProductInfo.getSourceId());
            properties.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOOD_NAME, mProductInfo.getTitle());
            properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getLastTitle());
            properties.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getLastPageUrl());
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, mIsLogined);

            properties.put(StatisticsKeys.ACTIVITY_ID, String.valueOf(mShopParamsBean.getTopicId()));
            properties.put(StatisticsKeys.SOURCE_PATH, pathId);

            if(!TextUtils.isEmpty(mShopParamsBean.getRecommendId())) {
                properties.put("product_recommend_id", mShopParamsBean.getRecommendId());
            }
            if(!TextUtils.isEmpty(mShopParamsBean.getMathsTaskId())) {
                properties.put("product_maths_task_id", mShopParamsBean.getMathsTaskId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_VIEW_PRODUCE_DETAIL_TAOBAO, properties);
    }

}
