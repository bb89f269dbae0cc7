/*
 * Shows a product detail page for the product whose id is parsed from the JSON "shopParams" extra,
 * and lets the user take a coupon, pick a spec and buy. onCreate registers with EventBus and calls
 * init, which builds the views, parses ShopParams and StatisticsBean, creates
 * SelfProductDetailPresenter and starts loading. The presenter answers through
 * SelfProductDetailView callbacks; several of them post codes to myHandler instead of touching
 * views directly. A buy click runs getCoupon, optionally takeCoupon and getCouponResult, then
 * gotoBuy, handleBuy, the inventory check in updateInventory, and finally jumpBuyPage. A floating
 * read-progress widget keeps a step counter in shared preferences and reports read info to the
 * presenter on every fifth step.
 */
package com.obraren.vipgift.main.mall.self;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.LoginChecker;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.self.adapter.SelfProductDetailAdapter;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;
import com.obraren.vipgift.main.mall.self.dialog.ChooseSpecDialog;
import com.obraren.vipgift.main.mall.self.dialog.GetCouponResultDialog;
import com.obraren.vipgift.main.mall.view.ProductDetailBarTitleView;
import com.obraren.vipgift.main.read.view.ReadProgressView;
import com.obraren.vipgift.main.viewRecord.ViewRecordListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AccountService;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.AgreementUrlProvider;
import unnamed.ProductMediaEvent;
import unnamed.PresaleUtils;
import unnamed.ThreadUtils;

@Route(path = "/mall/SelfProductDetailActivity")
public class SelfProductDetailActivity extends BaseLoadingActivity implements SelfProductDetailView {

    /**
     * Button codes passed as "which" through getCoupon, takeCoupon and getCouponResult.
     * uploadGetCouponStatistics maps them to a statistics label. The bottom buy button uses 101.
     */
    public static final int BUTTON_TYPE_GOTO_BUY = 101;
    public static final int BUTTON_TYPE_COUPON = 102;
    public static final int BUTTON_TYPE_SPEC = 103;

    public static final String PROTOCOL_SPLIT_FIELD = "-";

    AccountService mAccountService;

    SelfProductDetailPresenter mPresenter;
    ShopParams mShopParamsBean;
    private StatisticsBean mStatisticsBean;
    SelfProductDetailAdapter mAdapter;

    QuanLinearLayoutManager mLayoutManager;
    /**
     * How far item 0 has scrolled above the list top, in pixels. It is refreshed only while item 0
     * is attached, so it keeps its last value once that item scrolls away.
     */
    int mTotalScrollY;
    int mDy;

    private ImageView mBtnClose;
    private View mSystemStatusBar;
    ProductDetailBarTitleView mTitleBar;
    private ImageView mBtnReturnTop;

    private LinearLayout mLayoutBtnCoupon;
    TextView mOrderRebateTipBar;
    private LinearLayout mBuyBtn;
    private TextView mTvBuyBtnTitle;
    private TextView mTvBuyBtnSubtitle;
    private TextView mBtnNoValid;
    private View mViewBottomInterval;
    CommonErrorView mErrorView;
    GetCouponResultDialog mGetCouponResultDialog;

    ChooseSpecDialog mChooseSpecDialog;
    /**
     * Spec dimensions and SKUs from the last updateProductInfo. Both are null until the first
     * load, which gotoBuy and isShowChooseSpecUi treat as having no spec choice.
     */
    private List<SelfProductSpecKidBean> mKidList;
    private List<SelfProductSpecSkuBean> mSkuList;

    ViewRecordListView mViewRecordListView;
    ReadProgressView mReadProgressView;
    /**
     * Reading reward totals. readInfoUpdate replaces them with server values, readGoldCoinUpdate
     * adjusts them locally, and the read-progress dialog shows them.
     */
    double mReadTotalCoins;
    int mReadResidueTimes;
    /**
     * updateReadProgressFirst needs mHasUpdateReadInfo and mHasDownloadProductDetailInfo both true
     * and mHasUpdateReadProgressFirst false. Its body therefore runs once, whichever of the two
     * inputs arrives second. readInfoUpdate sets the first flag.
     */
    private boolean mHasUpdateReadInfo;
    boolean mHasDownloadProductDetailInfo;
    private boolean mHasUpdateReadProgressFirst;

    private PreferenceHelper mDefaultPreference;

    private GifImageView mOrderRebateBtn;

    /**
     * These launch extras are filled by SelfProductDetailActivity$$ARouter$$Autowired.inject. Ints
     * and booleans keep these defaults when the extra is missing; strings become null.
     */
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
    protected String souceListOrder;
    @Autowired
    protected int productPositionType;
    @Autowired
    protected int pushId;
    @Autowired
    protected String pathId;
    @Autowired
    protected int activityType;
    @Autowired
    protected int topicId;
    @Autowired
    protected String proFatherSource;
    @Autowired
    protected boolean showZeroBar;
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected String entranceSequence;
    @Autowired
    protected String pushArriveId;
    @Autowired
    protected String commoditylabel;
    @Autowired
    protected String statisticsBean;
    @Autowired
    protected String recommendId;
    @Autowired
    protected String mathsTaskId;
    @Autowired
    protected int sortedType;
    // 商品组id，
    @Autowired
    protected int productGroupId;
    // 活动模块id
    @Autowired
    protected int activityModuleId;
    @Autowired
    protected String redpackTabId;
    protected String recordSouceProduceId;
    /**
     * Message codes for myHandler. This class only sends them; SelfProductDetailHandler decides
     * what each one triggers.
     */
    private final int HANDLER_MAG_UPDATE_DATA = 1;
    private final int HANDLER_MAG_UPDATE_DATA_ERROR = 3;
    private final int HANDLER_MAG_GOTO_BUY = 4;
    private final int HANDLER_MAG_UPDATE_RECOMMEND_LIST = 7;
    private final int HANDLER_MAG_SHOW_RECOMMENDATION_TOP = 13;
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new SelfProductDetailHandler(this);

    RecyclerView mRecyclerView;

    /**
     * Null until the first updateProductInfo. getCoupon and the statistics methods check for null,
     * while the spec dialog and the purchase path expect a loaded product.
     */
    ProductInfo mProductInfo;//商品详情信息

    int mNextRecommendPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obraren.vipgift.main.R.layout.activity_self_product_detail);
        EventBus.getDefault().register(this);

        // Screen height less 54dp, in pixels. For example, a 2000px screen at density 3 gives
        // about 2000 − 162 = 1838.
        mPageHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(54);

        // A false extra is not final: the account's stored zero-buy qualification can turn it on.
        // This must happen before init, because initView and the presenter both read showZeroBar.
        if (!showZeroBar) {
            PreferenceHelper preference = PreferenceHelper.getSingleAccountPrivatePreference(this);
            showZeroBar = preference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        }

        init();
    }

    /**
     * Null-safe so that pause, back and finish can post a media event before any product has
     * loaded.
     */
    private ProductMediaInfo getProductMediaInfo() {
        return mProductInfo == null ? null : mProductInfo.getProductMediaInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts code 3 with the current media info on every pause. Before a product loads, the
        // payload is null.
        EventBus.getDefault().post(new ProductMediaEvent(3, getProductMediaInfo()));
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
            mPresenter.getProductReadInfo();
            if (mHasUpdateReadProgressFirst) {
                UpdateReadProgressCoordinate();
                updateReadProgress(false, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mAdapter is not checked for null because initView always creates it during onCreate.
        // Queued handler messages are removed before the field is nulled, so none of them run
        // afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAdapter.clean();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the view-record overlay if it is showing. Only a later back posts the
        // media event and leaves the page.
        if (mViewRecordListView.isShown()) {
            mViewRecordListView.hide();
            return;
        }
        EventBus.getDefault().post(new ProductMediaEvent(1, getProductMediaInfo()));
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // finish posts the same event, so leaving through the close button reports it as well.
        EventBus.getDefault().post(new ProductMediaEvent(1, getProductMediaInfo()));
        super.finish();
    }

    /**
     * Order matters here. initView must create mAdapter and the views before initShopParamsBean
     * and initListener use them. mShopParamsBean must exist before the presenter is built from its
     * id.
     */
    private void init() {
        initView();
        initShopParamsBean();
        initListener();
        mDefaultPreference = PreferenceHelper.getDefaultSharedPreference(this);
        // The account service is resolved by ARouter path and cast. It is used for login checks
        // and auto-login prompts.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();

        mPresenter = new SelfProductDetailPresenter(this, this, mShopParamsBean.getId(), redpackTabId);
        // If parsing gives null, an empty bean is used instead, so the setters below and the
        // presenter always receive an object.
        mStatisticsBean = JSON.parseObject(statisticsBean, StatisticsBean.class);
        if (mStatisticsBean == null) {
            mStatisticsBean = new StatisticsBean();
        }

        // Group and module ids from the extras override any values parsed from the JSON bean.
        mStatisticsBean.setProductGroupId(productGroupId);
        mStatisticsBean.setActivityModuleId(activityModuleId);
        mStatisticsBean.setSourceShop(2);

        mPresenter.setData(proFatherSource, showZeroBar, orderActivityId, pathId, topicId,
                souceListOrder, entranceSequence, pushArriveId, commoditylabel, mStatisticsBean, recommendId, mathsTaskId, sortedType);

        mAdapter.setStatisticId(pathId, mShopParamsBean.getId());

        // Shows the loading dialog and asks the presenter for product and read info. The results
        // come back through updateProductInfo and readInfoUpdate.
        loadData(true);

        // Tracks a page-reach event with status "start" once per creation, after loading has been
        // requested.
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            paramJsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, "商品详情页");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, paramJsonObject);
    }

    private void initView() {
        // The status-bar spacer is sized first. It and the title bar start fully transparent, and
        // handleScroll fades them in.
        StatusBarUtils2.setFadeStatusBarHeight(this, findViewById(R.id.space_statusbar));
        mSystemStatusBar = findViewById(R.id.space_statusbar);
        mTitleBar = (ProductDetailBarTitleView) findViewById(R.id.bar_title);
        mBtnClose = (ImageView) findViewById(R.id.iv_close_one);
        mSystemStatusBar.setAlpha(0);
        mTitleBar.setAlpha(0);

        mBtnReturnTop = (ImageView) findViewById(R.id.btn_return_top);

        mLayoutBtnCoupon = (LinearLayout) findViewById(R.id.layout_bottom_with_coupon);
        mViewBottomInterval = findViewById(R.id.view_bottom_interval);
        mReadProgressView = (ReadProgressView) findViewById(R.id.read_progress_view);
        mBtnNoValid = (TextView) findViewById(R.id.btn_bottom_no_valid);
        mBuyBtn = (LinearLayout) findViewById(R.id.buy_btn);
        mTvBuyBtnTitle = (TextView) findViewById(R.id.tv_buy_btn_title);
        TextStyleUtils.setTextRegular((TextView) findViewById(R.id.tv_buy_btn_title));
        mTvBuyBtnSubtitle = (TextView) findViewById(R.id.tv_buy_btn_subtitle);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(null);
        mAdapter = new SelfProductDetailAdapter();
        // The adapter receives showZeroBar before any data, and gets this activity as its
        // callback.
        mAdapter.setShowZeroBar(showZeroBar);

        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);

        mErrorView = (CommonErrorView) findViewById(R.id.layout_error);

        mOrderRebateTipBar = (TextView) findViewById(R.id.bar_order_rebate_tip);

        mViewRecordListView = (ViewRecordListView) findViewById(R.id.listview_view_record);
        mOrderRebateBtn = (GifImageView) findViewById(R.id.btn_redpacket_unget);
    }

    /**
     * shopParams is parsed as ShopParams JSON, and its id is registered through setProductId.
     * Page, module, topic, recommendation, task and sort values from the extras then override the
     * parsed ones.
     */
    private void initShopParamsBean() {
        ShopParams params = JSON.parseObject(shopParams, ShopParams.class);
        setProductId(params.getId());
        mShopParamsBean = params;
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setTopicId(topicId);
        mShopParamsBean.setRecommendId(recommendId);
        mShopParamsBean.setMathsTaskId(mathsTaskId);
        mShopParamsBean.setSortedType(sortedType);
    }

    private void initListener() {
        mTitleBar.setClickable(true);
        mTitleBar.setCallBack(new TitleBarCallback(this));
        mBtnClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mErrorView.setRefrshBtClickListner(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                // Retry reloads without the loading dialog, because the error view is already
                // showing its own loading state.
                loadData(false);
            }
        });
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom buy button goes through getCoupon, so an untaken coupon is claimed
                // before buying.
                getCoupon(BUTTON_TYPE_GOTO_BUY);
            }
        });
        mRecyclerView.addOnScrollListener(new ProductDetailScrollListener(this));

        mBtnReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        findViewById(R.id.read_record_layout).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Opens the viewing-record overlay for this product and path. onBackPressed closes
                // this overlay before doing anything else.
                mViewRecordListView.show(mShopParamsBean.getId(), pathId);
                mPresenter.uploadClickStatistics(mAccountService.isLogined(getApplicationContext()), "浏览记录");
            }
        });
        mReadProgressView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject sensorData = new JSONObject();
                    sensorData.put("$element_content", "点击商品赚现金豆");
                    SensorsDataAPI.sharedInstance().track("$AppClick", sensorData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog shows the totals last set by readInfoUpdate or readGoldCoinUpdate.
                mReadProgressView.showDialog(mReadTotalCoins, mReadResidueTimes);
            }
        });
        mOrderRebateBtn.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mPresenter.openRedpacket();
            }
        });
    }

    /**
     * Recomputes the title fade, the return-top visibility and the selected title tab from the
     * current layout positions.
     */
    final void handleScroll() {
        int position = mLayoutManager.findFirstVisibleItemPosition();

        float alpha = 1;
        // The fade depends only on item 0's offset. It stays 0 for the first 30dp, rises linearly
        // over the next 100dp, and is capped at 1. At density 3, an offset of 90px gives 0, 240px
        // gives (240−90)/300 = 0.5, and 390px or more gives 1. While item 0 is off screen, alpha
        // stays 1.
        if (position == 0) {
            View view = mLayoutManager.findViewByPosition(0);
            if (view != null) {
                mTotalScrollY = Math.abs(view.getTop());
                if (mTotalScrollY < ScreenUtils2.dip2px(30)) {
                    alpha = 0;
                } else {
                    alpha = Math.min(1, (mTotalScrollY - ScreenUtils2.dip2px(30)) * 1f / ScreenUtils2.dip2px(100));
                }
            }
        }
        // The close button fades out as the title bar fades in, so their opacities always add up
        // to 1.
        mBtnClose.setAlpha(1 - alpha);
        mTitleBar.setAlpha(alpha);
        mSystemStatusBar.setAlpha(alpha);

        //设置返回顶部按钮
        if (mTotalScrollY > mRecyclerView.getHeight() * 4 / 3) {
            mBtnReturnTop.setVisibility(View.VISIBLE);
        } else {
            mBtnReturnTop.setVisibility(View.INVISIBLE);
        }

        // first item whose bottom is below the title bar
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        // Finds the first visible item whose bottom lies below the title bar, which is the section
        // actually seen under the bar. If no item qualifies, position ends at lastPosition + 1.
        while (position <= lastPosition) {
            View vieww = mLayoutManager.findViewByPosition(position);
            if (vieww != null && vieww.getBottom() > mTitleBar.getBottom()) {
                break;
            }
            position++;
        }

        // Recommend is tested first so it wins when the position is past both section titles. A
        // title position of 0 or less is treated as an absent section.
        if ((mAdapter.getRecommendTitlePosition() > 0) && (position >= mAdapter.getRecommendTitlePosition())) {
            mTitleBar.setTabSelectRecommend();
        } else if ((mAdapter.getDetailTitlePosition() > 0) && (position >= mAdapter.getDetailTitlePosition())) {
            mTitleBar.setTabSelectDetail();
        } else {
            mTitleBar.setTabSelectProduct();
        }
    }

    float mPageHeight = 0;
    /**
     * Reported as a one-decimal string in exposure statistics; its starting value of 1 gives
     * "1.0".
     */
    float mMaxExposurePage = 1;

    /**
     * Requests product data and reading info together. showloading is false only for the retry
     * from the error view.
     */
    final void loadData(boolean showloading) {
        if (showloading) {
            showLoadingDialog();
        }
        mPresenter.loadData();
        mPresenter.getProductReadInfo();
    }

    /**
     * Buying without the spec dialog happens only in zero-buy mode. With no spec dimensions it
     * buys the product id; with one dimension holding one value and a non-empty SKU list, it buys
     * SKU 0's source id. The quantity is 1 in both cases. Every other case, including all
     * non-zero-buy purchases, opens the spec dialog.
     */
    final void gotoBuy() {
        if (showZeroBar) {
            if (mKidList == null || mKidList.size() == 0) {
                handleBuy(mShopParamsBean.getId(), 1);
                return;
            }
            if (mKidList.size() == 1 && mKidList.get(0).getVidList().size() == 1 && mSkuList != null && mSkuList.size() > 0) {
                String sourceId = mSkuList.get(0).getSourceId();
                handleBuy(sourceId, 1);
                return;
            }
        }
        showChooseSpecDialog();
    }

    /**
     * A logged-in user gets an inventory check for this source and quantity, answered in
     * updateInventory. Anyone else is sent to auto-login, and nothing more happens here.
     */
    final void handleBuy(String sourceId, long quantity) {
        if (LoginChecker.isLogin()) {
            showLoadingDialog();
            mPresenter.getSelfProductInventory(sourceId, quantity);
        } else {
            mAccountService.authorizeAutoLogin("自营商详页", this, null);
        }
    }


    /**
     * The dialog and its header bean are built only on the first open, from the product loaded at
     * that moment. Later calls only show the same instance again.
     */
    private void showChooseSpecDialog() {
        if (mChooseSpecDialog == null) {
            mChooseSpecDialog = new ChooseSpecDialog(
                    this, showZeroBar, /* price */mProductInfo.getMinSkuPrice());
            mChooseSpecDialog.setChooseSpecDialogListener(new ChooseSpecListener(this));
            SelfProductSpecSkuBean data = new SelfProductSpecSkuBean();
            data.setImgUrl(mProductInfo.getImg());
            data.setOriginPrice(mProductInfo.getReservePrice());
            data.setSourcePrice(mProductInfo.isHasCoupon() ? mProductInfo.getFinalPrice() : mProductInfo.getCouponFinalPrice());
            data.setInventory(mProductInfo.getInventory());
            // The coupon price is set only when the product has a coupon; otherwise the bean keeps
            // its default.
            if (mProductInfo.isHasCoupon()) {
                data.setCouponPrice(mProductInfo.getSelfCouponPrice());
            }
            data.setMallRebateMoney(mProductInfo.getMallRebateMoney());
            data.setMinimum(mProductInfo.getMinimum());
            data.setRebateRedpacksBean(ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks));
            mChooseSpecDialog.setData(data, mKidList, mSkuList);
        }
        mChooseSpecDialog.show();
    }

    /**
     * True only when the buyer has a real choice: more than one dimension, or one dimension with
     * more than one value. A null or empty list means no choice. For example, sizes S and M in one
     * dimension give true; one dimension with a single value gives false.
     */
    final boolean isShowChooseSpecUi() {
        if (mKidList == null) {
            return false;
        }

        if (mKidList.size() > 1) {
            return true;
        }

        if (mKidList.size() == 1) {
            return mKidList.get(0).getVidList().size() > 1;
        }

        return false;
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    final void showErrorView() {
        // Also dismisses the loading dialog so it does not cover the error page.
        hideLoadingDialog();
        mErrorView.setErrorTip("", "请再次刷新或选购其他商品");
        mErrorView.show();
    }

    final void hideChooseSpecDialog() {
        if (mChooseSpecDialog != null && mChooseSpecDialog.isShowing()) {
            mChooseSpecDialog.dismiss();
        }
    }

    /**
     * Runs its body once, after both the read info and the product details have arrived, in either
     * order. It positions the widget, shows the first step with the first-show animation, marks
     * itself done, then may show the tip.
     */
    final void updateReadProgressFirst() {
        if (mHasUpdateReadInfo && mHasDownloadProductDetailInfo && !mHasUpdateReadProgressFirst) {
            UpdateReadProgressCoordinate();
            updateReadProgress(false, true);
            mHasUpdateReadProgressFirst = true;
            updateReadProgressTip();
        }
    }

    /**
     * Restores the widget position saved in preferences. The pair (0,0) counts as nothing saved,
     * so the layout position is kept. A duration of 0 moves the widget instantly.
     */
    private void UpdateReadProgressCoordinate() {
        float currentX = mDefaultPreference.getFloat("product_detail_read_view_coordinate_x", 0);
        float currentY = mDefaultPreference.getFloat("product_detail_read_view_coordinate_y", 0);
        if (currentX != 0 || currentY != 0) {
            mReadProgressView.animate().setDuration(0).x(currentX).y(currentY);
        }
    }

    /**
     * The stored step counter runs from 0 to 4, and the widget shows (step+1)*20 percent. The step
     * advances only when setProgress accepts the update. Reaching the fifth step posts the read
     * info and wraps the counter to 0. For example, a stored 3 shows 80 and stores 4; a stored 4
     * shows 100, posts, and stores 0.
     */
    final void updateReadProgress(boolean animation, boolean viewFirstShowAnimation) {
        int currentProgress = mDefaultPreference.getInt("product_detail_read_progress", 0);
        if (mReadProgressView.setProgress((currentProgress + 1) * 20, 0.2f, animation, viewFirstShowAnimation)) {
            if ((currentProgress + 1) == 5) {
                mPresenter.postProductReadInfo();
            }
            currentProgress = ((currentProgress + 1) >= 5 ? 0 : (currentProgress + 1));
            mDefaultPreference.putInt("product_detail_read_progress", currentProgress);
            mDefaultPreference.commit();
        }
    }

    /**
     * The tip is shown at most five times in total, as counted in the default preferences. Each
     * first positioning uses up one showing.
     */
    private void updateReadProgressTip() {
        final int MAX_TIP_TIMES = 5;
        int times = mDefaultPreference.getInt("product_detail_read_tip_times", 0);
        if (times < MAX_TIP_TIMES) {
            mReadProgressView.showTip();
            mDefaultPreference.putInt("product_detail_read_tip_times", times + 1);
            mDefaultPreference.commit();
        }
    }

    /**
     * Pay type 1 records the buy and opens the pay-confirm URL directly. Any other pay type asks
     * the presenter for a Youzan order, which ends in jumpBuyPageYouzan. Either way, the loading
     * dialog from handleBuy stays up until that path hides it.
     */
    private void jumpBuyPage(String sourceId, long quantity) {
        if (mProductInfo.getPayType() == 1) {
            uploadAddBuyRecord();
            NavigationUtils.navigation(AgreementUrlProvider.getPayConfirmUrl(mShopParamsBean.getId(), sourceId, quantity), this);
            hideLoadingDialog();
        } else {
            mPresenter.postYouzanOrder(sourceId, quantity);
        }
    }

    @Override
    public void jumpBuyPageYouzan(String url) {
        hideLoadingDialog();
        uploadAddBuyRecord();
        // Passes the order URL, the statistics and the shop params, just updated by
        // uploadAddBuyRecord, to the web page. pageFrom is chosen by the zero-buy qualification.
        Postcard postcard = ARouter.getInstance()
                .build("/mall/YouzanActivity")
                .withString("htmlUrl", url)
                .withString("statisticsBean", mPresenter.getDstStatisticsBean())
                .withString("shopParams", JSON.toJSONString(mShopParamsBean));
        if (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications()) {
            postcard.withInt("pageFrom", 1);
        } else {
            postcard.withInt("pageFrom", 4);
        }
        postcard.navigation();
    }

    @Override
    public void updateErrorView() {
        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_ERROR);
    }

    @Override
    public void updateProductInfo(final ProductInfo productInfo, List<SelfProductSpecKidBean> kidList, List<SelfProductSpecSkuBean> skuList) {
        // Stores the product and spec lists, bumps a view counter kept per day and per source id,
        // hands the view work to myHandler, and tracks the first exposure with act 0.
        mProductInfo = productInfo;
        mKidList = kidList;
        mSkuList = skuList;
        mShopParamsBean.setProductTitle(mProductInfo.getTitle());

        if (mProductInfo != null) {
            // The key joins the server date string and the source id; for date D and id 42 it is
            // "product_detail_show_D_42". The first view that day moves the stored count from 0 to
            // 1.
            mDefaultPreference.putInt("product_detail_show_" + DateUtils.getStringServerDateShort() + "_"
                    + mProductInfo.getSourceId(), mDefaultPreference.getInt("product_detail_show_" + DateUtils.getStringServerDateShort() + "_"
                    + mProductInfo.getSourceId(), 0) + 1);
            mDefaultPreference.commit();
        }

        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);

        uploadShowStatistics(0);
    }

    /**
     * Later exposures are reported with act 1. The first one, from updateProductInfo, uses act 0.
     */
    final void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int act) {
        if (mProductInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "商品详情页");
                jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
                jsonObject.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductInfo.getSourceId());
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
                jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
                jsonObject.put(StatisticsKeys.ACT_COUNT, act);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
        }
    }

    @Override
    public void updateCollect(boolean isCollect) {

    }

    /**
     * Expects mProductInfo to be set already. Fills the adapter and switches the bottom bar
     * between the sold-out state and the buy button.
     */
    final void updateProductView() {
        hideErrorView();
        hideLoadingDialog();

        // The detail tab is shown only when there are detail images, and this method never hides
        // it again.
        if (mProductInfo.getDetailImgList().size() > 0) {
            mTitleBar.setTabDetailVisibility(View.VISIBLE);
        }

        mAdapter.setData(mProductInfo);
        // An inventory of 0 or less hides the coupon and buy layout and shows a grey disabled
        // label instead.
        if (mProductInfo.getInventory() <= 0) {//售罄
            mLayoutBtnCoupon.setVisibility(View.INVISIBLE);
            mViewBottomInterval.setVisibility(View.INVISIBLE);
            mBtnNoValid.setVisibility(View.VISIBLE);
            mBtnNoValid.setText("商品已下架");
            mBtnNoValid.setBackgroundColor(0xffc4c6cb);
            mOrderRebateTipBar.setVisibility(View.INVISIBLE);
        } else {
            mLayoutBtnCoupon.setVisibility(View.VISIBLE);
            mViewBottomInterval.setVisibility(View.VISIBLE);
            mBtnNoValid.setVisibility(View.INVISIBLE);
            mBuyBtn.setVisibility(View.VISIBLE);
            mOrderRebateTipBar.setVisibility(View.VISIBLE);

            if (showZeroBar) {
                // The refund is the coupon price capped by the configured maximum, unless that
                // maximum is 0 or less, in which case the maximum itself is used. For example, max
                // 20 with price 15 gives refund 15 and couponValue 0, so the zero-price title
                // shows. Max 20 with price 35 gives refund 20 and couponValue 15, so "buy now"
                // shows.
                double couponFinalPrice = mProductInfo.getCouponFinalPrice();
                int youzanMaxZeroBuyPrice = AppConfigManager.getInstance().getKeyAmountYouzan();
                double zeroReturnRedpacketValue = youzanMaxZeroBuyPrice > 0 && youzanMaxZeroBuyPrice > couponFinalPrice ? couponFinalPrice : youzanMaxZeroBuyPrice;
                double couponValue = (couponFinalPrice - zeroReturnRedpacketValue);

                mTvBuyBtnSubtitle.setText("下单最高返 ¥" + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(zeroReturnRedpacketValue));
                if (couponValue > 0D) {
                    mTvBuyBtnTitle.setText("立即购买");
                } else {
                    mTvBuyBtnTitle.setText("0元购");
                }
            } else {
                // Savings are the reserve price minus the net cost, where net cost is the coupon
                // price less the rebate and any shown red-packet value. Savings are floored at 0.
                // If the net cost is 0 or less, the whole reserve price is shown as savings. For
                // example, reserve 100, coupon price 80 and rebate 5 give a net cost of 75, so
                // savings are 25.
                double reservePrice = mProductInfo.getReservePrice();
                double couponPrice = mProductInfo.getCouponFinalPrice();
                double rebateMoney = mProductInfo.getMallRebateMoney();
                RebateRedpacksBean rebateRedpacksBean = ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks);
                if (rebateRedpacksBean != null) {
                    rebateMoney += rebateRedpacksBean.getReceivedValue();
                }
                if (!((couponPrice - rebateMoney) <= 0)) {
                    reservePrice = reservePrice - (couponPrice - rebateMoney);
                }

                mTvBuyBtnSubtitle.setText("立省 ¥" + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(reservePrice > 0 ? reservePrice : 0));
                mTvBuyBtnTitle.setText("立即购买");
            }
        }
        mPresenter.uploadShowStatistics(mAccountService.isLogined(this));
    }

    @Override
    public void readGoldCoinUpdate(double readCoinValue, int coinType) {
        // Adds the reward locally and lowers the remaining count, never below 0, instead of
        // reloading from the server.
        mReadTotalCoins += readCoinValue;
        mReadResidueTimes = (mReadResidueTimes - 1) >= 0 ? (mReadResidueTimes - 1) : 0;
        mReadProgressView.updateText(readCoinValue, mReadResidueTimes);

        mPresenter.readRewardUploadShowStatistics(mAccountService.isLogined(this), coinType, mReadTotalCoins);
    }

    @Override
    public void readInfoUpdate(double readCoinTotalValue, int residueReadTimes) {
        // Server totals replace the local values. The method then marks read info as received and
        // tries the one-time first positioning.
        this.mReadTotalCoins = readCoinTotalValue;
        this.mReadResidueTimes = residueReadTimes;
        mReadProgressView.setReadResidueTimes(mReadResidueTimes);
        mHasUpdateReadInfo = true;
        updateReadProgressFirst();
    }

    @Override
    public void updateInventory(String sourceId, long quantity, long currentInventory) {
        // When stock is below the request, the purchase stops: the dialog is hidden, a toast is
        // shown, and UpdateInventoryTask is queued on the UI thread with the current stock. For
        // example, asking 3 with stock 2 queues the task with 2, while asking 2 with stock 2 goes
        // on to buy.
        if (currentInventory < quantity) {
            hideLoadingDialog();
            ToastUtils.showSingleToast(this, "库存不足，已重新调整数量");
            ThreadUtils.runInUIThread(new UpdateInventoryTask(this, sourceId, currentInventory));
        } else {
            jumpBuyPage(sourceId, quantity);
        }
    }

    @Override
    public void updateRedpacketBtn(boolean havePacket) {
        // The pop-show event is tracked only when the button changes from not visible to visible,
        // so repeated positive updates track it once.
        if (mOrderRebateBtn.getVisibility() != View.VISIBLE && havePacket) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pop_title", "领订单红包浮窗");
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "商品详情页");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mOrderRebateBtn.setVisibility(havePacket ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void warmPromptToast(String msg) {
        hideLoadingDialog();
        ToastUtils.showSingleToast(this, msg, true);
    }

    @Override
    public void getCoupon(final int which) {
        // A product with a coupon whose couponIsTake is not 1 has the coupon taken first, and the
        // result arrives in getCouponResult with the same "which". Otherwise the flow goes
        // straight to gotoBuy. Click statistics are sent only for the coupon-button code. A user
        // who is not logged in is sent to auto-login instead.
        if (mProductInfo != null && mProductInfo.isHasCoupon() && mProductInfo.getCouponIsTake() != 1) {
            if (which == BUTTON_TYPE_COUPON) {
                mPresenter.uploadClickStatistics(mAccountService.isLogined(this), "自营-立即领券");
            }
            if (LoginChecker.isLogin()) {
                mPresenter.takeCoupon(which, mProductInfo.getCouponGroupId());
                // getCouponResult hides this loading dialog.
                showLoadingDialog();
            } else {
                mAccountService.authorizeAutoLogin("自营商详页", this, null);
            }
        } else {
            if (which == BUTTON_TYPE_COUPON) {
                mPresenter.uploadClickStatistics(mAccountService.isLogined(this), showZeroBar ? "0元购购买" : "立即购买");
            }
            gotoBuy();
        }
    }

    @Override
    public void getCouponResult(int which, int noticeType, String noticeContext) {
        // noticeType 1 means success: the product is reloaded, the result dialog is shown, and the
        // go-to-buy message is posted after 1000 ms. On failure, the buy and spec buttons still
        // post it at once, while the coupon button only shows the message.
        hideLoadingDialog();
        uploadGetCouponStatistics(which, noticeContext);
        if (noticeType == 1) {//领取成功并跳过去
            if (mPresenter != null) {
                mPresenter.loadData();
            }
            if (mGetCouponResultDialog == null) {
                mGetCouponResultDialog = new GetCouponResultDialog(this);
            }

            if (which == BUTTON_TYPE_COUPON) {
                mGetCouponResultDialog.setTipFirst("领取成功");
            } else {
                mGetCouponResultDialog.setTipFirst("已为您领取优惠券");
            }

            // The second tip line is turned on only in zero-buy mode when no spec choice is
            // needed.
            if (showZeroBar && !isShowChooseSpecUi()) {
                mGetCouponResultDialog.isShowTipSecondVisible(true);
            }

            mGetCouponResultDialog.show();
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_GOTO_BUY, 1000);
        } else {
            if (which != BUTTON_TYPE_COUPON) {
                myHandler.sendEmptyMessage(HANDLER_MAG_GOTO_BUY);
            } else {
                ToastUtils.showSingleToast(this, noticeContext, true);
            }
        }
    }

    @Override
    protected boolean fontAdaptation() {
        return false;
    }

    @Override
    public void updateRecommendList(boolean hasmore, int nextPage, List<ProductInfo> recommendInfoList) {
        // The Message carries the list in obj, hasmore in arg1 as 1 or 0, and the next page in
        // arg2.
        Message msg = myHandler.obtainMessage(HANDLER_MAG_UPDATE_RECOMMEND_LIST);
        msg.obj = recommendInfoList;
        msg.arg1 = hasmore ? 1 : 0;
        msg.arg2 = nextPage;
        myHandler.sendMessage(msg);
    }

    @Override
    public void updateRecommendTopList(boolean hasNext, List<ProductInfo> data) {
        Message msg = myHandler.obtainMessage(HANDLER_MAG_SHOW_RECOMMENDATION_TOP);
        msg.obj = data;
        msg.arg1 = hasNext ? 1 : 0;
        myHandler.sendMessage(msg);
    }

    /**
     * Tracks a coupon-take attempt. The label defaults to the buy-button label, so code 101 and
     * any unknown code share it.
     */
    public void uploadGetCouponStatistics(int which, String status) {
        if (mProductInfo == null)
            return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("get_coupon_id", mProductInfo.getCouponGroupId());
            jsonObject.put("get_coupon_amount", mProductInfo.getSelfCouponPrice());
            jsonObject.put("is_get_coupon_success", status);

            String joinLevel = "购买按钮";
            switch (which) {
                case BUTTON_TYPE_COUPON:
                    joinLevel = "优惠券";
                    break;
                case BUTTON_TYPE_GOTO_BUY:
                    break;
                case BUTTON_TYPE_SPEC:
                    joinLevel = "选择规格";
                    break;
                default:
                    break;
            }
            jsonObject.put("get_coupon_button", joinLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("self_get_coupon", jsonObject);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // Only login events with what 3 reload the data, and only while the activity is not
        // destroyed.
        if (event != null && !isDestroy && event.getWhat() == 3 && mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event){
        // Mall events with what 7 trigger a red-packet check while the activity is alive.
        if (event != null && !isDestroy && event.getWhat() == 7) {
            mPresenter.checkRedpacket();
        }
    }

    /**
     * With null specs, builds a prompt listing every dimension name, each followed by a space.
     * Otherwise lists the chosen values, each followed by a full-width semicolon, and drops the
     * last one. For example, [red, L] gives "已选：red；L".
     */
    final void setChooseSpecKey(boolean isSpec, List<String> specs) {
        StringBuilder key = new StringBuilder();
        if (specs == null) {
            key.append("请选择 ");
            for (int i = 0; i < mKidList.size(); i++) {
                key.append(mKidList.get(i).getK());
                key.append(" ");
            }
        } else {
            key.append("已选：");
            for (int i = 0; i < specs.size(); i++) {
                key.append(specs.get(i));
                key.append("；");
            }
        }
        String specKey = key.toString();
        if (specKey.endsWith("；")) {
            specKey = specKey.substring(0, specKey.length() - 1);
        }
        mAdapter.setChooseSpecKey(isSpec, specKey);
    }

    /**
     * Copies the tracking extras, the minimum SKU price and the presale flag onto the shared
     * mShopParamsBean. jumpBuyPageYouzan serializes this same bean right after calling here, so
     * these setters must run first.
     */
    private void uploadAddBuyRecord() {
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setPositonType(productPositionType);
        mShopParamsBean.setPathId(pathId);
        mShopParamsBean.setProFatherSource(proFatherSource);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setEntranceSequence(entranceSequence);
        mShopParamsBean.setPushArriveId(pushArriveId);
        mShopParamsBean.setCommoditylabel(commoditylabel);
        mShopParamsBean.setRedpackTabId(redpackTabId);

        mShopParamsBean.setMinSkuPrice(mProductInfo.getMinSkuPrice());

        mShopParamsBean.setPresaleProduct(PresaleUtils.isDouble11PreSale(mProductInfo));

        // The record is sent only when the id is non-empty. Exceptions from the request call are
        // caught and printed, so the purchase navigation still goes ahead.
        if (!TextUtils.isEmpty(mShopParamsBean.getId())) {
            MallNetModel mallNetModel = new MallNetModel(this);
            try {
                mallNetModel.addBuyRecord(pathId, proFatherSource, mShopParamsBean, mStatisticsBean, new BuyRecordCallback(this), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
