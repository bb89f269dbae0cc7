/*
 * Shows one category page as a two-column staggered product list with header modules (category
 * icons, banners, a ranking module, rebate redpacks), pull-to-refresh, paging, sort tabs and
 * analytics reporting. Arguments are read in onViewCreated, and firstInit then builds the views
 * before the presenters, adapter and list decoration, because the data setup writes into those
 * views. Data is loaded once the page is both visible and inflated. Presenter results come back
 * through the update callbacks, most of which post a task to the UI thread. EventBus events
 * (ClassifyTabEvent, RedpackEvent) drive tab switching, header state, appended load-more pages and
 * redpack data; the subscription lives from onCreate to onDestroy.
 */
package com.obraren.vipgift.main.classify;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.CommonSmartRefreshHeaderView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.view.ClassifyTabLayout;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassifyTabEvent;
import unnamed.ClassifyPresenter;
import unnamed.InfoPresenter;
import unnamed.LayerDialogLoader;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.TitleBarListener;

/**
 * 分类子fragment
 */

public class ClassifyPageFragment extends ClassifyBaseFragment implements ClassifyFragment.ParentRefreshListener, OnRefreshListener, LayerDialogLoader, TitleBarListener {

    /**
     * Argument key for the recommend id; it defaults to an empty string and is passed to
     * InfoPresenter and into the ranking module's more-action link.
     */
    public static final String RECOMMEND_ID = "recommendId";
    CommonFlowNumView mFlowNumView;
    CommonErrorView mErrorView;
    RecyclerView mRecyclerView;
    StaggeredGridLayoutManager mLayoutManager;
    ClassifyTabLayout mTmpTabLayout;
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;

    int mCanUsedReturnRedLayerDy;
    /**
     * Position the adapter returned for the redpack header; set to 0 when the redpack list is
     * empty.
     */
    int mCanUsedReturnRedLayerPosition;

    /**
     * Spacing for product cells only: headers and the last adapter position keep the offsets the
     * superclass leaves. The header count is recomputed on every call, so changes in ranking or
     * redpack headers show up once the decoration is re-added.
     */
    public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 获取header的数量
            int headerCout = mListAdapter.getRankingModuleNum() + 1 + mListAdapter.getCanUsedReturnRedNum();

            int itemPosition = parent.getChildAdapterPosition(view);

            // The test is strict on both sides. With headerCout 2 and 30 items, only positions 3
            // to 28 get spacing; position 2 and position 29 get none.
            if (itemPosition > headerCout && itemPosition < parent.getAdapter().getItemCount() - 1) {
                // 获取间距的大小
                int colPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
                int rowPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
                // Header-count parity decides which side of an even position gets the column
                // padding. With headerCout 2, position 4 gets left = rowPadding/2 and right =
                // colPadding. With headerCout 3, the same position gets left = colPadding and
                // right = rowPadding/2.
                if (headerCout % 2 == 0) {
                    if (itemPosition % 2 == 0) {
                        outRect.left = rowPadding / 2;
                        outRect.right = colPadding;
                    } else {
                        outRect.left = colPadding;
                        outRect.right = rowPadding / 2;
                    }
                } else {
                    if (itemPosition % 2 == 0) {
                        outRect.left = colPadding;
                        outRect.right = rowPadding / 2;
                    } else {
                        outRect.left = rowPadding / 2;
                        outRect.right = colPadding;
                    }
                }
                // Every spaced cell gets the row margin as its bottom gap, whatever its column.
                outRect.bottom = rowPadding;
            }
        }
    }

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Callback from the parent ClassifyFragment, stored by onParentRefresh; hindFreshHead calls it
     * so the parent's refresh indicator finishes as well.
     */
    private ClassifyFragment.RefreshFinishCallback onChildFinishRefreshListener;

    private View mRootView;
    private View mLoadingLayout;
    private View mProgressView;

    InfoPresenter mInfoPresenter;
    ClassifyPresenter mClassifyPresenter;
    private ClassifyItemDecoration mItemDecoration;
    /**
     * -1 means no category id: loadData then skips product and ranking requests, and the delayed
     * exposure statistics are not scheduled. If arguments exist without "classifyId",
     * Bundle.getInt gives 0, not -1.
     */
    int mClassifyId = -1;
    /**
     * Last page loaded. It is reset to 1 by tab switches and refreshes and incremented only when a
     * type 5 event delivers a page; loadMore always requests mCurrentPage + 1.
     */
    int mCurrentPage = 1;
    /**
     * Sort key in the form "<tab bean id>:0", rebuilt on each tab switch.
     */
    private String mSorted = "1:0";
    /**
     * Set true in onCreateView; together with visibility it gates the first loadData.
     */
    boolean mResourceIsLoadingCompleted;
    /**
     * From the "canLoadData" argument; when true, initData loads at once without waiting for
     * visibility.
     */
    private boolean mCanLoadData;
    /**
     * Ensures setUserVisibleHint triggers loadData at most once.
     */
    boolean mHasLoadData;
    boolean isCanLoadData;

    private ArrayList<ClassifyBean> mClassifyList;
    private ArrayList<HomeItemBean> mBannerList;
    private String mTopicTitleImg;
    ClassifyListAdapter mListAdapter;
    private PreferenceHelper mAccountPreference;
    /**
     * Last seen value of the zero-buy qualification flag; a change detected on becoming visible
     * forces a full adapter redraw.
     */
    private boolean lastStatus;
    /**
     * Index into mTmpTabLayout's tab list, not a tab bean id; choosing the same index again flips
     * isPositive.
     */
    int mCurrentTabId = 0;
    /**
     * Overwritten by the "pathId" argument, which Bundle.getString returns as null when that key
     * is absent.
     */
    String mSourcePath = "T1999";
    private int mTopicId;
    String mPageTitle;
    String mSourcePageTabName;
    int mSourcePageTabId;
    private int mPosition;

    /**
     * Only the visible page reacts to the scroll-to-top event (type 9).
     */
    private boolean mPageIsVisible;

    /**
     * Scroll offset that is reset to 0 on refresh and on scroll-to-top, and posted as event type
     * 10 from onNewIntent.
     */
    int mDy = 0;
    float mMaxExposurePage = 1;
    /**
     * Height of the list's visible area, computed in onCreate.
     */
    float mPageHeight = 0;
    /**
     * Sort direction sent with every getInfosData call; true after switching to a different tab.
     */
    boolean isPositive = true;
    /**
     * Tab id "2010" used to filter RedpackEvents and to clear RedpackManager data in onDestroy.
     */
    String mRedpackTabId = String.valueOf(2010);
    boolean isMultipleLevel;
    private String recommendId;
    boolean enableRefresh;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The EventBus subscription starts before any view exists, so handlers check for null
        // views or adapter, or for isDestroy.
        super.onCreate(savedInstanceState);
        // 订阅事件
        EventBus.getDefault().register(this);

        // 算出商品列表的可视区域的高度
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.main_tab_height) -
                getContext().getResources().getDimension(R.dimen.cpt_44dp) -
                getContext().getResources().getDimension(R.dimen.classify_tab_strip_height) - StatusBarUtils2.getStatusBarHeight(getContext());

        // The preference may already be set by setUserVisibleHint, which can run before onCreate.
        if (mAccountPreference == null) {
            mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
        }
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. A reused view is detached from its old
        // parent first, because Android rejects adding a view that already has a parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_classify_page, container, false);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Marks the layout as ready for setUserVisibleHint and initData, which check this flag
        // before loading.
        mResourceIsLoadingCompleted = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mClassifyList = getArguments().getParcelableArrayList("classifyList");
            mBannerList = getArguments().getParcelableArrayList("bannerList");
            mTopicId = getArguments().getInt("topicId");
            mTopicTitleImg = getArguments().getString("topicTitleImg");
            mClassifyId = getArguments().getInt("classifyId");
            mPosition = getArguments().getInt("position");
            mPageTitle = getArguments().getString("pageTitle");
            mSourcePageTabId = getArguments().getInt("sourcePageTabId");
            mSourcePageTabName = getArguments().getString("sourcePageTabName");
            mCanLoadData = getArguments().getBoolean("canLoadData");
            mSourcePath = getArguments().getString("pathId");
            isMultipleLevel = getArguments().getBoolean("isMultipleLevel", false);
            enableRefresh = getArguments().getBoolean("enableRefresh", true);
            // Missing arguments leave the defaults, for example mClassifyId stays -1 and
            // mSourcePath stays "T1999".
            recommendId = getArguments().getString(RECOMMEND_ID,"");
        }
        tryInit();
    }

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        mFlowNumView = (CommonFlowNumView) mRootView.findViewById(R.id.layout_flow_num);
        mFlowNumView.setFlowNumListener(new FlowNumListener(this));
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mTmpTabLayout = (ClassifyTabLayout) mRootView.findViewById(R.id.tmp_tab_layout);
        mCanUsedReturnRedLayer = (CanUsedReturnRedLayer) mRootView.findViewById(R.id.can_used_return_red_layer);

        mRefreshLayout = mRootView.findViewById(R.id.shop_swipe_layout);
        CommonSmartRefreshHeaderView headerView = new CommonSmartRefreshHeaderView(getContext());
        mRefreshLayout.setRefreshHeader(headerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(enableRefresh);

        mErrorView = (CommonErrorView) mRootView.findViewById(R.id.error_view);
        // Retry repeats the whole first load: category data, page 1 with tab -1 in the current
        // direction, and the ranking list. The presenters it uses are created in initData, which
        // runs before any click can arrive.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                mClassifyPresenter.getClassifyData(mClassifyId);
                mInfoPresenter.getInfosData(1, -1, isPositive);
                mInfoPresenter.getRankingInfosData();
            }
        });
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mProgressView = mRootView.findViewById(R.id.animationView);
        // The spinner animation starts at once; only the visibility of mLoadingLayout changes
        // afterwards.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();

        mCanUsedReturnRedLayer.changeClose();
    }

    /**
     * The presenters receive category, recommend id, tab id and topic id before any request,
     * because later calls such as getInfosData take only page, tab and direction.
     */
    private void initData() {
        mInfoPresenter = new InfoPresenter(getContext(), this);
        mInfoPresenter.setCategory(mClassifyId);
        mInfoPresenter.setRecommendId(recommendId);
        mInfoPresenter.setTabId(mSourcePageTabId);
        mInfoPresenter.setTopicId(mTopicId);
        mClassifyPresenter = new ClassifyPresenter(getContext(), this);
        mClassifyPresenter.isMultipleLevel(isMultipleLevel);
        mClassifyPresenter.setTopicTitleImg(mTopicTitleImg);
        mClassifyPresenter.getClassifyTypeLine();

        mListAdapter = new ClassifyListAdapter(mClassifyId, mPageTitle, mSourcePageTabId);
        // Two vertical columns; ClassifyItemDecoration's left/right parity split assumes this span
        // count.
        mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mListAdapter);

        mItemDecoration = new ClassifyItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.addOnScrollListener(new ScrollListener(this));

        // 切换到当前fragment且在viewpager中完成了其他资源加载
        if (mCanLoadData || isCanLoadData && mResourceIsLoadingCompleted) {
            loadData();
        }
    }

    /**
     * Runs LoadStatisticsTask on a worker thread with 1, while loadData passes 0.
     */
    final void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int isStartPage) {
        ThreadUtils.runInGlobalWorkThread(new LoadStatisticsTask(this, isStartPage));
    }

    /**
     * Product and ranking requests need a known category id. Icons come from the arguments when
     * present and are fetched otherwise, while banners are only ever taken from the arguments.
     */
    private void loadData() {
        if (mClassifyId != -1) {
            showLoading();
            mInfoPresenter.getInfosData(1, -1, isPositive);
            mInfoPresenter.getRankingInfosData();
        } else {
            LogUtils2.cptLog("拿不到分类id");
        }

        if (mClassifyList != null) {
            mListAdapter.setIconDataList(mClassifyList);
        } else {
            mClassifyPresenter.getClassifyData(mClassifyId);
        }

        if (mBannerList != null) {
            mListAdapter.setBannerDataList(mBannerList);
        }

        uploadShowStatistics(0);
    }

    /**
     * Scrolling up (dy < 0) shows the pull hint. Otherwise the first column's last visible
     * position, capped at the goods count, is shown. For example, last visible positions [14, 15]
     * with 40 goods show 14 of 40; with no goods the view is hidden.
     */
    final void updateFlowNum(int dy) {
        int[] lastVisibleItems = mLayoutManager.findLastVisibleItemPositions(null);
        int currentVisibleTotalNum;
        int goodsListSize;

        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            goodsListSize = mListAdapter.getInfoListNum();
            if (goodsListSize > 0) {
                currentVisibleTotalNum = Math.min(lastVisibleItems[0], goodsListSize);
                mFlowNumView.showNum(currentVisibleTotalNum, goodsListSize);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    /**
     * Load state 2 is set before the result arrives. The page counter advances only when the type
     * 5 event is handled, so the analytics page number is the requested page, not a loaded one.
     */
    final void loadMore() {
        mInfoPresenter.loadMore(mCurrentPage + 1);
        mListAdapter.setLoadState(2);
        // load more埋点
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
            jsonObj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
            jsonObj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
            jsonObj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
            // The source path reported here is the fixed "T1999", not mSourcePath.
            jsonObj.put(StatisticsKeys.SOURCE_PATH, "T1999");
            jsonObj.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.LOAD_MORE, jsonObj);
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyTabBean> classifyTabList, List<ClassifyInfosBean> infosList) {
        // Presenter callbacks may arrive off the main thread, so the list update is posted to the
        // UI thread.
        ThreadUtils.runInUIThread(new UpdateInfosTask(this, infosList, classifyTabList));
    }

    /**
     * 获取对应一级分类id下的子分类排行榜
     */
    @Override
    public void updateRankingInfosView(List<ProductInfo> productsList) {
        // A null list leaves the ranking header untouched. The more-action deep link carries the
        // page title, topic id, category id and recommend id.
        if (productsList != null) {
            HomeModuleBean homeBase = new HomeModuleBean();
            homeBase.setTitleImg(mTopicTitleImg);
            homeBase.setProductInfoList(productsList);
            homeBase.setModuleId(mTopicId);
            homeBase.setTitle(mPageTitle + "分类排行榜");
            homeBase.setMoreAction(String.format("vipgift://com.obraren.vipgift/main/categoryRanking/categoryRankingActivity?title=%s排行榜&topicId=%d&showTotal=false&classifyId=%s&recommendId=%s", mPageTitle, mTopicId, mClassifyId,recommendId));
            homeBase.setIsMore(1);
            homeBase.setSourcePath(mSourcePath);
            mListAdapter.setRankingData(homeBase);
        }
    }

    @Override
    public void updateClassifyView(List<ClassifyBean> iconList, ArrayList<ClassifyBean> classifyList, ArrayList<HomeItemBean> bannerList) {
        // Posts the icon, category and banner update to the UI thread, the same way
        // updateClassifyInfosView posts its update.
        ThreadUtils.runInUIThread(new UpdateClassifyTask(this, classifyList, iconList, bannerList));
    }

    /**
     * Toggle rule: tapping index 2 first gives true, tapping 2 again gives false, and tapping 3
     * gives true again. The request uses the tab bean's id, while mCurrentTabId stores the index,
     * and paging restarts at 1.
     */
    public void getInfosDataByTabId(int tabId) {
        if (mCurrentTabId != tabId) {
            isPositive = true;
        } else {
            //反转
            isPositive = !isPositive;
        }
        showLoading();
        ClassifyTabBean bean = mTmpTabLayout.getTabList().get(tabId);
        mSorted = bean.getId() + ":0";
        mCurrentPage = 1;
        mInfoPresenter.getInfosData(mCurrentPage, bean.getId(), isPositive);
        mCurrentTabId = tabId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replies with event type 10 carrying mDy only when the intent asks for the current scroll
        // offset; a null intent counts as not asking.
        boolean getScrollYState = intent != null && intent.getBooleanExtra("key_post_current_flow_list_scroll_y", false);
        if (getScrollYState) {
            EventBus.getDefault().post(new ClassifyTabEvent(10, mDy));
        }
    }

    /**
     * The visibility flag is stored first because handleClassifyTabEvent reads it for
     * scroll-to-top.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mPageIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
            }
            boolean currentStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            if (mListAdapter != null) {
                if (lastStatus != currentStatus) {
                    lastStatus = currentStatus;
                    mListAdapter.notifyDataSetChanged();
                }
            }
            isCanLoadData = true;
        }
        // The first load needs visibility, an inflated layout and no earlier load; mHasLoadData is
        // set before loadData so a repeated hint cannot start a second one.
        if (isVisibleToUser && mResourceIsLoadingCompleted && !mHasLoadData) {
            mHasLoadData = true;
            loadData();
        }
        // 页面可见时触发一次曝光统计
        if (isVisibleToUser && mClassifyId != -1) {
            // 固定延迟后触发
            ThreadUtils.runInGlobalWorkThreadDelay(new DelayedStatisticsTask(this), 300L);
        }
    }

    /**
     * Types 1 and 2 carry a String "<index>-<classifyId><sourcePageTabId>". With classifyId 12 and
     * sourcePageTabId 3 the suffix is "123", and "2-123" selects tab index 2. Types 5, 6 and 7
     * carry a ClassifyEventDataBean matched on both ids; String payloads stop at the instanceof
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyTabEvent event) {
        if (event == null) {
            return;
        }
        if (isDestroy) {
            return;
        }
        int eventType = event.getWhat();
        switch (eventType) {
            case 1:
                String[] info = ((String) event.getData()).split("-");
                if (info[1].equals(String.valueOf(mClassifyId) + mSourcePageTabId)
                        && mTmpTabLayout != null) {
                    int tabId = Integer.parseInt(info[0]);
                    mTmpTabLayout.changeSelectTvColor(tabId);
                    getInfosDataByTabId(tabId);
                }
                break;
            case 2:
                String[] info1 = ((String) event.getData()).split("-");
                if (info1[1].equals(String.valueOf(mClassifyId) + mSourcePageTabId)
                        && mListAdapter != null) {
                    mListAdapter.setIconListState(Integer.parseInt(info1[0]));
                }
                break;
        }
        // Scroll-to-top applies only to the page the user sees, so hidden sibling pages keep their
        // positions.
        if (eventType == 9 && mPageIsVisible) {
            if (mRecyclerView != null) {
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
            }
        }
        if (event.getData() == null) {
            return;
        }
        if (!(event.getData() instanceof ClassifyEventDataBean)) {
            return;
        }
        ClassifyEventDataBean data = (ClassifyEventDataBean) event.getData();
        if (data == null
                || data.getId() != mClassifyId
                || data.getTabId() != mSourcePageTabId) {
            return;
        }
        switch (event.getWhat()) {
            // Type 7 sets load state 1 and type 6 sets load state 3, without touching the data.
            case 7:
                mListAdapter.setLoadState(1);
                break;
            case 6:
                mListAdapter.setLoadState(3);
                break;
            // Appended items continue the exposure positions. With 20 items loaded, three new ones
            // get 21, 22 and 23 because each position is read before addData. An empty page sets
            // load state 0 but still advances mCurrentPage.
            case 5:
                List<ClassifyInfosBean> infosList = data.getInfosBeanList();
                for (int i = 0; i < infosList.size(); i++) {
                    ClassifyInfosBean classifyInfosBean = infosList.get(i);
                    classifyInfosBean.setTabId(mClassifyId);
                    classifyInfosBean.setCategoryId(-1);
                    classifyInfosBean.setCategoryLeafId(-1);
                    classifyInfosBean.setPageTitle(mPageTitle);
                    classifyInfosBean.setPosition(mListAdapter.getInfoListNum() + i + 1);
                    classifyInfosBean.setSourcePath(mSourcePath);
                }
                mListAdapter.addData(infosList);
                if (infosList.size() < 1) {
                    mListAdapter.setLoadState(0);
                } else {
                    mListAdapter.setLoadState(1);
                }
                mCurrentPage++;
                break;
        }
    }

    /**
     * Only events for tab "2010" are handled, and a non-null tag must equal the page title.
     * Broadcast mode 3 reloads the whole page instead of patching the redpack header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final RedpackEvent event) {
        if (event == null) {
            return;
        }
        if (mListAdapter == null) {
            return;
        }
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> canUsedRemainDataList = event.rebateRedpacksBean;
        if (event.tag != null && !event.tag.equals(mPageTitle)) {
            return;
        }

        if (event.getReceiveBroadcastMode() == 3 &&
                mCanUsedReturnRedLayer != null) {
            onRefresh();
        } else {
            updateCanUsedReturnRedData(canUsedRemainDataList);
        }
    }

    /**
     * A null list is ignored, and an empty one clears the header and hides the layer. Removing and
     * re-adding the decoration makes RecyclerView recompute its cached item offsets with the new
     * header count.
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> canUsedRemainDataList) {

        if (canUsedRemainDataList == null) {
            return;
        }
        if (canUsedRemainDataList.size() > 0) {
            mCanUsedReturnRedLayerPosition = mListAdapter.setCanUsedReturnRedData(canUsedRemainDataList);
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(canUsedRemainDataList);
        } else {
            mCanUsedReturnRedLayerPosition = 0;
            mListAdapter.setCanUsedReturnRedData(new ArrayList<RebateRedpacksBean>());
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(canUsedRemainDataList);
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mItemDecoration = new ClassifyItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        // 0xffffff has a zero alpha byte, so the loading layout's background becomes fully
        // transparent.
        mLoadingLayout.setBackgroundColor(0xffffff);
    }

    @Override
    public void showErrorView() {
        // Posted to the UI thread like the other presenter callbacks.
        ThreadUtils.runInUIThread(new ShowErrorTask(this));
    }

    @Override
    public void updateClassifyTypeLine(int type) {
        mListAdapter.updateClassifyTypeLine(type);
    }

    //==================上拉下拉==========================

    private void onRefresh() {
        // The scroll offset is reset even when there is no network.
        mDy = 0;


        if (NetworkUtils.isNetworkOK(getContext())) {
            showLoading();
            // Unlike loadData, this request passes a fourth argument, false. The page counter is
            // reset after the request is sent.
            mInfoPresenter.getInfosData(1, -1, isPositive, false);
            mInfoPresenter.getRankingInfosData();
            mCurrentPage = 1;

            /*上报数据*/
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
                jsonObj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                jsonObj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                jsonObj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                jsonObj.put(StatisticsKeys.SOURCE_PATH, "T1999");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, jsonObj);
        } else {
            // Without network nothing is requested, so both the own and the parent refresh headers
            // are closed at once.
            hindFreshHead();
            ToastUtils.showSingleToast(getContext(), "网络异常");
        }
    }

    /**
     * Finishes this page's header and then tells the parent, if it registered a callback through
     * onParentRefresh.
     */
    public void hindFreshHead() {
        // 下拉刷新结束后通知外层结束刷新
        mRefreshLayout.finishRefresh();
        if (onChildFinishRefreshListener != null) {
            onChildFinishRefreshListener.finishParentRefresh();
        }
    }

    @Override
    public void onParentRefresh(ClassifyFragment.RefreshFinishCallback onChildFinishRefreshListener) {
        this.onChildFinishRefreshListener = onChildFinishRefreshListener;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onRefresh();
    }

    /**
     * Clears the redpack data cached for tab "2010", drops the EventBus subscription and releases
     * the presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);

        // 反订阅
        EventBus.getDefault().unregister(this);
        mErrorView.clean();
        if (mInfoPresenter != null) {
            mInfoPresenter.destroy();
        }
        if (mClassifyPresenter != null) {
            mClassifyPresenter.destroy();
        }
        mInfoPresenter = null;
    }

    /**
     * Empty: this page ignores title-bar image updates, showFirstTab and both layer-dialog calls,
     * and onBackPressed returns false unconditionally.
     */
    @Override
    public void updateHomeTitleBarImg(String imgUrl) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showFirstTab() {

    }

    @Override
    public void loadCommonLayerDialog() {

    }

    @Override
    public void loadCommonLayerDialogData() {

    }
}
