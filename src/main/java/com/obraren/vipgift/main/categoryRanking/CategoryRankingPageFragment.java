/*
 * Shows one tab of a ranking list as a paged RecyclerView of ClassifyInfosBean items, with
 * pull-to-refresh, load-more on scroll, an error view and a floating item counter. Arguments read
 * in onCreate pick the data source: with no recommend id, pages come from MallNetModel by topic
 * id; otherwise they come from SecondClassifyNetModel by classify id and recommend id. Both
 * sources report to updateClassifyInfosView or showErrorView, which share mCurrentPage and the
 * adapter's load state to decide whether a result replaces or extends the list and whether more
 * pages may be fetched. Exposure and refresh events go to Sensors Analytics, and an EventBus
 * subscription lets other code scroll this tab back to the top.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.categoryRanking.adapter.CategoryRankingListAdapter;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryRankingEvent;
import unnamed.NetworkUtils;
import unnamed.SecondClassifyNetModel;
import unnamed.ThreadUtils;

/**
 * 榜单页
 */
public class CategoryRankingPageFragment extends ClassifyBaseFragment implements OnRefreshListener {

    /**
     * Argument key for the classify id passed to SecondClassifyNetModel.
     */
    public static final String CLASSIFY_ID = "classifyId";

    /**
     * Argument key for the recommend id; when it is absent or empty, loadData uses MallNetModel
     * instead.
     */
    public static final String RECOMMEND_ID = "recommendId";

    String mCategoryName;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R2.id.shop_swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;
    LinearLayoutManager mLayoutManager;
    private MallNetModel mMallNetModel;
    private int mNextCategoryIndex;
    private String mNextCategoryName;
    /**
     * 当前Tab位置
     */
    private int mCurrentPosition;

    /**
     * 专场ID
     */
    int mTopicId;
    /**
     * 点击事件来源
     */
    private String mPathId;
    /**
     * 页面标题
     */
    String mPageTitle;
    /**
     * Set once the first visibility exposure has been sent for a tab other than position 0, so
     * that exposure is reported only once.
     */
    private boolean isShow;

    /**
     * 推荐ID
     */
    private String recommendId;

    /**
     * 类目ID
     */
    private int classifyId;

    private SecondClassifyNetModel secondClassifyNetModel;
    CategoryRankingListAdapter mListAdapter;
    private int mPageSize = 30;
    /**
     * Next page to request. While it is 1, the next result replaces the adapter's data; after an
     * empty page it becomes -1, which stops load-more until onRefresh resets it.
     */
    int mCurrentPage = 1;
    /**
     * Vertical delta from the last scroll callback; load-more requires it to be positive, meaning
     * the user last scrolled down.
     */
    int mDy = 0;

    /**
     * Largest page count reported as exposed, sent with one decimal place.
     */
    float mMaxExposurePage = 1;
    float mPageHeight = 0;

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout; later calls reuse the cached root and detach it from
        // its old parent, because adding a view that still has a parent throws.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_leaderboard_page, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        ButterKnife.bind(this, mRootView);
        // Visible list height: screen height minus the action bar, a 40 dp strip and the status
        // bar. For example, a 1920 px screen with a 144 px bar, 40 dp at 3x = 120 px and a 72 px
        // status bar gives 1584 px.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - ScreenUtils2.dip2px(40) - StatusBarUtils2.getStatusBarHeight(getContext());
        tryInit();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTopicId = bundle.getInt("topicId");
            mCurrentPosition = bundle.getInt("currentPosition");
            mNextCategoryIndex = bundle.getInt("nextCategoryIndex");
            mNextCategoryName = bundle.getString("nextCategoryName");
            mCategoryName = bundle.getString("categoryName");
            mPageTitle = bundle.getString("pageTitle");
            mPathId = bundle.getString("pathId");
            // Defaults to null, so a missing key sends loadData down the MallNetModel path.
            recommendId = bundle.getString(RECOMMEND_ID, null);
            classifyId = bundle.getInt(CLASSIFY_ID);
        }

        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                loadData(1);
            }
        });

        mFlowNumView.setFlowNumListener(new CommonFlowNumView.FlowNumListener() {
            @Override
            public void returnToTop() {
                // When the list is far down, it jumps to item 6 first so the smooth scroll only
                // has to animate the last few rows.
                if (mLayoutManager.findFirstVisibleItemPosition() > 6) {
                    mRecycleView.scrollToPosition(6);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    mRecycleView.smoothScrollToPosition(0);
                } else if (Build.VERSION.SDK_INT >= 11) {
                    mRecycleView.smoothScrollToPosition(0);
                } else {
                    mRecycleView.scrollToPosition(0);
                }
                // After returning to the top, the counter shows item 1 of the loaded total.
                mFlowNumView.showNum(1, mListAdapter.getInfoListCount());
            }
        });

        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();

    }

    private void initData() {
        mMallNetModel = new MallNetModel(getContext());
        secondClassifyNetModel = new SecondClassifyNetModel(getContext());
        mListAdapter = new CategoryRankingListAdapter();
        mListAdapter.setPathId(mPathId);
        mListAdapter.setPageId(mTopicId);
        mListAdapter.setCategoryInfo(mNextCategoryName, mNextCategoryIndex);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mListAdapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more fires when the scroll state changes and all of these hold: the last
                // fully visible row is the adapter's last item, some data is loaded, the load
                // state is not 2, 3 or 4, the next page is valid and the last scroll went down.
                // loadMore sets state 2 while a page is in flight, so another idle event cannot
                // request the same page twice.
                int lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastPosition + 1 == mListAdapter.getItemCount()
                        && mListAdapter.getInfoListCount() > 0
                        && mListAdapter.getLoadState() != 3
                        && mListAdapter.getLoadState() != 2
                        && mListAdapter.getLoadState() != 4
                        && mCurrentPage > 0
                        && mDy > 0) {
                    loadMore();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDy = dy;
                updateFlowNum(dy);
                // Only the tab at position 0 reports exposure while scrolling and on first load;
                // other tabs report once from setUserVisibleHint.
                if (mCurrentPosition == 0) {
                    int pageMax = 1;
                    if (mPageHeight != 0) {
                        pageMax = 1;
                    }
                    mMaxExposurePage = Math.max(mMaxExposurePage, pageMax);
                    uploadShowStatistics(0);
                }
            }
        });
        // The first page is requested with the full loading layer visible; updateClassifyInfosView
        // or showErrorView hides it.
        showLoading();
        loadData(1);

        if (mCurrentPosition == 0) {
            uploadShowStatistics(0);
        }
    }

    final void updateFlowNum(int dy) {
        // Scrolling up switches the counter to its pull display. Otherwise it shows a count three
        // rows past the last visible row, capped at the total: with 30 items and row 10 last
        // visible it shows 13 of 30, and with row 29 it shows min(32, 30) = 30.
        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            int totalCount = mListAdapter.getInfoListCount();
            int lastItem = mLayoutManager.findLastVisibleItemPosition();
            // With three or fewer items no offset is added, so 3 items with row 2 visible show 2
            // of 3.
            if (totalCount > 3) {
                lastItem = lastItem + 3;
            }
            lastItem = Math.min(lastItem, totalCount);

            mFlowNumView.showNum(lastItem, totalCount);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tabs other than position 0 send their one-time exposure the first time they become
        // visible.
        if (isVisibleToUser && !isShow) {
            if (mCurrentPosition != 0) {
                isShow = true;
                uploadShowStatistics(0);
            }
        }
        if (isVisibleToUser) {
            // Each time the tab becomes visible and the loading layer is not showing, the refresh
            // header is set refreshing after 300 ms and cleared 800 ms later. The null checks
            // cover a hint that arrives before the views are bound.
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRefreshLayout != null && null != mLoadingLayout) {
                            if (mLoadingLayout.getVisibility() != View.VISIBLE) {
                                mRefreshLayout.setRefreshing(true);
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefreshLayout.setRefreshing(false);
                                    }
                                }, 800);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    final void loadMore() {
        // Setting state 2 before the request keeps the scroll listener from asking for the same
        // page again; showErrorView sets it back to 1 on failure.
        mListAdapter.setLoadState(2);
        loadData(mCurrentPage);
    }

    final void loadData(final int pageIndex) {
        try {
            // An empty or missing recommend id selects the topic-based MallNetModel; otherwise the
            // classify-based SecondClassifyNetModel is used. Either way, success goes to
            // updateClassifyInfosView and failure goes to showErrorView.
            if (TextUtils.isEmpty(recommendId)) {
                mMallNetModel.getDataListFromNet(pageIndex, mPageSize, mTopicId, new MallNetModel.OnDataSucceed() {
                    @Override
                    public void onDataSucceedListener(List<ClassifyInfosBean> list) {
                        updateClassifyInfosView(list);
                    }
                }, new MallNetModel.OnDataFailed() {
                    @Override
                    public void onDataFailed() {
                        showErrorView();
                    }
                });
            } else {
                secondClassifyNetModel.getSecondClassifyRecommendId(pageIndex, mPageSize, classifyId, recommendId, new SecondClassifyNetModel.OnDataSucceed() {
                    @Override
                    public void onDataSucceedListener(List<ClassifyInfosBean> list) {
                        updateClassifyInfosView(list);
                    }
                }, new SecondClassifyNetModel.OnDataFailed() {
                    @Override
                    public void onDataFailed() {
                        showErrorView();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while starting the request is treated like a failed load, with
            // the view updates handed to ThreadUtils.runInUIThread.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    showErrorView();
                    hideLoading();
                    hindFreshHead();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkOK(getContext())) {
            // Resetting to page 1 makes the result replace the list, and it re-enables load-more
            // after an empty page has set the page to -1.
            mCurrentPage = 1;
            loadData(1);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTopicId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mCategoryName);
                jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
                jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
            ToastUtils.showSingleToast(getContext(), "网络异常");
        }
    }

    public void hindFreshHead() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 更新商品数据
     */
    public void updateClassifyInfosView(List<ClassifyInfosBean> list) {
        hindFreshHead();
        hideLoading();

        if (list != null) {
            mErrorView.hide();
            if (list.size() > 0) {
                // Each bean gets the page title, a source path of "TP" plus the topic id (topic 12
                // gives "TP12") and a 1-based position within this page, so the second page also
                // starts again at 1.
                for (int i = 0; i < list.size(); i++) {
                    ClassifyInfosBean bean = list.get(i);
                    bean.setPageTitle(mPageTitle);

                    bean.setSourcePath("TP" + mTopicId);
                    bean.setPosition(i + 1);
                }

                // mCurrentPage still holds the page just requested, so page 1 replaces the list
                // and later pages are appended.
                if (1 == mCurrentPage) {
                    mListAdapter.setData(list);
                } else {
                    mListAdapter.addData(list);
                }

                if (mFlowNumView.getVisibility() == View.VISIBLE) {
                    updateFlowNum(1);
                }

                if (list.size() <= 0) {
                    mListAdapter.setLoadState(3);
                    mCurrentPage = -1;
                } else {
                    mListAdapter.setLoadState(1);
                    mCurrentPage++;
                }
            } else {
                // An empty page ends paging: state 3 and mCurrentPage -1 each block the scroll
                // listener's load-more.
                mListAdapter.setLoadState(3);
                mCurrentPage = -1;
            }
        } else {
            // A null list only resets the load state; the page number and the shown list stay as
            // they were.
            mListAdapter.setLoadState(1);
        }
    }

    public void showErrorView() {
        // The loading layer and refresh header are cleared first, then a pending load-more in
        // state 2 goes back to 1 so scrolling can retry.
        if (null != mLoadingLayout && mLoadingLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
        }
        if (null != mRefreshLayout) {
            hindFreshHead();
        }
        if (null != mListAdapter && mListAdapter.getLoadState() == 2) {
            mListAdapter.setLoadState(1);
        }
        // The error view appears only when nothing is loaded, so a failed next page keeps the
        // existing rows on screen.
        if (null != mErrorView && mListAdapter.getInfoListCount() == 0) {
            mErrorView.show();
        }
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setBackgroundColor(0xffffff);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCategoryRankingEvent(CategoryRankingEvent categoryEvent) {
        // Events that are null, or that arrive once isDestroy reports true, are ignored.
        if (categoryEvent == null || isDestroy()) {
            return;
        }

        switch (categoryEvent.getWhat()) {
            case 1:
                //当前位置,和发送这个消息的位置一样
                if (mCurrentPosition == (Integer) categoryEvent.getData()) {
                    mRecycleView.scrollToPosition(0);
                }
                break;
        }
    }

    final void uploadShowStatistics() {
        // The no-argument form reports an action count of 1, while the scroll and visibility paths
        // report 0.
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTopicId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mCategoryName);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
            // Formatted to one decimal place, so the starting value 1 is sent as 1.0.
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
            jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }


    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; the network model is then
        // destroyed and dropped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mMallNetModel.destroy();
        mMallNetModel = null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
