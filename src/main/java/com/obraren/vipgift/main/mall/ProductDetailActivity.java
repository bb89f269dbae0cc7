/*
 * Shows one product's detail page and starts its purchase flow. Launch values arrive in the
 * @Autowired fields; init parses the shopParams and statisticsBean JSON, finishing the page if
 * either fails, then builds ProductDetailPresenter and calls loadData. The presenter answers
 * through the ProductDetailCallback methods, several of which store data and post a message to
 * myHandler, while updatePruductView fills the adapter and the bottom buy bar. Buy taps go through
 * jumpBuyPage or jumpCouponPage, which set the URL in mShopParamsBean; jumpCommonMallPage then
 * requires Taobao authorization before routing to /mall/handleShopping. Reading-reward progress
 * persists in the default preferences across visits.
 */
package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareAPI;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.adapter.ProductDetailAdapter;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.dialog.ProductOrderInputDialog;
import com.obraren.vipgift.main.mall.taobao.TaobaoSpecialIdHelper;
import com.obraren.vipgift.main.mall.view.ButtonPriceView;
import com.obraren.vipgift.main.mall.view.ProductDetailBarTitleView;
import com.obraren.vipgift.main.mall.view.RedpacketRuleLayer;
import com.obraren.vipgift.main.read.view.ReadProgressView;
import com.obraren.vipgift.main.viewRecord.ViewRecordListView;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.PresaleUtils;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.PriceCalculator;
import com.obraren.vipgift.main.mall.ProductDetailPresenter;
import unnamed.ProductMediaEvent;

@Route(path = "/mall/ProductDetailActivity")
public class ProductDetailActivity extends BaseLoadingActivity implements ProductDetailCallback {

	/************* 页面参数 start *************/
	@Autowired
	protected int shopType;
	/**
	 * JSON text that init parses into ShopParams; if parsing fails the page closes at once.
	 */
	@Autowired
	protected String shopParams;
	@Autowired
	protected int pageId;
	@Autowired
	protected int moduleId;
	@Autowired
	protected String productSourceMall; // 商品来源商城
	@Autowired
	protected String souceListOrder;//来自列表的顺序
	@Autowired
	protected int productPositionType; // 商品位置type
	@Autowired
	protected String searchKey;
	@Autowired
	protected int pushTaskLimitTime;
	@Autowired
	protected double pushTaskPoint;
	@Autowired
	protected int coinId;
	@Autowired
	protected int pushId;
	@Autowired
	protected String pathId;

	@Autowired
	protected int activityType;
	/**
	 * A value of 1 stops red packet use in loadData, and the value is also given to the adapter
	 * and the presenter.
	 */
	@Autowired
	protected int activityProductType = 0;
	@Autowired
	protected long activityEndTime;

	@Autowired
	protected String limitDesc;
	@Autowired
	protected int topicId;
	@Autowired
	protected int sortedType;
	/**
	 * Seeds isRemind in init. Values 1 to 3 pick the reminder label in updatePruductView, and the
	 * adapter is told the page was opened from the pending-purchase list.
	 */
	@Autowired
	protected int sourceTypeAndValue;
	@Autowired
	protected long withValue;

	@Autowired
	protected String proFatherSource;
	@Autowired
	protected int ignoreDetailArouter;

	/**零元购传递进来的参数*/
	@Autowired
	protected boolean showZeroBar;
	/**零元购传递进来的参数*/
	@Autowired
	protected int orderActivityId;
	@Autowired
	protected String searchKeyword;//搜索关键字
	@Autowired
	protected String searchType;//搜索的类型
	@Autowired
	protected String searchWay;//搜索方式
	@Autowired
	protected String entranceSequence;
	@Autowired
	protected String pushArriveId;
	@Autowired
	protected String externalProductUrl;
	@Autowired
	protected String commoditylabel;//商品标签
	/**
	 * Raw JSON string: init parses its own copy, and jumpTaobaoPage forwards this string only when
	 * the presenter has no statistics bean.
	 */
	@Autowired
	protected String statisticsBean;//数据统计bean
	@Autowired
	protected String redpackTabId;
	// 是否检测该商品是否是频道中的活动商品
	@Autowired
	protected boolean checkActivity;
	//推荐的id值
	@Autowired
	protected String recommendId;
	@Autowired
	protected String mathsTaskId;
	/**商品组id*/
	@Autowired
	protected int productGroupId;
	/**商品模块id*/
	@Autowired
	protected int activityModuleId;
	/************* 页面参数 end *************/

	ShopParams mShopParamsBean;

	ProductDetailBarTitleView mTitleBar;
	RecyclerView mRecyclerView;
	QuanLinearLayoutManager mLayoutManager;
	CommonErrorView mErrorView;
	private ImageView mBtnReturnTop;
	@BindView(2131430384)
	TextView mTvSalePrice;
	@BindView(2131430385)
	TextView mTvSalePriceTip;
	@BindView(R2.id.layout_bottom_with_coupon)
	LinearLayout mLayoutBtnWithCoupon;
	@BindView(R2.id.tv_product_buy_btn_coupon)
	TextView tvProductCouponBuyBtn;
	@BindView(R2.id.tv_product_no_coupon_buy_btn)
	TextView tvProductNoCouponBuyBtn;
	ProductDetailAdapter mAdapter;
	RedpacketRuleLayer mRedPacketRuleLayer;
	ViewRecordListView mViewRecordListView;
	ReadProgressView mReadProgressView;

	private ImageView mBtnClose;
	private LinearLayout mLayoutBtnValid;
	private TextView mBtnNoValid;
	private View mBtnBuySale;
	private TextView mTvRemind;
	/**
	 * Reminder toggle state: 1 means not set, so a tap sets it; 2 means set, so a tap cancels it.
	 * It starts as sourceTypeAndValue.
	 */
	int isRemind;

	private static final int HANDLER_MAG_SHOW_RECOMMENDATION_TOP = 13;


	@BindView(R2.id.btn_redpacket_unget)
	GifImageView mOrderRebateBtn;  // 下单返现红包按钮
	@BindView(R2.id.bar_order_rebate_tip)
	TextView mOrderRebateTipBar;   // 下单返现提示条

	private AccountService mAccountService;
	LinearLayout mUserBuyBar;
	private TextView mUserBuyTv;

	private ButtonPriceView mTvPriceSale;
	private View mSystemStatusBar;
	private View mViewBottomInterval;

	ProductDetailPresenter mPresenter;
	ProductInfo mProductInfo;
	CouponInfo mCouponInfo;
	protected String recordSouceProduceId;
	boolean mHasDownloadProductDetailInfo;
	private boolean mHasUpdateReadProgressFirst;
	private boolean mHasUpdateReadInfo;
	boolean mIsUserBuyTipHide;

	int mReadResidueTimes;
	double mReadTotalCoins;
	/**
	 * Pixel offset of list item 0, refreshed by handleScroll only while that item is the first
	 * visible one.
	 */
	int mTotalScrollY;
	int mDy;
	long mCountDownTime;
	//下一页商品推荐pageIndex
	int mNextRecommendPage;

	private boolean            isChangeCollectStatus = true;

	//返回的广告商品列表
	private List<HomeModuleBean> mAdList;

	private PreferenceHelper mDefaultPreference;
	private boolean mIsFroceHideTopBtn;

	/**
	 * 最大曝光页数
	 */
	float mMaxExposurePage = 1.0f;
	/**
	 * 一屏的高度
	 */
	float mPageHeight = 0;
	//是否跳转淘宝
	private boolean mIsJumpTaobao;
	//是否为会员商品
	private boolean mIsVipGoods;
	//是否显示过订单编号输入框
	private boolean hasShowProductOrderInputDialog = false;
	//订单编号输入框
	private ProductOrderInputDialog mProductOrderInputDialog;

	/**
	 * Message codes that the presenter callbacks post to myHandler; onDestroy removes four of them
	 * by name before clearing all the rest.
	 */
	private final int          HANDLER_MAG_UPDATE_DATA         = 1;
	private final int          HANDLER_MAG_UPDATE_DATA_AD      = 2;
	private final int          HANDLER_MAG_UPDATE_DATA_ERROR   = 3;
	private final int          HANDLER_MAG_UPDATE_RECOMMEND_LIST   = 7;
	private final int          HANDLER_MAG_HIDE_USER_BUY_TIP  = 8;
	private final int          HANDLER_MAG_UPDATE_DATA_COUPON  = 9;
	private final int          HANDLER_MAG_COUNT_DOWN          = 10;
	private final int          HANDLER_MAG_COUPON_COUNT_DOWN   = 11;

	private boolean            mStartCheckTask                 = false;

	/**
	 * Handler built with this activity; onDestroy clears it and sets it to null at the very end.
	 */
	Handler myHandler = new ProductDetailHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Put before super.onCreate so the title extra is already in the Intent when the base
		// class's onCreate runs.
		getIntent().putExtra("title", "商品详情");
		super.onCreate(savedInstanceState);

		// 头部标题栏高度自适应
		StatusBarUtils.setTranslate(this, false);

		setContentView(com.obraren.vipgift.main.R.layout.activity_product_detail);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		mPageHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(54f);
		//若是从零元购模块跳转且从本地缓存判断为新用户才显示底部零元购bar
		if (!showZeroBar) {
			// A caller that did not pass showZeroBar=true falls back to the stored per-account
			// flag, so a qualifying user gets the zero-price bar from any entry point.
			showZeroBar = PreferenceHelper.getSingleAccountPrivatePreference(this).getBoolean("has_zero_buy_new_user_qualifications_key", false);
		}
		if (showZeroBar) {
			// With the bar shown, unset (zero) values get defaults. For example, no extras plus a
			// stored true flag gives activityType 6 and orderActivityId 1, which later turn off
			// red packets in loadData.
			if(activityType == 0){
				activityType = 6;
			}
			if(orderActivityId == 0){
				orderActivityId = 1;
			}
		}
		// init runs after the adjustments above, so the adapter and presenter get the final
		// showZeroBar, activityType and orderActivityId.
		init();
	}

	private void init() {
		mDefaultPreference = PreferenceHelper.getDefaultSharedPreference(this);
		StatusBarUtils2.setFadeStatusBarHeight(this, findViewById(com.obraren.vipgift.main.R.id.space_statusbar));

		mSystemStatusBar = findViewById(com.obraren.vipgift.main.R.id.space_statusbar);
		mTitleBar = findViewById(com.obraren.vipgift.main.R.id.bar_title);

		mBtnClose = findViewById(com.obraren.vipgift.main.R.id.iv_close_one);
		mUserBuyBar = findViewById(com.obraren.vipgift.main.R.id.bar_user_buy);
		mUserBuyTv = findViewById(com.obraren.vipgift.main.R.id.tv_user_buy);
		mTvRemind = findViewById(com.obraren.vipgift.main.R.id.tv_remind);
		TextStyleUtils.setTextRegular(mTvRemind);
		// Starting from the launch source lets the tap handler set in updatePruductView toggle
		// correctly: source 1 begins unset and source 2 begins set.
		isRemind = sourceTypeAndValue;

		// Status bar and title start fully transparent; handleScroll fades them in as item 0
		// scrolls away.
		mSystemStatusBar.setAlpha(0.0f);
		mTitleBar.setAlpha(0.0f);

		mBtnReturnTop = findViewById(com.obraren.vipgift.main.R.id.btn_return_top);
		mLayoutBtnValid = findViewById(com.obraren.vipgift.main.R.id.layout_bottom);
		mViewBottomInterval = findViewById(com.obraren.vipgift.main.R.id.view_bottom_interval);
		mReadProgressView = findViewById(com.obraren.vipgift.main.R.id.read_progress_view);
		mBtnNoValid = findViewById(com.obraren.vipgift.main.R.id.btn_bottom_no_valid);
		mRecyclerView = findViewById(com.obraren.vipgift.main.R.id.swipe_target);
		mLayoutManager = new QuanLinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// With no item animator, the repeated adapter updates redraw rows without change
		// animations.
		mRecyclerView.setItemAnimator(null);
		// The adapter is built from injected launch values, so the fields must be filled before
		// init; showZeroBar here is already the adjusted value.
		mAdapter = new ProductDetailAdapter(activityProductType, limitDesc, activityEndTime);
		mAdapter.setShowZeroBar(showZeroBar);//是否展示底部bar
		mAdapter.setComeFromBuying(sourceTypeAndValue == 1 || sourceTypeAndValue == 2 || sourceTypeAndValue == 3);//是否是从待购的来到了详情页 true是
		mAdapter.setCallback(this);
		mRecyclerView.setAdapter(mAdapter);
		mErrorView = findViewById(com.obraren.vipgift.main.R.id.layout_error);
		mRedPacketRuleLayer = findViewById(com.obraren.vipgift.main.R.id.layer_redpacket_rule);
		mBtnBuySale = findViewById(com.obraren.vipgift.main.R.id.btn_buy_sale);
		mViewRecordListView = findViewById(com.obraren.vipgift.main.R.id.listview_view_record);
		TextStyleUtils.setTextRegular((TextView) findViewById(com.obraren.vipgift.main.R.id.tv_sale_tip));
		ShopParams shopParamsBean;
		try {
			// A parse failure ends the page before the presenter exists, so nothing further in
			// init runs.
			shopParamsBean = JSON.parseObject(shopParams, ShopParams.class);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pathId", pathId);
				jsonObject.put("shopParams", shopParams);
				jsonObject.put("error_type", "商品详情解析shopParams出现异常");
				// Reports the unparsable input, together with pathId, under the error_collect
				// event before closing.
				SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
			}catch (Exception exception) {
				e.printStackTrace();
			}
			finish();
			return;
		}
		mAccountService = (AccountService)ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();

		LogUtils2.cptLog("进来商品详情页啦 id="+shopParamsBean.getId());
		//记录该次商品详情活动的id
		setProductId(shopParamsBean.getId());

		mShopParamsBean = shopParamsBean;
		// Launch values are copied into this bean because jumpTaobaoPage serialises the bean as
		// the shopParams extra of the shopping route.
		mShopParamsBean.setPageId(pageId);
		mShopParamsBean.setModuleId(moduleId);
		mShopParamsBean.setTopicId(topicId);
		mShopParamsBean.setSortedType(sortedType);
		mShopParamsBean.setRecommendId(recommendId);
		mShopParamsBean.setMathsTaskId(mathsTaskId);

		mShopParamsBean.setPositonType(productPositionType);
		mShopParamsBean.setSearchKey(searchKey);
		//零元购用
		mShopParamsBean.setZero(showZeroBar);
		mShopParamsBean.setOrderActivityId(orderActivityId);
		mShopParamsBean.setSearchKeyword(searchKeyword);
		mShopParamsBean.setSearchType(searchType);
		mShopParamsBean.setSearchWay(searchWay);
		mShopParamsBean.setEntranceSequence(entranceSequence);
		mShopParamsBean.setPushArriveId(pushArriveId);
		mShopParamsBean.setCommoditylabel(commoditylabel);
		mShopParamsBean.setRedpackTabId(redpackTabId);

		initListener();

		// The dialog stays until updatePruductView, showErrorView or warmPromptToast hides it.
		showLoadingDialog();

		StatisticsBean statisticsBean;
		try {
			// Same parse-or-finish rule as shopParams; leaving on this path means mPresenter stays
			// null.
			statisticsBean = JSON.parseObject(this.statisticsBean, StatisticsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pathId", pathId);
				jsonObject.put("statisticsBean", this.statisticsBean);
				jsonObject.put("error_type", "商品详情解析statisticsBean出现异常");
				SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
			}catch (Exception exception) {
				e.printStackTrace();
			}
			finish();
			return;
		}

		// A null parse result is not an error: an empty bean is used instead, and the module and
		// group ids are stamped on it either way.
		if (statisticsBean == null) {
			statisticsBean = new StatisticsBean();
		}
		statisticsBean.setActivityModuleId(activityModuleId);
		statisticsBean.setProductGroupId(productGroupId);

		// This activity is passed in twice, and the presenter reports its results through the
		// ProductDetailCallback methods below.
		mPresenter = new ProductDetailPresenter(this,
				this,
				shopParamsBean.getId(),
				proFatherSource,
				pathId,
				activityProductType,
				topicId,
				recordSouceProduceId,
				souceListOrder,
				searchKeyword,
				searchType,
				searchWay,
				entranceSequence,
				pushArriveId,
				commoditylabel,
				statisticsBean,
				redpackTabId,
				recommendId,
				mathsTaskId,
				sortedType);
		mPresenter.setShowZeroBar(showZeroBar);
		mPresenter.setBussType(orderActivityId);
		mAdapter.setStatisticId(pathId, shopParamsBean.getId());
		// Loading starts only once the presenter flags and the adapter statistic ids are set.
		loadData();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
			jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, "商品详情页");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The page-reach start event is sent before the product has loaded.
		SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, jsonObject);
	}

	/**
	 * 显示的Redpacks
	 *
	 * @return 第一个返现红包，不满足条件时为null
	 */
	public static RebateRedpacksBean getShowRedpacksBean(List<RebateRedpacksBean> rebateRedpacks) {
		// Only the first entry is ever returned, and only for a logged-in user without zero-buy
		// new-user qualification. A null or empty list, a logged-out user or a qualifying new user
		// all give null, which updatePruductView treats as a received value of 0.
		if (!AppConfigManager.getInstance().hasZeroBuyNewUserQualifications() && LoginChecker.isLogin() && rebateRedpacks != null
				&& !rebateRedpacks.isEmpty()) {
			return rebateRedpacks.get(0);
		}
		return null;
	}

	private void initListener() {
		mTitleBar.setClickable(true);
		mTitleBar.setCallBack(new TitleBarCallback(this));

		mBtnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorView.startLoading();
				loadData();
			}
		});
		// All three buy buttons share clickBuyBtn, which reads any Pair tag set in
		// updatePruductView to choose the flow.
		findViewById(com.obraren.vipgift.main.R.id.btn_buy_sale).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBuyBtn(v);
			}
		});
		findViewById(com.obraren.vipgift.main.R.id.tv_product_buy_btn_coupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBuyBtn(v);
			}
		});
		findViewById(com.obraren.vipgift.main.R.id.tv_product_no_coupon_buy_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBuyBtn(v);
			}
		});

		mBtnNoValid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This button is visible only for an invalid product, so in its visible state the
				// guard always returns.
				if (!mProductInfo.isValid()) {
					return;
				}
				jumpBuyPage("不领券购买");
			}
		});
		mRecyclerView.addOnScrollListener(new RecyclerScrollListener(this));
		mBtnReturnTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRecyclerView.scrollToPosition(0);
			}
		});
		findViewById(com.obraren.vipgift.main.R.id.read_record_layout).setOnClickListener(new DelayClickListener() {
			@Override
			public void onDelayClick(View v) {
				//展示阅读记录
				mViewRecordListView.show(mShopParamsBean.getId(), pathId);
			}
		});
		mOrderRebateBtn.setOnClickListener(new DelayClickListener() {
			@Override
			public void onDelayClick(View v) {
				mPresenter.openRedpacket();
			}
		});
		mReadProgressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("$element_content", "点击商品赚现金豆");
					SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
				}catch (JSONException e) {
					e.printStackTrace();
				}
				// The dialog shows the coin total and remaining reward count kept by
				// readInfoUpdate and readGoldCoinUpdate.
				mReadProgressView.showDialog(mReadTotalCoins, mReadResidueTimes);
			}
		});
	}

	/**
	 * 设置提醒
	 */
	final void setRemind(int isRemind) {
		// A reminder can change only while more than 10 minutes (600000 ms) remain before
		// activityEndTime by server time. With 15 minutes left the state toggles; with 5 minutes
		// left only the too-late toast appears.
		if (activityEndTime - ServiceTimeHelper.getInstance().getServiceTime() > 10 * 60 * 1000) {
			// The parameter is the current state: 1 sets the reminder (flag 1) and moves to 2, and
			// 2 cancels it (flag 0) and moves back to 1. Any other value changes nothing.
			if (isRemind == 1) {
				mTvRemind.setText("取消提醒 别提醒我了");
				mPresenter.setRemind(withValue, DateUtils.timeToStr(activityEndTime), 1);
				// The qualified name is needed because the parameter hides the field of the same
				// name.
				ProductDetailActivity.this.isRemind = 2;
				ToastUtils.showSingleToast(ProductDetailActivity.this, "提醒设置成功");

			} else if (isRemind == 2) {
				mTvRemind.setText("未开抢 开抢提醒我");
				mPresenter.setRemind(withValue, DateUtils.timeToStr(activityEndTime), 0);
				ProductDetailActivity.this.isRemind = 1;
				ToastUtils.showSingleToast(ProductDetailActivity.this, "已取消提醒");
			}
		} else {
			ToastUtils.showSingleToast(this, "即将开始抢购，不可以设置提醒了噢");
			mTvRemind.setText("即将开始");
		}
	}

	final void handleScroll() {
		int top = mLayoutManager.findFirstVisibleItemPosition();

		// Alpha defaults to 1, so once item 0 is no longer first visible the title bar stays fully
		// opaque.
		float mAlpha = 1;
		if (top == 0) {//第一个可见view是否为第一个view
			//当滑动位置处于第一个是，判断滑动位置的范围，如果<30则透明度为0。 如果30的时候开始渐变但是到100的时候就不变化了
			View firstVisibleChildView = mLayoutManager.findViewByPosition(top);
			if (firstVisibleChildView != null) {
				mTotalScrollY = Math.abs(firstVisibleChildView.getTop());
				// Fades between 30dp and 130dp of offset: at 80dp alpha is (80-30)/100 = 0.5, and
				// from 130dp on it is capped at 1. The close button takes the inverse value.
				if (mTotalScrollY < ScreenUtils2.dip2px(30)) {
					mAlpha = 0;
				} else {
					mAlpha = Math.min(1, (mTotalScrollY - ScreenUtils2.dip2px(30)) * 1.0f / ScreenUtils2.dip2px(100));
				}
			}
		}
		mBtnClose.setAlpha(1 - mAlpha);
		mTitleBar.setAlpha(mAlpha);
		mSystemStatusBar.setAlpha(mAlpha);
		// Integer arithmetic on the list height: a 1200px list needs an offset above 1600px before
		// the return-to-top button appears.
		if (!mIsFroceHideTopBtn && mTotalScrollY > mRecyclerView.getHeight() * 4 / 3) {
			mBtnReturnTop.setVisibility(View.VISIBLE);
		} else {
			mBtnReturnTop.setVisibility(View.INVISIBLE);
		}

		// 找到第一个未被标题栏遮住的item
		int bottom = mLayoutManager.findLastVisibleItemPosition();
		// Walks forward from the first visible item to the first one whose bottom lies below the
		// title bar; if none qualify, top ends one past the last visible position.
		while (top <= bottom) {
			View view = mLayoutManager.findViewByPosition(top);
			if (view != null && view.getBottom() > mTitleBar.getBottom()) {
				break;
			}
			top++;
		}
		// Recommendations are checked before details. A title position of 0 or less means that
		// section is absent and is skipped, which leaves the product tab selected.
		if (mAdapter.getRecommendTitlePosition() > 0 && top >= mAdapter.getRecommendTitlePosition()) {
			mTitleBar.setTabSelectRecommend();
		} else if (mAdapter.getDetailTitlePosition() > 0 && top >= mAdapter.getDetailTitlePosition()) {
			mTitleBar.setTabSelectDetail();
		} else {
			mTitleBar.setTabSelectProduct();
		}
	}

	/**
	 * 上传浏览点击量埋点
	 */
	final void uploadShowStatistics() {
		// The public entry counts one action; updateProductInfo calls the private overload with 0
		// when data first arrives.
		uploadShowStatistics(1);
	}

	private void uploadShowStatistics(int count) {
		// Nothing is sent until a product has loaded.
		if (mProductInfo != null) {
			JSONObject properties = new JSONObject();
			try {
				properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "商品详情页");
				// The exposure page is sent with one decimal, for example 1.0 for the initial
				// value.
				properties.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
				properties.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductInfo.getSourceId());
				properties.put(StatisticsKeys.SOURCE_PATH, pathId);
				properties.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
				properties.put(StatisticsKeys.ACT_COUNT, count);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, properties);
		}
	}

	@Override
	protected boolean isNeedTranslateBar() {
		return false;
	}

	@Override
	protected boolean fontAdaptation() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareManager.getInstance().releaseContext();
		EventBus.getDefault().unregister(this);
		mAdapter.clean();
		// Pending update messages are dropped before the presenter is destroyed; then every
		// remaining message and callback is removed, and the handler is released. The posting
		// callbacks below use myHandler, which is null from here on.
		myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
		myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_AD);
		myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_ERROR);
		myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_COUPON);
		if (mPresenter != null) {
			mPresenter.destroy();
		}
		myHandler.removeCallbacksAndMessages(null);
		myHandler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mPresenter != null) {
			mPresenter.resume();
			mPresenter.getProductReadInfo();
			// Once the first progress display has happened, each return restores the saved
			// position and advances progress without animation. Before that, readInfoUpdate
			// handles the first display.
			if (mHasUpdateReadProgressFirst) {
				UpdateReadProgressCoordinate();
				updateReadProgress(false, false);
			}
		}
		// Runs on every resume, but acts only after jumpTaobaoPage has set mIsJumpTaobao.
		showProductOrderIdCommitDialog();
	}

	/**
	 * 展示订单编号输入框
	 */
	private void showProductOrderIdCommitDialog(){
		// Shown after returning from a Taobao jump for goods that are not member goods; the dialog
		// is created once and reused.
		if(mIsJumpTaobao && !mIsVipGoods){
			if(mProductOrderInputDialog == null){
				mProductOrderInputDialog = new ProductOrderInputDialog(this);
				mProductOrderInputDialog.setSubmitListener(new OrderIdSubmitListener(this));
			}
			// The argument is true only the first time the dialog shows for this page instance.
			mProductOrderInputDialog.show(!hasShowProductOrderInputDialog);
			hasShowProductOrderInputDialog = true;
		}
		// Cleared whether or not the dialog showed, so one jump gives at most one prompt.
		mIsJumpTaobao = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Media event code 3 is sent on pause and 1 on back and finish; the info is null when no
		// product has loaded yet.
		EventBus.getDefault().post(new ProductMediaEvent(3, getProductMediaInfo()));
		if (mPresenter != null) {
			mPresenter.pause();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open rule layer or record list, and leaves the page only when
		// neither is shown.
		if (mRedPacketRuleLayer.isShown()) {
			mRedPacketRuleLayer.hide();
			return;
		}
		if (mViewRecordListView.isShown()) {
			mViewRecordListView.hide();
			return;
		}
		EventBus.getDefault().post(new ProductMediaEvent(1, getProductMediaInfo()));
		super.onBackPressed();
	}

	private ProductMediaInfo getProductMediaInfo() {
		return mProductInfo == null ? null : mProductInfo.getProductMediaInfo();
	}

	@Override
	public void finish() {
		EventBus.getDefault().post(new ProductMediaEvent(1, getProductMediaInfo()));
		super.finish();
	}

	final void loadData() {
		// The account service is looked up again on each load, including retries from the error
		// view.
		mAccountService = (AccountService)ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
		// Activity pages (activityType above 0) and activityProductType 1 cannot use red packets;
		// the flag is set before loadData so the request sees it.
		if (activityType > 0 || activityProductType == 1) {
			mPresenter.setCanUseRedpacket(false);
		}
		mPresenter.loadData();
		mPresenter.getProductReadInfo();
	}

	final void clickBuyBtn(View view) {
		Object obj = view.getTag();
		// Only the two buttons of the coupon layout carry a Pair tag, and both go to the coupon
		// flow with their tag texts as statistics names. An untagged button chooses by whether the
		// loaded product has a coupon.
		if (obj instanceof Pair) {
			Pair pair = (Pair) obj;
			jumpCouponPage((String)pair.first, (String)pair.second);
		} else {
			if (!mProductInfo.isHasCoupon()) {
				jumpBuyPage("不领券购买");
			} else {
				jumpCouponPage("领券购买");
			}
		}
	}

	@Override
	public void readGoldCoinUpdate(double money, int readType) {
		// Adds the reward and lowers the remaining count without going below zero: 2 becomes 1,
		// and 0 stays 0.
		mReadTotalCoins += money;
		mReadResidueTimes = mReadResidueTimes - 1 >= 0 ? mReadResidueTimes - 1 : 0;
		mReadProgressView.updateText(money, mReadResidueTimes);
		mPresenter.readRewardUploadShowStatistics(mAccountService.isLogined(this), readType, mReadTotalCoins);
	}

	@Override
	public void readInfoUpdate(double totalReadCoins, int readResidueTimes) {
		// Server values replace the local totals. Marking read info ready lets
		// updateReadProgressFirst run once product details have also loaded.
		mReadTotalCoins = totalReadCoins;
		mReadResidueTimes = readResidueTimes;
		mReadProgressView.setReadResidueTimes(mReadResidueTimes);
		mHasUpdateReadInfo = true;
		updateReadProgressFirst();
	}

	@Override
	public void warmPromptToast(String message) {
		hideLoadingDialog();
		ToastUtils.showSingleToast(this, message, true);
	}

	final void updateAdView() {
		mAdapter.setData(mAdList);
	}

	final void updateViewByTime() {
		mAdapter.updateTime(mCountDownTime);
	}

	private void hideErrorView() {
		if (mErrorView != null) {
			mErrorView.hide();
		}
	}

	final void showErrorView() {
		hideLoadingDialog();
		mErrorView.setErrorTip("", "请再次刷新或选购其他商品");
		mErrorView.show();
	}

	final void updateReadProgressFirst(){
		// The body runs once per page, and only when both the read-info and product-detail flags
		// are true; whichever arrives second triggers it.
		if (mHasUpdateReadInfo && mHasDownloadProductDetailInfo) {
			if(!mHasUpdateReadProgressFirst){
				UpdateReadProgressCoordinate();
				updateReadProgress(false, true);
				mHasUpdateReadProgressFirst = true;
				updateReadProgressTip();
			}
		}
	}

	private void UpdateReadProgressCoordinate(){
		float coordinateX = mDefaultPreference.getFloat("product_detail_read_view_coordinate_x", 0);
		float coordinateY = mDefaultPreference.getFloat("product_detail_read_view_coordinate_y", 0);
		// A saved position of (0, 0) counts as none, so the view keeps its layout place; the
		// zero-duration animation moves it instantly.
		if(coordinateX != 0 || coordinateY != 0){
			mReadProgressView.animate().setDuration(0).x(coordinateX).y(coordinateY);
		}
	}

	final void updateReadProgress(boolean showAnim, boolean isActivityOpenUpdate) {
		// The stored step stays between 0 and 4 between calls, so the requested progress is 20 to
		// 100 in steps of 20.
		int step = mDefaultPreference.getInt("product_detail_read_progress", 0);
		boolean isVoiceAlloaded = mReadProgressView.setProgress((step + 1) * 20, 0.2f, showAnim, isActivityOpenUpdate);
		// The step advances only when the view reports true. For example, a stored 4 requests 100,
		// becomes step 5, posts read info to the presenter, and stores 0.
		if (isVoiceAlloaded) {
			step++;
			if(step == 5) {
				mPresenter.postProductReadInfo();
			}
			mDefaultPreference.putInt("product_detail_read_progress", step >= 5 ? 0 : step);
			mDefaultPreference.commit();
		}
	}

	private void updateReadProgressTip() {
		int times = mDefaultPreference.getInt("product_detail_read_tip_times", 0);
		// The tip shows on the first five displays overall, because the counter lives in the
		// default preferences and is never reset here.
		if (times < 5) {
			mReadProgressView.showTip();
			mDefaultPreference.putInt("product_detail_read_tip_times", ++times);
			mDefaultPreference.commit();
		}
	}

	@Override
	public void jumpBuyPage(String buttonName) {
		// Without a loaded product, no click statistic is sent and mShopParamsBean keeps its URL,
		// but the mall flow still starts; updateProductInfo relies on this when no product is
		// found.
		if (mProductInfo != null) {
			mPresenter.uploadClickStatistics(mAccountService.isLogined(this), activityProductType, buttonName);
			String clickUrl;
			// The member URL is used only for member products that have a non-empty one.
			if (mProductInfo.isMemberProduct()&&!TextUtils.isEmpty(mProductInfo.getMemberClickUrl())) {
				clickUrl = mProductInfo.getMemberClickUrl();
			}else {
				clickUrl = mProductInfo.getClickUrl();
			}
			// Only a URL starting with http replaces the page type (1 here, 2 on the coupon path)
			// and the URL; any other value leaves the params unchanged.
			if (clickUrl != null && clickUrl.startsWith("http")) {
				mShopParamsBean.setPageType(1);
				mShopParamsBean.setUrl(clickUrl);
			}
		}
		jumpCommonMallPage();
	}

	@Override
	public void jumpCouponPage(String buttonName) {
		jumpCouponPage(buttonName, null);
	}

	public void jumpCouponPage(String buttonName, String buttonCompareName) {
		// An empty button name skips the click statistic but not the jump.
		if (!TextUtils.isEmpty(buttonName)) {
			mPresenter.uploadClickStatistics(mAccountService.isLogined(this), activityProductType, buttonName, buttonCompareName);
		}
		String couponClickUrl;
		// URL fallback order: the member coupon URL for member products, then the coupon URL, then
		// the plain click URL if the chosen one is empty. This path needs mProductInfo to be
		// loaded.
		if(mProductInfo.isMemberProduct()&&!TextUtils.isEmpty(mProductInfo.getMemberCouponClickUrl())) {
			couponClickUrl = mProductInfo.getMemberCouponClickUrl();
		}else {
			couponClickUrl = mProductInfo.getCouponClickUrl();
		}
		if (TextUtils.isEmpty(couponClickUrl)) {
			couponClickUrl = mProductInfo.getClickUrl();
		}
		if (couponClickUrl != null && couponClickUrl.startsWith("http")) {
			mShopParamsBean.setPageType(2);
			mShopParamsBean.setUrl(couponClickUrl);
		}
		if(mPresenter != null){
			mPresenter.uploadGetCouponRecord();
		}
		jumpCommonMallPage();
	}

	private void jumpCommonMallPage(){
		// The flow stops when this helper check returns true; otherwise authorization is needed
		// before the page either joins the activity or opens the shopping route.
		if(TaobaoAuthHelper.checkIsNoInstallTaoBaoForJumpToPullNew()){
			return;
		}
		if (!TaobaoAuthHelper.isTaobaoAutho()) {
			jumpTaobaoAutho();
		} else {
			if (checkActivity) {
				mPresenter.joinProductActivity();
			} else {
				jumpTaobaoPage();
			}
		}
	}

	private void jumpTaobaoAutho(){
		showLoadingDialog();
		// The loading dialog is always hidden in the callback. Nothing more happens on failure or
		// once the page is destroyed; on success the same branch as jumpCommonMallPage is taken.
		AccountManager.getInstance().getMallService().authorizationTaobao("商品详情页", success -> {
			hideLoadingDialog();
			if (success && !isDestroy) {
				if (checkActivity) {
					mPresenter.joinProductActivity();
				} else {
					jumpTaobaoPage();
				}
			}
		});
	}

	@Override
	public void jumpTaobaoPage(){
		// Set before routing so that the next onResume can offer the order-number dialog.
		mIsJumpTaobao = true;

		UserInfoBean userInfoBean = AccountManager.getInstance().getAccountProvider().getUserInfo(this);
		// The helper starts only when user info exists and lacks a special id; null user info
		// skips it.
		if (userInfoBean != null && TextUtils.isEmpty(userInfoBean.getSpecialId())) {
			TaobaoSpecialIdHelper.getInstance(this).start();
		}
		String statisticsBeanStr = this.statisticsBean;
		// Statistics from the presenter replace the launch string whenever they are present.
		StatisticsBean statisticsBean = mPresenter.getDstStatisticsBean();
		if (statisticsBean != null) {
			statisticsBeanStr = JSON.toJSONString(statisticsBean);
		}

		if(mProductInfo != null){
			mShopParamsBean.setPresaleProduct(PresaleUtils.isDouble11PreSale(mProductInfo));
		}
		// Forwards the launch values, plus the updated mShopParamsBean as JSON, to the shopping
		// route under the same key names this page reads.
		ARouter.getInstance().build("/mall/handleShopping")
				.withInt("shopType", shopType)
				.withInt("pageId", pageId)
				.withInt("moduleId", moduleId)
				.withString("productSourceMall", productSourceMall)
				.withInt("productPositionType", productPositionType)
				.withString("pathId", pathId)
				.withString("searchKey", searchKey)
				.withString("shopParams", JSON.toJSONString(mShopParamsBean))
				.withBoolean("showZeroBar", activityType > 0) // 零元购用
				.withInt("activityType", activityType)
				.withString("proFatherSource", mPresenter.getProFatherSource())
				.withString("recommendSourceType",mPresenter.getRecommendSourceType())
				.withBoolean("showZeroBar", showZeroBar || activityType > 0)
				.withInt("orderActivityId", orderActivityId) // 零元购用
				.withString("searchKeyword", searchKeyword) // 搜索用
				.withString("searchType", searchType) // 搜索用
				.withString("searchWay", searchWay) // 搜索用
				.withString("entranceSequence", entranceSequence)
				.withString("pushArriveId", pushArriveId)
				.withBoolean("hasVideo", mProductInfo != null && mProductInfo.hasVideo())
				.withString("redpackTabId", redpackTabId)
				.withString("statisticsBean", statisticsBeanStr)
				.withBoolean("isVipGoods", mIsVipGoods)
				.navigation();
	}

	@Override
	public void updateRedpacketBtn(boolean show) {
		// The pop-show event fires only when the button goes from not visible to shown, so
		// repeated show calls count once. Hiding uses INVISIBLE, which keeps the button's layout
		// space.
		if (mOrderRebateBtn.getVisibility() != View.VISIBLE && show) {
			try {
				JSONObject properties = new JSONObject();
				properties.put("pop_title", "领订单红包浮窗");
				properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "商品详情页");
				SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, properties);
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		mOrderRebateBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	final void updatePruductView() {
		hideErrorView();
		hideLoadingDialog();
		// Remind label by launch source: 1 and 2 get a toggle handler (2 also gets the cancel
		// text), and 3 shows the starting-soon text with no handler. Other values leave the label
		// untouched.
		if (sourceTypeAndValue == 1) {
			mTvRemind.setVisibility(View.VISIBLE);
			mTvRemind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setRemind(isRemind);
				}
			});

		} else if (sourceTypeAndValue == 2) {
			mTvRemind.setText("取消提醒 别提醒我了");
			mTvRemind.setVisibility(View.VISIBLE);
			mTvRemind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setRemind(isRemind);
				}
			});

		} else if (sourceTypeAndValue == 3) {
			mTvRemind.setText("即将开始");
			mTvRemind.setVisibility(View.VISIBLE);
		}

		if (mProductInfo.getDetailImgList().size() > 0) {
			mTitleBar.setTabDetailVisibility(View.VISIBLE);
		}

		mAdapter.setRebateMoney(0, "");
		mAdapter.setData(mProductInfo);

		// The coupon button's tag is cleared, so clickBuyBtn falls back to the coupon check unless
		// the coupon layout below sets the tag again.
		tvProductCouponBuyBtn.setTag(null);
		// Off-shelf products swap the buy bar for a grey button that shows the off-shelf text.
		if (!mProductInfo.isValid()) {
			mLayoutBtnValid.setVisibility(View.INVISIBLE);
			mViewBottomInterval.setVisibility(View.INVISIBLE);
			mBtnNoValid.setVisibility(View.VISIBLE);
			mBtnNoValid.setText("商品已下架");
			mBtnNoValid.setBackgroundColor(0XFFC4C6CB);
		} else {
			mLayoutBtnValid.setVisibility(View.VISIBLE);
			mViewBottomInterval.setVisibility(View.VISIBLE);
			mBtnNoValid.setVisibility(View.INVISIBLE);
			if (showZeroBar) {
				mLayoutBtnWithCoupon.setVisibility(View.GONE);
				mBtnBuySale.setVisibility(View.VISIBLE);
				double cutMustTranPrice = mProductInfo.getRealPayPrice();
				// The zero-price bar uses the real pay price capped by the configured key amount.
				// Paying 15 with a key of 10 shows a rebate of 10 and the buy-now text; paying 8
				// gives 8 and the zero-price text, since 8 is not above 8.
				double prodPrice = Math.min(cutMustTranPrice, AppConfigManager.getInstance().getKeyAmount());
				if (cutMustTranPrice > prodPrice) {
					mTvSalePriceTip.setText("立即购买");
				} else {
					mTvSalePriceTip.setText("0元购");
				}
				mTvSalePrice.setText("下单返 ¥" + PriceFormatUtils.tranDoubleToString(prodPrice));
				mOrderRebateTipBar.setText("新人首单返" + PriceFormatUtils.tranDoubleToString(prodPrice) + "元现金红包，记得回来拆红包哦～");

			} else {
				mOrderRebateTipBar.setText("下单立返现金红包，记得回来拆红包哦～");
				// 更新下单返现显示
				RebateRedpacksBean bean = getShowRedpacksBean(mProductInfo.rebateRedpacks);
				// The rebate from the first red packet, or 0 when getShowRedpacksBean returns
				// null, feeds the price calculation below.
				double receivedValue = bean != null ? bean.getReceivedValue() : 0;
				if (PresaleUtils.isDouble11PreSale(mProductInfo)) {  // 双十一预售商品
					mLayoutBtnWithCoupon.setVisibility(View.GONE);
					mBtnBuySale.setVisibility(View.VISIBLE);
					mTvSalePriceTip.setText("立即付定金");
					mTvSalePrice.setVisibility(View.GONE);
					mBtnBuySale.setBackgroundResource(com.obraren.vipgift.main.R.drawable.bg_product_detail_buy_btn_double_11);
				} else {   // 不是双十一预售商品
					mBtnBuySale.setBackgroundResource(com.obraren.vipgift.main.R.drawable.bg_product_detail_buy_btn);
					// dealPrice is read at three indices: [2] on the no-coupon button, [0] on the
					// coupon button and as the final price, and [1] as the compare price for the
					// savings line.
					double[] dealPrice = PriceCalculator.dealPriceByReceived(mProductInfo, receivedValue);
					if (mProductInfo.isHasCoupon()) {
						mLayoutBtnWithCoupon.setVisibility(View.VISIBLE);
						mBtnBuySale.setVisibility(View.GONE);
						int bigTextSize = getResources().getDimensionPixelSize(com.obraren.vipgift.main.R.dimen.cpt_20dp);
						int middleTextSize = getResources().getDimensionPixelSize(com.obraren.vipgift.main.R.dimen.cpt_16dp);
						int smallTextSize = getResources().getDimensionPixelSize(com.obraren.vipgift.main.R.dimen.cpt_12dp);
						SpannableStringBuilder noCouponSp =
								PriceFormatUtils.toSizeFormat("¥ ", middleTextSize, PriceFormatUtils.keepTwoDecimalsAdjustment(dealPrice[2]), middleTextSize).append(
										PriceFormatUtils.toSizeFormat("\n不领劵购买", smallTextSize));
						SpannableStringBuilder upCouponSp =
								PriceFormatUtils.toSizeFormat("¥ ", middleTextSize, PriceFormatUtils.keepTwoDecimalsAdjustment(dealPrice[0]), bigTextSize).append(
										PriceFormatUtils.toSizeFormat("\n领劵购买", smallTextSize));
						tvProductNoCouponBuyBtn.setText(noCouponSp);
						// These tags make clickBuyBtn send both buttons through jumpCouponPage,
						// with these texts as statistics names.
						tvProductNoCouponBuyBtn.setTag(Pair.create("不领券按钮", "领券文案对比"));
						tvProductCouponBuyBtn.setText(upCouponSp);
						tvProductCouponBuyBtn.setTag(Pair.create("领券按钮", "领券文案对比"));

					} else {
						mLayoutBtnWithCoupon.setVisibility(View.GONE);
						mBtnBuySale.setVisibility(View.VISIBLE);
						mTvSalePriceTip.setText("立即购买");
						mTvSalePrice.setVisibility(View.VISIBLE);
						// When the real pay price is below dealPrice[1], the saving dealPrice[1] -
						// dealPrice[0] is shown; otherwise the final price dealPrice[0] is shown.
						// For example, 80 against 100 with a final price of 75 shows a saving of
						// 25.
						if (mProductInfo.getRealPayPrice() < dealPrice[1]) {
							mTvSalePrice.setText("立省 ¥" + PriceFormatUtils.keepTwoDecimalsAdjustment(dealPrice[1] - dealPrice[0]));
						} else {
							mTvSalePrice.setText("到手价 ¥" + PriceFormatUtils.keepTwoDecimalsAdjustment(dealPrice[0]));
						}
					}
				}
			}
		}
		// The show statistic is sent for valid and invalid products alike.
		mPresenter.uploadShowStatistics(mAccountService.isLogined(this));
		// Valid products get a tip line built from random parts: one entry of the list below, a
		// number from nextInt(900) + 100 (so 100 to 999), and a minute count from 1 to 10.
		if (mProductInfo.isValid()) {
			int mobileDecimalNum = 100;
			String number[] = {"130", "131", "132", "133", "134", "135", "136", "137", "138", "139", "150", "151", "152", "153", "155", "156", "157", "158",
					"159", "180", "181", "182", "183", "184", "185", "186", "187", "188", "189"};
			Random rand = new Random();
			StringBuffer stringBuffer = new StringBuffer();

			stringBuffer.append(number[rand.nextInt(number.length)]);
			stringBuffer.append(rand.nextInt(900) + mobileDecimalNum);
			stringBuffer.append(".....在");
			stringBuffer.append(rand.nextInt(10) + 1);

			stringBuffer.append("分钟前");
			if (!mProductInfo.isHasCoupon()) {
				stringBuffer.append("领券");
			}
			stringBuffer.append("购买了这件商品");
			mUserBuyTv.setText(stringBuffer);
			mUserBuyBar.setVisibility(View.VISIBLE);
			// The delayed message is sent to hide the tip bar after 3000 ms.
			myHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_USER_BUY_TIP, 3000);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event) {
		if (event != null && !isDestroy) {
			int what = event.getWhat();
			// Only event code 3 is handled: with a product loaded, its red packet coupon is
			// checked again by source id.
			switch (what) {
				case 3:
					if (mProductInfo != null) {
						//需要重新检测该商品的红包额
						mPresenter.checkRedPacketCoupon(mProductInfo.getSourceId());
					}
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Umeng share SDK so that its share callbacks can
		// complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void updateProductInfo(ProductInfo productInfoBean, boolean isJumpH5Taobao) {
		// The jump mode is stored first, so it also applies when no product is found.
		mShopParamsBean.setJumpH5Taobao(isJumpH5Taobao);
		if (productInfoBean == null) {
			// 没有找到的时候，直接跳转购买页面
			this.jumpBuyPage("");

		} else {
			mProductInfo = productInfoBean;
			// Material library type 1 marks member goods, which suppresses the order-number dialog
			// after a Taobao jump.
			mIsVipGoods = mProductInfo.getMaterialLibType() == 1;
			mShopParamsBean.setProductTitle(mProductInfo.getTitle());

			// 记录当天该商品的展示次数
			if (mProductInfo != null) {
				// Per-day show counter keyed by product_detail_show_, the server short date and
				// the source id; a second view on the same day stores 2.
				mDefaultPreference.putInt("product_detail_show_" + DateUtils.getStringServerDateShort() + "_" + mProductInfo.getSourceId(), mDefaultPreference.getInt(
						"product_detail_show_" + DateUtils.getStringServerDateShort() + "_" + mProductInfo.getSourceId(), 0) + 1);
				mDefaultPreference.commit();
			}

			//更新ui
			myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);

			//更新上传浏览埋点信息
			uploadShowStatistics(0);
		}
	}

	@Override
	public void updateRecommendList(boolean hasMore, int page, List<ProductInfo> productInfoList) {
		Message msg = myHandler.obtainMessage(HANDLER_MAG_UPDATE_RECOMMEND_LIST);
		msg.obj = productInfoList;
		// hasMore travels as arg1 (1 or 0) and the page number as arg2, with the list in obj.
		msg.arg1 = hasMore ? 1 : 0;
		msg.arg2 = page;
		myHandler.sendMessage(msg);
	}

	@Override
	public void updateRecommendTopList(boolean hasMore, List<ProductInfo> productInfoList) {
		Message msg = myHandler.obtainMessage(HANDLER_MAG_SHOW_RECOMMENDATION_TOP);
		msg.obj = productInfoList;
		msg.arg1 = hasMore ? 1 : 0;
		myHandler.sendMessage(msg);
	}

	@Override
	public void updateAdList(List<HomeModuleBean> adBeans) {
		// Kept in the field so that updateAdView, which reads mAdList, uses this list.
		mAdList = adBeans;
		myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_AD);
	}

	@Override
	public void updateErrorView() {
		myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_ERROR);
	}

	@Override
	public void showRedPacketRule() {
		mRedPacketRuleLayer.show();
	}

	@Override
	public void startCheckTask() {
		if(!mStartCheckTask){
			mStartCheckTask = true;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMallEvent(MallEvent event){
		if (event != null && !isDestroy) {
			int what = event.getWhat();
			switch (what) {
				case 7:
					// Event code 7 asks the presenter to check the red packet again; every other
					// code is ignored.
					mPresenter.checkRedpacket();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void updateCollect(boolean isSave) {

	}
}
