/*
 * Shows product search results for a keyword, with sort tabs, a slide-down filter panel (price
 * range and a mall-only toggle), a horizontal recommended-word row and a layer for usable return
 * redpacks. The host sets the page id and entrance and then calls search(). If the views are not
 * built yet, search only records the keyword and sets mNeedLoadData, and firstInit later sends
 * that first request. Presenter results reach the view interface methods, which hand each update
 * to a runnable run through ThreadUtils.runInUIThread. Lists are cached in mCacheMap under a
 * "sort-desc" key so that returning to a tab reuses its list, and reset or any filter change
 * clears that cache. The fragment subscribes to EventBus from onViewCreated until onDestroy, so
 * redpack events for its tab id can re-run the search or refresh the layer.
 */
package com.obraren.vipgift.main.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.KeyboardUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.adapter.SearchRecommentWordAdapter;
import com.obraren.vipgift.main.search.adapter.SearchResultListAdapter;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.view.SearchResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.SearchResultPresenter;
import unnamed.ThreadUtils;

/**
 * Sort state (mSort plus one direction flag per tab), the price bounds and mIsMall are shared by
 * onClick, loadTabData and every presenter request, so any request reflects whatever these fields
 * hold at that moment.
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener, SearchResultView {

    private View mRootView;
    private View mLoadingLayout;
    private TextView              mComprehensiveBtn;  //综合
    private TextView              mSalesBtn;          //销量
    private TextView              mPriceTx;           //价格
    private Drawable              mDownDrawable, mTopDrawable, mDefaultDrawable, mFilterSelectDrawable, mFilterDefaultDrawable;
    /**
     * Direction flags flip only when the already active tab is tapped again, and getDescBySort
     * turns them into the desc argument: true gives 0 and false gives 1, so the starting value
     * false for sales means desc 1.
     */
    private boolean               isPriceTop        = true;                //是否是升序
    private boolean               isSalesTop        = false;               //是否是升序
    private boolean               isPreferentialRate = false;
    private boolean               isComprehensiveTop = false;              //是否是升序
    private TextView              mYesBtn;
    private TextView              mResetBtn;
    /**
     * 搜索结果listView
     */
    RecyclerView mRecyclerView;
    /**
     * The same manager instance is given both to mRecyclerView and to the SearchResultListAdapter
     * constructor.
     */
    QuanLinearLayoutManager mLayoutManager;

    SearchResultListAdapter mAdapter;
    int mDy;

    /**
     * 最高价
     */
    private EditText mEditTopPrice;
    /**
     * 最低价
     */
    private EditText mEditBottomPrice;
    LinearLayout     mEmptyLayout;    //空页面

    private View progressView;
    private boolean isShowFilterLayout = false;
    private FrameLayout mSelectTmallLayout;
    private ImageView   mIvSelectTmall;
    private TextView    mTvSelectTmall;

    private List<ProductInfo> mProductList = new ArrayList<>();

    /**
     * Holds the list found in mCacheMap by loadTabData; it is the cached object itself, not a
     * copy.
     */
    private List<ProductInfo> mTmpList = new ArrayList<>();

    RecyclerView mRecommentWordView;
    SearchRecommentWordAdapter mRecommentWordAdapter;

    private TextView mFilterTx;
    View     mFilterView, mFilterBgView;
    RelativeLayout mFilterLayout;
    /**
     * While true, showFilterView, hideFilterView and the filter_btn branch of onClick all return
     * at once without changing anything.
     */
    boolean isFilterShowing = false;
    /**
     * 排序  0-综合排序 1-销量优先2-价格(低到高)3-返利率(高到低)
     */
    int      mSort;
    /**
     * 最高价
     */
    int mEndPrice;
    /**
     * 最低价
     */
    int mStartPrice;
    /**
     * 是否需要包邮
     */
    int mNeedFreeShipment = 1;

    /**
     * 选中的颜色
     */
    private int mSelectColor   = 0xFFFF5A57;
    /**
     * 没选中的颜色
     */
    private int mUnSelectColor = 0xFF999999;

    /**
     * 搜索的关键字
     */
    String mKeyword;
    String mRecommendKeyword;
    /**
     * Stored by search() and passed with every adapter setData call; a null value leaves
     * mNeedFreeShipment as it was.
     */
    String mKeyType;
    /**
     * 搜索用户的进入方式
     */
    String mSearchEntrance;
    /**
     * Set from the current time in milliseconds on each search() call and sent with the
     * "start_search" tracking event.
     */
    String mSearchId;
    /**
     * 商品频道id
     */
    int mPageId = 13800;
    /**
     * 下一页
     */
    int mNextPage = 1;

    /**
     * 商品筛选类型 0-全部商品 1-只显示天猫商品
     */
    private int mProductFilterType = 0;

    /**
     * A new copy of the cached list made on each cache hit, so the adapter never receives the list
     * object stored in mCacheMap.
     */
    private List<ProductInfo> mTmplistTwo;
    /**
     * 页面初始化后是否需要加载数据
     */
    private boolean mNeedLoadData;

    SearchResultPresenter mPresenter;
    boolean isSearch = true;
    /**
     * 商品缓存map
     */
    private HashMap<String, List<ProductInfo>> mCacheMap = new HashMap<>();
    boolean mIsFirstLoadData = true;
    /**
     * 是否第一次显示推荐词tips
     */
    private boolean mIsFirstShowTips = true;
    boolean mIsScorllTop = false;

    //是否只显示天猫商品
    int mIsMall = -1;
    /**
     * Becomes true only at the end of firstInit's setup, after the presenter and adapter exist,
     * which is what lets search() send requests directly.
     */
    private boolean isPageLoaded = false;
    /**
     * These two values are the search-type argument of every product request, chosen by mPageId.
     */
    int SEARCH_TYPE_COUPON = 1;
    int SEARCH_TYPE_ALL = 998;
    /**
     * Filled by the ButterKnife.bind call in onCreateView.
     */
    @BindView(R2.id.iv_two_row_icon)
    ImageView mIvTwoRowIcon;
    private boolean isShowTwoRow = false;
    private TextView mPreferentialRateBtn;

    /**
     * Used to filter incoming RedpackEvents and to remove this tab's data from RedpackManager in
     * onDestroy.
     */
    private String mRedpackTabId = String.valueOf(90020);
    /**
     * Read by updateCanUsedReturnRedLayerVisible together with the presenter's page count to
     * decide whether the layer stays visible.
     */
    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;

    /**
     * 在构建的时候
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The isRegistered check matters because onViewCreated can run again when the view is
     * recreated, and greenrobot EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryInit();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused after view recreation; it is detached from any
        // old parent because a view can have only one parent, and returning it still attached
        // would fail when the container adds it again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pairs with onViewCreated's registration; after this the presenter is null, so nothing that
     * reads mPresenter may run afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        mPresenter = null;
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: init creates the drawables and presenter that reset uses, initView
     * creates mAdapter, and only then can a pending search run; that request asks for page 1 with
     * desc 1 and the current filters.
     */
    @Override
    public void firstInit() {
        init();
        initView();
        initListener();
        isPageLoaded = true;
        if (mNeedLoadData) {
            mNeedLoadData = false;
            reset();
            mAdapter.setKeyword(mKeyword);
            showLoading();
            if (mPageId == 13801){
                mPresenter.getProductDataByAll(SEARCH_TYPE_COUPON, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            }else {
                mPresenter.getProductDataByAll(SEARCH_TYPE_ALL, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);

            }

        }

    }

    /**
     * 初始化
     */
    private void init() {
        mTopDrawable = getResources().getDrawable(R.drawable.search_ic_price_top);
        mDownDrawable = getResources().getDrawable(R.drawable.search_ic_price_down);
        mDefaultDrawable = getResources().getDrawable(R.drawable.search_ic_price);
        // setCompoundDrawables draws nothing unless bounds are set, so each drawable gets bounds
        // equal to its minimum size here.
        mTopDrawable.setBounds(0, 0, mTopDrawable.getMinimumWidth(), mTopDrawable.getMinimumHeight());
        mDownDrawable.setBounds(0, 0, mTopDrawable.getMinimumWidth(), mTopDrawable.getMinimumHeight());
        mDefaultDrawable.setBounds(0, 0, mDefaultDrawable.getMinimumWidth(), mDefaultDrawable.getMinimumHeight());

        mFilterDefaultDrawable = getResources().getDrawable(R.drawable.search_ic_filter);
        mFilterSelectDrawable = getResources().getDrawable(R.drawable.search_ic_filter_red);
        mFilterDefaultDrawable.setBounds(0, 0, mFilterDefaultDrawable.getMinimumWidth(), mFilterDefaultDrawable.getMinimumHeight());
        mFilterSelectDrawable.setBounds(0, 0, mFilterSelectDrawable.getMinimumWidth(), mFilterSelectDrawable.getMinimumHeight());
        // Every request and onDestroy rely on this presenter, which is why search() defers work
        // until isPageLoaded is true.
        mPresenter = new SearchResultPresenter(getContext(), this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);

        progressView = mRootView.findViewById(com.obraren.vipgift.business.R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        // The loading spinner animation comes from the business module's resources and starts as
        // soon as the view is found.
        progressView.getAnimation().start();

        mComprehensiveBtn = (TextView)mRootView.findViewById(R.id.comprehensive_btn);
        mSalesBtn = (TextView)mRootView.findViewById(R.id.sales_btn);
        mFilterTx = (TextView)mRootView.findViewById(R.id.filter_tx);
        mPriceTx = (TextView)mRootView.findViewById(R.id.price_tx);
        mPreferentialRateBtn = mRootView.findViewById(R.id.preferential_rate_btn);
        // The rate tab is relabelled "价格", so the price-looking tab the user taps is
        // preferential_rate_btn, whose sort code comes from setFilterTab (2 or 3 depending on
        // mPageId).
        mPreferentialRateBtn.setText("价格");

        mFilterLayout = (RelativeLayout) mRootView.findViewById(R.id.filter_layout);
        mFilterBgView = mRootView.findViewById(R.id.filter_layout_bg_view);
        mFilterView = mRootView.findViewById(R.id.filter_view);
        mEditTopPrice = (EditText) mRootView.findViewById(R.id.edit_top_price);
        mEditBottomPrice = (EditText) mRootView.findViewById(R.id.edit_bottom_price);
        mResetBtn = (TextView) mRootView.findViewById(R.id.reset_btn);
        mYesBtn = (TextView) mRootView.findViewById(R.id.yes_btn);

        mSelectTmallLayout = mRootView.findViewById(R.id.select_tmall_layout);
        mIvSelectTmall = mRootView.findViewById(R.id.iv_select_tmall_product);
        mTvSelectTmall = mRootView.findViewById(R.id.tv_select_tmall);

        mEmptyLayout = (LinearLayout)mRootView.findViewById(R.id.empty_layout);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mCanUsedReturnRedLayer = mRootView.findViewById(R.id.can_used_return_red_layer);

        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter label follows mPageId and the entrance set before firstInit, so setPageId
        // and setSearchEntrance must be called before the view is built to take effect here.
        mAdapter = new SearchResultListAdapter(mLayoutManager, mPageId == 13800 ? "全部" : "搜券", mSearchEntrance);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new SearchResultScrollListener(this));

        mRecommentWordView = (RecyclerView) mRootView.findViewById(R.id.layout_recommend_word);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommentWordView.setLayoutManager(layoutManager);
        mRecommentWordAdapter = new SearchRecommentWordAdapter();
        mRecommentWordView.setAdapter(mRecommentWordAdapter);
        // Bottom padding is 4dp in two-column mode and 13dp in single mode; changeRow recomputes
        // it with the same expression so both stay in step.
        mRecommentWordView.setPadding(0, ScreenUtils2.dip2px(4f), 0, ScreenUtils2.dip2px(isShowTwoRow ? 4f : 13f));

        // When ChannelUtils.isPddVipgift() is true the ll_fast_screening_layout row is removed
        // from layout entirely.
        if (ChannelUtils.isPddVipgift()){
            mRootView.findViewById(R.id.ll_fast_screening_layout).setVisibility(View.GONE);
        }

    }

    /**
     * Flips the list between the two layouts, updating the icon, the adapter's mode and the
     * word-row padding together.
     */
    @OnClick(R2.id.change_two_row_btn)
    void changeRow(){
        isShowTwoRow = !isShowTwoRow;
        mIvTwoRowIcon.setImageResource(isShowTwoRow ? R.drawable.search_ic_two_row : R.drawable.search_ic_single_row);
        mAdapter.setShowDoubleRow(isShowTwoRow);
        mRecommentWordView.setPadding(0, ScreenUtils2.dip2px(4f), 0, ScreenUtils2.dip2px(isShowTwoRow ? 4f : 13f));
    }


    /**
     * 初始化点击监听
     */
    private void initListener() {
        mRootView.findViewById(R.id.preferential_rate_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.filter_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.comprehensive_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.sales_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.go_to_classify_btn).setOnClickListener(this);
        mFilterBgView.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mYesBtn.setOnClickListener(this);
        mSelectTmallLayout.setOnClickListener(this);

    }

    /**
     *
     * @param type 0为显示全部商品，1为切换是否只显示天猫商品
     */
    private void selectProductFilter(int type) {
        if (type == 0) {
            mIvSelectTmall.setVisibility(View.INVISIBLE);
            mTvSelectTmall.setTextColor(0xFF434343);
            mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
            mProductFilterType = 0;
        } else if (type == 1) {
            if (mProductFilterType == 1) {//和当前显示的一样，需要还原
                mIvSelectTmall.setVisibility(View.INVISIBLE);
                mTvSelectTmall.setTextColor(0xFF434343);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
                mProductFilterType = 0;
            } else {
                mIvSelectTmall.setVisibility(View.VISIBLE);
                mTvSelectTmall.setTextColor(0xFFFF4D4D);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_select_bg);
                mProductFilterType = 1;
            }
        }
    }

    /**
     * 显示筛选视图
     */
    private void showFilterView() {
        if(isFilterShowing){
            return;
        }

        isShowFilterLayout = true;
        if (mFilterAlphaInAnim == null) {
            mFilterAlphaInAnim = new AlphaAnimation(0, 1);
            mFilterAlphaInAnim.setDuration(300);
            mFilterAlphaInAnim.setAnimationListener(new FilterAlphaInListener(this));
        }

        if (mFilterTranslateInAnim == null) {
            mFilterTranslateInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            mFilterTranslateInAnim.setDuration(300);
        }

        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterBgView.setVisibility(View.VISIBLE);
        mFilterView.setVisibility(View.VISIBLE);

        mFilterBgView.startAnimation(mFilterAlphaInAnim);
        mFilterView.startAnimation(mFilterTranslateInAnim);
    }

    /**
     * 隐藏筛选视图
     */
    private void hideFilterView() {
        if(isFilterShowing){
            return;
        }

        isShowFilterLayout = false;
        if (mFilterAlphaOutAnim == null) {
            //透明度变化动画
            mFilterAlphaOutAnim = new AlphaAnimation(1, 0);
            mFilterAlphaOutAnim.setDuration(300);
            mFilterAlphaOutAnim.setAnimationListener(new FilterAlphaOutListener(this));
        }

        if (mFilterTranslateOutAnim == null) {
            mFilterTranslateOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
            mFilterTranslateOutAnim.setDuration(300);
            mFilterTranslateOutAnim.setAnimationListener(new FilterTranslateOutListener(this));
        }

        mFilterBgView.startAnimation(mFilterAlphaOutAnim);
        mFilterView.startAnimation(mFilterTranslateOutAnim);
    }

    /**
     * Created lazily by showFilterView and hideFilterView and kept for reuse.
     */
    private TranslateAnimation mFilterTranslateInAnim, mFilterTranslateOutAnim;
    private AlphaAnimation     mFilterAlphaInAnim, mFilterAlphaOutAnim;

    public void setPageId(int pageId) {
        mPageId = pageId;
    }

    public void setSearchEntrance(String searchEntrance) {
        mSearchEntrance = searchEntrance;
    }

    /**
     * Sends the tracking event first, with any JSONException only printed. Before firstInit it
     * just stores the keyword and defers; afterwards reset clears sort, filters and cache, then
     * page 1 is requested with desc 1, followed by the relevance-word lookup. The source argument
     * is forwarded only on this direct path, because the deferred request in firstInit uses the
     * overload without a source.
     */
    public void search(String source, String keyword, String keyType) {
        mSearchId = String.valueOf(System.currentTimeMillis());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.FINISH_SEARCH_KEYWORD, keyword);
            jsonObject.put(StatisticsKeys.SEARCH_TYPE, (mPageId == 13800 ? "全部" : "搜券"));
            jsonObject.put(StatisticsKeys.SEARCH_WAY, keyType);
            jsonObject.put(StatisticsKeys.SEARCH_ID, mSearchId);
            jsonObject.put(StatisticsKeys.SEARCH_ENTRANCE, mSearchEntrance);
            SensorsDataAPI.sharedInstance().track("start_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mKeyword = keyword;
        mKeyType = keyType;
        if (mKeyType != null) {
            mNeedFreeShipment = (mKeyType.equals("autoRecommend") || mKeyType.equals("cart_autoRecommend")) ? 0 : 1;
        }

        if (!isPageLoaded) {
            mNeedLoadData = true;
            return;
        }

        reset();
        showLoading();
        mAdapter.setKeyword(mKeyword);
        if (mPageId == 13801) {
            mPresenter.getProductDataByAll(source, SEARCH_TYPE_COUPON, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
        } else {
            mPresenter.getProductDataByAll(source, SEARCH_TYPE_ALL, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
        }
        mPresenter.loadRelevanceKey(mKeyword);
    }

    /**
     * Same as the three-argument search with a null source.
     */
    public void search(String keyword, String keyType) {
        search(null, keyword, keyType);
    }

    /**
     * 重置
     */
    public void reset() {
        mNextPage = 1;
        mIsFirstLoadData = true;
        mIsFirstShowTips = true;
        mIsScorllTop = false;
        mSort = 0;
        mCacheMap.clear();
        if (mEditBottomPrice == null) {
            return;
        }
        mEditBottomPrice.setText("");
        mEditTopPrice.setText("");
        mEndPrice = -1;
        mStartPrice = -1;
        mIvSelectTmall.setVisibility(View.INVISIBLE);
        mTvSelectTmall.setTextColor(0xFF434343);
        mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
        mProductFilterType = 0;
        mIsMall = -1;

        mFilterTx.setCompoundDrawables(null, null, mFilterDefaultDrawable, null);
        mFilterTx.setTextColor(mUnSelectColor);
        mFilterTx.setText("筛选");

        resetPage();
        mAdapter.setData(new ArrayList<ProductInfo>(), mKeyType, mKeyword);
    }


    /**
     * This and the other view callbacks below do no view work directly; each passes a runnable
     * holding the fragment and the data to ThreadUtils.runInUIThread.
     */
    @Override
    public void updateListView(final List<ProductInfo> productInfoList) {

        ThreadUtils.runInUIThread(new UpdateListViewRunnable(this, productInfoList));
    }

    @Override
    public void setRecommenList(final List<ProductInfo> productInfoList) {
        ThreadUtils.runInUIThread(new SetRecommendListRunnable(this, productInfoList));
    }

    @Override
    public void updateRecommendKeyList(final List<RecommendKeyBean> recommendKeyBeans) {
        ThreadUtils.runInUIThread(new UpdateRecommendKeyListRunnable(this, recommendKeyBeans));

    }

    /**
     * The key comes from the current mSort and its direction: mSort 0 with isComprehensiveTop
     * false stores under "0-1". An existing list is cleared and refilled in place so the key keeps
     * the same list object; otherwise a new copy is stored.
     */
    final void saveCache(final List<ProductInfo> productInfoList) {
        final List<ProductInfo> item = mCacheMap.get(mSort + "-" + getDescBySort(mSort));
        if (item != null) {
            if (item.size() > 0) {
                item.clear();
            }
            item.addAll(productInfoList);
        } else {
            List<ProductInfo> tmpList = new ArrayList<ProductInfo>();
            tmpList.addAll(productInfoList);
            mCacheMap.put(mSort + "-" + getDescBySort(mSort), tmpList);
        }
    }

    /**
     * Gives 0 when the tab's flag is true and 1 otherwise. Sorts 2 and 3 both read
     * isPreferentialRate, and unknown sorts give 1; for example, a second tap on the rate tab at
     * page 13800 makes it true, so the key becomes "2-0".
     */
    final int getDescBySort(int sort) {
        switch (sort) {
            case 0:
                return isComprehensiveTop ? 0 : 1;
            case 1:
                return isSalesTop ? 0 : 1;
            case 2:
                return isPreferentialRate ? 0 : 1;
            case 3:
                return isPreferentialRate ? 0 : 1;
            default:
                return 1;
        }

    }

    @Override
    public void updateRecommendData(List<ProductInfo> productInfoList) {
        ThreadUtils.runInUIThread(new UpdateRecommendDataRunnable(this, productInfoList));
    }

    @Override
    public void updateRelevanceView(final List<KeyBean> keyBeans) {
        ThreadUtils.runInUIThread(new UpdateRelevanceViewRunnable(this, keyBeans));
    }

    @Override
    public void updateTotalCount(int mReturnTotalCount) {
    }

    /**
     * Finishes the host only when the context is an Activity; otherwise nothing happens.
     */
    @Override
    public void close() {
        if (getContext() instanceof Activity) {
            ((Activity)getContext()).finish();
        }
    }

    /**
     * Delivered on the main thread; events for other tab ids are ignored. For type 1 with
     * broadcast mode 3, a search that already has a keyword and key type is re-run, which also
     * resets sort and filters; any other type-1 event updates the redpack layer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent event) {
        if (event == null) {
            return;
        }
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }
        if (event.type == 1) {
            if (event.getReceiveBroadcastMode() == 3 && mCanUsedReturnRedLayer != null) {
                if (mKeyword != null && mKeyType != null) {
                    search(mKeyword, mKeyType);
                    return;
                }
            }
            updateCanUsedReturnRedData(event.rebateRedpacksBean);
        }
    }

    /**
     * A null list is ignored and keeps the previous list. A non-empty list shows the layer and
     * posts its update to a later main-loop pass. The final visibility check can hide it again,
     * for example with 2 redpacks but a presenter page count of 0.
     */
    public void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeen) {
        if (rebateRedpacksBeen == null) {
            return;
        }
        mRebateRedpacksList = rebateRedpacksBeen;
        if (rebateRedpacksBeen.size() > 0) {
            mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
            mCanUsedReturnRedLayer.post(new ReturnRedLayerUpdateRunnable(this, rebateRedpacksBeen));

        } else if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
            mCanUsedReturnRedLayer.setVisibility(View.GONE);
        }
        updateCanUsedReturnRedLayerVisible();
    }

    /**
     * Visible only when both the presenter's page count and the redpack list are above zero; it
     * reads mPresenter, so it must not run after onDestroy.
     */
    final void updateCanUsedReturnRedLayerVisible() {
        if (mPresenter.mProductListPageTotalCount > 0 && mRebateRedpacksList.size() > 0) {
            mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
        } else if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
            mCanUsedReturnRedLayer.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the default directions (price ascending, the others false) and closes the filter
     * panel without animation. The list and empty layout stay invisible until results arrive, and
     * the price icon returns to its neutral state.
     */
    private void resetPage() {
        isPriceTop = true;
        isComprehensiveTop = false;
        isSalesTop = false;
        isPreferentialRate = false;
        isShowFilterLayout = false;
        mFilterLayout.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mEmptyLayout.setVisibility(View.INVISIBLE);
        mPriceTx.setCompoundDrawables(null, null, mDefaultDrawable, null);
    }

    private AlphaAnimation mAlphaInAnim;

    /**
     * A 300ms fade-in created once and reused on each display of results; its listener receives
     * the fragment.
     */
    final void showListView() {
        if (mAlphaInAnim == null) {
            mAlphaInAnim = new AlphaAnimation(0, 1);
            mAlphaInAnim.setDuration(300);
            mAlphaInAnim.setAnimationListener(new ListAlphaInListener(this));
        }
        mRecyclerView.startAnimation(mAlphaInAnim);
    }

    /**
     * Tab branches read mSort before setFilterTab updates it at the end. With mSort 1, tapping
     * sales flips isSalesTop to true and calls loadTabData(1, 0). Tapping comprehensive from sales
     * flips nothing and uses the current isComprehensiveTop. Each early return records the click
     * through trackViewOnClick first, so every exit path is tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View default_view) {
        if (default_view.getId() == R.id.comprehensive_btn) {
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            if (mSort == 0) {
                isComprehensiveTop = !isComprehensiveTop;
                mNextPage = 2;
            }
            //加载数据
            if (isSearch) {
                loadTabData(0, isComprehensiveTop ? 0 : 1);
            }
        } else if (default_view.getId() == R.id.sales_btn) {
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            if (mSort == 1) {
                isSalesTop = !isSalesTop;
                mNextPage = 2;
            }
            //加载数据
            if (isSearch) {
                loadTabData(1, isSalesTop ? 0 : 1);
            }
        } else if (default_view.getId() == R.id.price_btn) {
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            if (mSort == 2) {
                isPriceTop = !isPriceTop;
                mNextPage = 2;
            }
            if (isPriceTop) {
                mPriceTx.setCompoundDrawables(null, null, mTopDrawable, null);
            } else {
                mPriceTx.setCompoundDrawables(null, null, mDownDrawable, null);
            }

            if (isSearch) {
                loadTabData(2, isPriceTop ? 0 : 1);
            }
        } else if (default_view.getId() == R.id.preferential_rate_btn) {
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            // The rate tab maps to sort 2 at page 13800 and sort 3 otherwise, the same mapping
            // setFilterTab applies.
            if (mPageId == 13800) {
                if (mSort == 2) {
                    isPreferentialRate = !isPreferentialRate;
                    mNextPage = 2;
                }
                //加载数据
                if (isSearch) {
                    loadTabData(2, isPreferentialRate ? 0 : 1);
                }
            } else { // 搜券
                if (mSort == 3) {
                    isPreferentialRate = !isPreferentialRate;
                    mNextPage = 2;
                }
                //加载数据
                if (isSearch) {
                    loadTabData(3, isPreferentialRate ? 0 : 1);
                }
            }
        } else if (default_view.getId() == R.id.filter_btn) {
            if(isFilterShowing){
                SensorsDataAutoTrackHelper.trackViewOnClick(default_view);
                return;
            }
            // The flag is flipped here, and showFilterView or hideFilterView then sets it again to
            // the same value.
            isShowFilterLayout = !isShowFilterLayout;
            if (isShowFilterLayout) {
                showFilterView();
            } else {
                hideFilterView();
            }
        } else if (default_view.getId() == R.id.filter_layout_bg_view) {
            hideFilterView();
            KeyboardUtils.hideKeyBoard(getContext(), mFilterLayout);
        } else if (default_view.getId() == R.id.yes_btn) {
            // An empty minimum becomes -1 when no lower bound was set before, and 0 otherwise.
            // Entries longer than 9 characters are refused before parseInt, so digit-only input
            // stays under the int limit: 999999999 is below 2147483647.
            int startPrice;
            if (TextUtils.isEmpty(mEditBottomPrice.getText())) {
                //如果上一次筛选进行过限制，
                startPrice = mStartPrice == -1 ? -1 : 0;
            } else {
                if (mEditBottomPrice.getText().toString().length() > 9) {
                    ToastUtils.showSingleToast(getContext(), "最低价过高，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(default_view);
                    return;
                }
                startPrice = Integer.parseInt(mEditBottomPrice.getText().toString());
            }
            int endPrice;
            //如果是空的，并且最低价为-1，是不限制
            //如果最低价不是-1，是限制了
            if (TextUtils.isEmpty(mEditTopPrice.getText())) {
                // An empty maximum stays -1 only when neither bound applies; otherwise
                // Integer.MAX_VALUE serves as an open upper bound. For example, minimum "50" with
                // an empty maximum gives 50 and MAX_VALUE.
                endPrice = mEndPrice == -1 && startPrice == -1 ? -1 : Integer.MAX_VALUE;
            } else {
                if (mEditTopPrice.getText().toString().length() > 9) {
                    ToastUtils.showSingleToast(getContext(), "最高价过高，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(default_view);
                    return;
                }
                endPrice = Integer.parseInt(mEditTopPrice.getText().toString());
            }
            if (endPrice < startPrice) {
                ToastUtils.showSingleToast(getContext(), "最高价不能小于最低价");
                SensorsDataAutoTrackHelper.trackViewOnClick(default_view);
                return;
            }
            showLoading();
            mCacheMap.clear();
            mNextPage = 1;
            mIsScorllTop = true;
            mEndPrice = endPrice;
            // A missing minimum becomes 0 when an upper bound exists: minimum empty (previously
            // -1) with maximum "200" stores 0 and 200. The cache was cleared above because cached
            // lists were built under the old filters.
            mStartPrice = endPrice >= 0 && startPrice == -1 ? 0 : startPrice;
            // Both branches send the same page-1 request with the current sort direction and
            // differ only in mIsMall, 1 for the mall-only choice and -1 otherwise.
            if (mProductFilterType == 1) { //只显示天猫商品
                mIsMall = 1;
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            } else {
                mIsMall = -1;
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            }
            hideFilterView();
            mFilterTx.setTextColor(mSelectColor);
            mFilterTx.setCompoundDrawables(null, null, mFilterSelectDrawable, null);
            mFilterTx.setText("已筛选");
            KeyboardUtils.hideKeyBoard(getContext(), mFilterLayout);
        } else if (default_view.getId() == R.id.reset_btn) {
            // The request is sent with -1 passed directly for mall, start and end, and the fields
            // are then cleared to match, so later tab switches use no filter.
            if (mEndPrice != -1 || mStartPrice != -1 || mIsMall != -1) { //有筛选时才重置
                mNextPage =1;
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, -1,-1, -1, mNeedFreeShipment);
                mEditBottomPrice.setText("");
                mEditTopPrice.setText("");
                mEndPrice = -1;
                mStartPrice = -1;
                mIvSelectTmall.setVisibility(View.INVISIBLE);
                mTvSelectTmall.setTextColor(0xFF434343);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
                mProductFilterType = 0;
                mIsMall = -1;
                mFilterTx.setCompoundDrawables(null, null, mFilterDefaultDrawable, null);
                mFilterTx.setTextColor(mUnSelectColor);
                mFilterTx.setText("筛选");
                //得删缓存的东西了
                mCacheMap.clear();
            }
        } else if (default_view.getId() == R.id.select_tmall_layout) {//选中显示天猫商品
            selectProductFilter(1);
        } else if (default_view.getId() == R.id.select_has_coupon_layout) {
            selectProductFilter(2);
        } else if (default_view.getId() == R.id.go_to_classify_btn) {
            // Opens the main activity route through ARouter with the int extra "tabValue".
            ARouter.getInstance().build("/main/main/MainActivity").withInt("tabValue", 1999).navigation();
        }
        // Runs after every branch that did not return early, so mSort matches the tapped tab for
        // the next click's comparison.
        setFilterTab(default_view.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(default_view);
    }

    /**
     * On a cache hit it shows a copy of the cached list and scrolls to the top without any
     * request. A missing or empty entry shows loading and requests page 1 with the given sort and
     * desc, because mSort is only updated later by setFilterTab.
     */
    private void loadTabData(int sort, int desc) {

        mTmpList = mCacheMap.get(sort + "-" + desc);
        if (mTmpList == null || mTmpList.size() <= 0) {
            showLoading();
            mNextPage = 1;
            mIsScorllTop = true;
            mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, sort, desc, mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
        } else {
            mTmplistTwo = new ArrayList<>();
            mTmplistTwo.addAll(mTmpList);
            mAdapter.setData(mTmplistTwo, mKeyType, mKeyword);
            mRecyclerView.scrollToPosition(0);

        }
    }

    /**
     * Only the listed ids change mSort and tab colours; filter_btn and the other ids leave the
     * selected tab as it was.
     */
    final void setFilterTab(int id) {
        if (id == R.id.price_btn) {
            mSort = 2;
            mPriceTx.setTextColor(mSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (id == R.id.filter_btn) {
        } else if (id == R.id.comprehensive_btn) {
            mSort = 0;
            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (id == R.id.sales_btn) {
            mSort = 1;
            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (id == R.id.preferential_rate_btn) {
            if (mPageId == 13800) {
                mSort = 2;
            } else {
                mSort = 3;
            }

            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mSelectColor);
        }
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the overlay's layout space, matching showLoading's toggle of the same view.
     */
    final void hideLoading() {
        mLoadingLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * The empty state is drawn by the adapter; mEmptyLayout is only hidden in resetPage.
     */
    final void showEmptyView() {
        mAdapter.showEmptyView();
    }

    /**
     * The adapter is only asked to hide the empty state when it reports showing it.
     */
    final void hideEmptyView() {
        if (mAdapter.isShowEmptyView()) {
            mAdapter.hideEmptyView();

        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
