/*
 * Shows one sorted product list for a category leaf as a two-column staggered grid, with
 * pull-to-refresh and paging that starts when the list is scrolled to its end. The first page may
 * come preloaded through the arguments; otherwise page 1 is requested through InfoPresenter.
 * Results are handled when a ClassifyTabEvent arrives on the event bus, and only after it is
 * filtered by leaf and sort id. The scroll listener, onRefresh and the event handler share
 * mCurrentPage, isLoadingMore and isRefreshData to decide which page to request and whether a
 * result replaces the list or extends it. Scroll distance also feeds an exposure depth that is
 * sent with page-exposure analytics events.
 */
package com.obraren.vipgift.main.classify;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifySecondListAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassifyTabEvent;
import unnamed.InfoPresenter;
import unnamed.LayerDialogLoader;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;

/**
 * Passed to InfoPresenter as `this`, so it serves both as the list view and as its
 * LayerDialogLoader callback.
 */
public class ClassifySecondPageFragment extends BaseLoadingFragment implements OnRefreshListener, LayerDialogLoader {

    private SwipeToLoadLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    /**
     * Package-visible, like mInfoPresenter and the category and sort ids, because the separate
     * retry listener reads them.
     */
    CommonErrorView mErrorView;

    int mCategoryId;

    //分类页id
    int mCategoryLeaf;

    //分类页排序id
    int mSortId;

    /**
     * Index of this page among its siblings; page 0 reports its first exposure from initData, the
     * others from setUserVisibleHint.
     */
    private int mPosition;

    /**
     * First page handed in through the arguments; when it is present, no initial request is made.
     */
    private ArrayList<ClassifyInfosBean> mInfoList;

    ClassifySecondListAdapter mListAdapter;
    /**
     * Running total of vertical scroll in pixels since the listener was added, used for exposure
     * depth.
     */
    int mDy;

    InfoPresenter mInfoPresenter;

    /**
     * 页码，默认从1开始
     */
    int mCurrentPage = 1;


    /**
     * Inflated once and kept, so a recreated view hierarchy reuses the same views and adapter.
     */
    private View mRootView;

    /**
     * Set by onRefresh and cleared by the next matching event, so a successful response replaces
     * the list instead of appending to it and the refresh header is collapsed.
     */
    private boolean isRefreshData;

    /**
     * True from loadMore until a matching event arrives; it stops repeated scroll callbacks from
     * requesting the same page twice.
     */
    private boolean isLoadingMore;

    String mSortTitle;

    String mPageTitle;

    //最大曝光页数
    float mMaxExposurePage = 1;

    //页高度
    float mPageHeight = 0;

    //可见时的曝光统计是否已上报
    private boolean isShow = false;

    StaggeredGridLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only the first time; later calls return the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_classify_second_page, container, false);
        }

        // A kept root may still be attached to the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        tryInit();

        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCategoryId = arguments.getInt("categoryId");
            mCategoryLeaf = arguments.getInt("categoryLeaf");
            mPosition = arguments.getInt("position");
            mSortId = arguments.getInt("sortId");
            mSortTitle = arguments.getString("title");
            mPageTitle = arguments.getString("pageTitle");
            mInfoList = arguments.getParcelableArrayList("infoList");
        }

        // Visible page height below the status bar and action bar, used as the unit for exposure
        // depth; for example, a 2000 px screen, a 150 px action bar and a 50 px status bar give
        // 1800.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils2.getStatusBarHeight(getContext());

        // This registration is paired with the unregister in onDestroy; this page's results arrive
        // through handleClassifyTabEvent.
        EventBus.getDefault().register(this);
    }


    @Override
    public void firstInit() {
        // initView must run before initData, which attaches the adapter and listeners to the
        // RecyclerView that initView finds.
        initView();
        initData();
    }

    private void initView() {
        mRecycleView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mRefreshLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView = (CommonErrorView) mRootView.findViewById(R.id.error_view);
        mErrorView.setRefrshBtClickListner(new ClassifySecondPageFragment$1(this));
    }


    private void initData() {
        mInfoPresenter = new InfoPresenter(getContext(), this);
        mListAdapter = new ClassifySecondListAdapter(mCategoryId, mCategoryLeaf);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mListAdapter);
        // Adds 12 dp spacing around cells; see ClassifyItemDecoration.
        mRecycleView.addItemDecoration(new ClassifyItemDecoration());
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mDy += dy;

                // Depth in screen pages reached by the bottom of the list, keeping only the
                // maximum; with mDy 900, list height 1800 and page height 1800, (900+1800)/1800 =
                // 1.5.
                float exposureNexPage = (mDy + recyclerView.getHeight()) / mPageHeight;
                if (exposureNexPage > mMaxExposurePage) {
                    mMaxExposurePage = exposureNexPage;
                }

                // Each of the two spans reports its own last visible position; the loop keeps the
                // largest and stays 0 when every span reports -1.
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPositions(null);

                int lastPosition = 0;
                for (int i = lastVisibleItemPositions.length - 1; i >= 0; i--) {
                    //找到最后一列正好被现实的position
                    if (lastVisibleItemPositions[i] > lastPosition) {
                        lastPosition = lastVisibleItemPositions[i];
                    }
                }

                // Load more only when scrolling down with the last item visible, paging not
                // ended and no page request pending.
                if (lastPosition >= mListAdapter.getItemCount() - 1 && dy > 0) {
                    // Paging has ended when mCurrentPage is -1, which is set after an empty page
                    // or a short preloaded list.
                    if (mCurrentPage > -1 && !isLoadingMore) {
                        loadMore();
                    }
                }
            }
        });

        // Preloaded items get the same tab, category, title and 1-based position fields that
        // handleClassifyTabEvent sets on fetched items.
        if (mInfoList != null) {
            for (int i = 0; i < mInfoList.size(); i++) {
                ClassifyInfosBean bean = mInfoList.get(i);
                bean.setTabId(mCategoryLeaf);
                bean.setCategoryId(mCategoryId);
                bean.setCategoryLeafId(mCategoryLeaf);
                bean.setPageTitle(mPageTitle);
                bean.setPosition(i + 1);
            }
            mListAdapter.setData(mInfoList);

            // A preloaded page shorter than InfoPresenter.mPageSize is treated as the last one;
            // with a page size of 20 and 12 items, mCurrentPage becomes -1 and load state 3 is
            // set, while with 20 items page 2 is requested next.
            if (mInfoList.size() < InfoPresenter.mPageSize) {
                mCurrentPage = -1;
                mListAdapter.setLoadState(3);
            } else {
                mCurrentPage = 2;
            }
        } else {
            // Without preloaded data, the loading dialog is shown and page 1 is requested; the
            // event handler hides the dialog.
            showLoadingDialog();
            mInfoPresenter.loadClassifySecondData(1, mCategoryId, mCategoryLeaf, mSortId);
        }

        // The first page reports its first exposure here, because setUserVisibleHint reports only
        // for other positions.
        if (mPosition == 0) {
            uploadShowStatistics(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages other than the first report their first exposure, with act count 0, only once,
        // guarded by isShow.
        if (isVisibleToUser && isShow == false) {
            if (mPosition != 0) {
                isShow = true;
                uploadShowStatistics(0);
            }
        }
        if (isVisibleToUser) {
            // Each time the page becomes visible, a task is scheduled on the global worker thread
            // to run 300 ms later.
            ThreadUtils.runInGlobalWorkThreadDelay(new DelayedShowStatisticsTask(this), 300L);
        }
    }


    final void loadMore() {
        // Set before the request so further scroll callbacks at the bottom do not request the same
        // page again.
        isLoadingMore = true;
        mInfoPresenter.loadClassifySecondData(mCurrentPage, mCategoryId, mCategoryLeaf, mSortId);
        mListAdapter.setLoadState(2);

        JSONObject obj = new JSONObject();
        try {
            obj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
            obj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
            obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
            obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            obj.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);
            // The page number sent is the one being requested; mCurrentPage advances only when
            // items arrive.
            obj.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.LOAD_MORE, obj);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyTabEvent event) {
        // Events without data, or those arriving after destruction, are ignored.
        if (event == null || isDestroy || event.getData() == null) {
            return;
        }
        ClassifyEventDataBean data = (ClassifyEventDataBean) event.getData();
        // Several pages share the bus, so only events for this leaf and sort id are handled.
        if (data == null || data.getId() != mCategoryLeaf || data.getSortedId() != mSortId) {
            return;
        }
        // Any matching event ends the pending page request, including an event whose what value
        // has no branch.
        isLoadingMore = false;
        switch (event.getWhat()) {
            // This branch does the same cleanup as branch 6 and also shows the error view.
            case 7: {
                if (isRefreshData) {
                    isRefreshData = false;
                    hindFreshHead();
                }
                mErrorView.show();
                hideLoadingDialog();
                mListAdapter.setLoadState(3);
                break;
            }
            // This branch carries items: it hides the error view and loading dialog, then stamps
            // each item.
            case 5: {
                mErrorView.hide();
                hideLoadingDialog();

                List<ClassifyInfosBean> infosBeanList = data.getInfosBeanList();
                for (int i = 0; i < infosBeanList.size(); i++) {
                    ClassifyInfosBean classifyInfosBean = infosBeanList.get(i);
                    classifyInfosBean.setTabId(mCategoryLeaf);
                    classifyInfosBean.setCategoryId(mCategoryId);
                    classifyInfosBean.setCategoryLeafId(mCategoryLeaf);
                    classifyInfosBean.setPageTitle(mPageTitle);
                    // Positions continue after the items already in the adapter; with 20 shown,
                    // the first new item gets 21.
                    classifyInfosBean.setPosition(i + 1 + mListAdapter.getInfoListNum());
                }

                // After a pull refresh the list is replaced; otherwise the page is appended.
                if (isRefreshData) {
                    isRefreshData = false;
                    hindFreshHead();
                    mListAdapter.setData(infosBeanList);
                } else {
                    mListAdapter.addData(infosBeanList);
                }

                // An empty page ends paging, with mCurrentPage set to -1 and load state 3;
                // otherwise the page number advances, so 2 becomes 3 after page 2 arrives.
                if (infosBeanList.size() < 1) {
                    mCurrentPage = -1;
                    mListAdapter.setLoadState(3);
                } else {
                    mCurrentPage++;
                    mListAdapter.setLoadState(1);
                }
                break;
            }
            case 6: {
                if (isRefreshData) {
                    isRefreshData = false;
                    hindFreshHead();
                }
                hideLoadingDialog();
                mListAdapter.setLoadState(3);

                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Without network, the refresh header is collapsed and an error toast is shown, and no
        // request is made.
        if (NetworkUtils.isNetworkOK(getContext())) {
            isRefreshData = true;
            // Resetting to 1 lets the item branch advance to 2, and it re-enables paging if paging
            // had ended at -1.
            mCurrentPage = 1;
            mInfoPresenter.loadClassifySecondData(1, mCategoryId, mCategoryLeaf, mSortId);
            JSONObject obj = new JSONObject();
            try {
                obj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
                obj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
                obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
                obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
                obj.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, obj);
        } else {
            hindFreshHead();
            ToastUtils.showSingleToast(getContext(), "网络异常");
        }

    }

    public void hindFreshHead() {
        // Checked first so that calls from branches where no refresh is showing leave the layout
        // untouched.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyTabBean> tabList, List<ClassifyInfosBean> infoList) {
    }

    @Override
    public void updateRankingInfosView(List<ProductInfo> infoList) {
    }

    @Override
    public void showErrorView() {
        // The work is posted to the UI thread through ThreadUtils instead of touching views on the
        // calling thread.
        ThreadUtils.runInUIThread(new ShowErrorViewTask(this));
    }


    /**
     * Spaces cells 12 dp from the outer edges and 6 + 6 dp apart between columns, choosing the
     * side by even or odd adapter position; if 12 dp is 36 px, an even item gets left 36, right 18
     * and top 36.
     */
    public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int spanSize = ScreenUtils2.dip2px(12.0F);
            if (position % 2 == 0) {
                outRect.left = spanSize;
                outRect.right = spanSize / 2;
            } else {
                outRect.left = spanSize / 2;
                outRect.right = spanSize;
            }
            outRect.top = spanSize;
        }
    }


    /**
     * This no-argument form reports exposure with act count 1, while the first-exposure calls
     * within the class pass 0.
     */
    final void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
            obj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
            obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
            obj.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            obj.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);

            // Depth is formatted to one decimal place, for example 1.5 from the maximum kept by
            // the scroll listener.
            obj.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            obj.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            obj.put(StatisticsKeys.ACT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, obj);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register in onCreate; the presenter is then destroyed and its
        // reference cleared.
        EventBus.getDefault().unregister(this);
        mInfoPresenter.destroy();
        mInfoPresenter = null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
