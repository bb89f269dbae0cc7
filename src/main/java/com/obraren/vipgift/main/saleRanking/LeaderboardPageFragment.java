/*
 * Sales-ranking tab page that shows a paged product list with pull-to-refresh, a loading overlay,
 * an error view, a browsing-count indicator and analytics events. Items come either from a list in
 * the arguments, which counts as page 1 so paging resumes at page 2, or from
 * ClassifyInfosPresenter.loadData, whose result arrives in updateClassifyInfosView. That callback
 * stamps tab and position data on each bean. It then replaces the adapter data after a refresh or
 * appends it otherwise, and advances mCurrentPage only when items arrive. The scroll, flow-count
 * and visibility helpers each receive the fragment itself.
 */
package com.obraren.vipgift.main.saleRanking;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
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
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.saleRanking.adapter.SaleRankingAdapter;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassifyInfosPresenter;
import unnamed.ClassifyInfosView;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;

/**
 * 销量榜单内容页面
 *
 */

public class LeaderboardPageFragment extends BaseFragment implements OnRefreshListener, ClassifyInfosView {

    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R2.id.shop_swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;

    /**
     * Next page to request. It starts at 1, becomes 2 when the arguments already supplied page 1,
     * and grows by one after each non-empty response.
     */
    int mCurrentPage = 1;
    int mDy = 0;
    private int mPosition;
    int mCategoryId;
    private int mTopicId;//所属tabid
    /**
     * Random progress values shared with the adapter.
     */
    private List<Integer> mPercentList;//进度条数据
    LinearLayoutManager mLayoutManager;
    private View mRootView;
    private boolean isShow;//是否已经统计了展示状态
    SaleRankingAdapter mListAdapter;
    ClassifyInfosPresenter mInfoPresenter;
    /**
     * Beans passed in the arguments. Its size is also the offset for numbering later responses,
     * and onRefresh empties it.
     */
    private ArrayList<ClassifyInfosBean> mInfoList;
    /**
     * Set by onRefresh so the next response replaces the adapter data instead of appending to it;
     * cleared after every response.
     */
    private boolean isRefreshData;
    String mPageTitle;//tab标题
    private String mCategoryName;//分类名称
    private String mPathId;//来自哪个模块id

    float mMaxExposurePage = 1f;//最大页面进度
    float mPageHeight = 0;//列表可见高度

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and reused on later calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_leaderboard_page, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        ButterKnife.bind(this, mRootView);
        //RecyclerView的高度=总屏幕高度-标题栏高度-40dp-状态栏高度，进行进度百分比计算
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - ScreenUtils2.dip2px(40f) - StatusBarUtils2.getStatusBarHeight(getContext());
        tryInit();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them the ids stay 0 and the strings and list stay null,
        // so initData fetches page 1 from the network.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getInt("category");
            mPosition = bundle.getInt("position");
            mTopicId = bundle.getInt("topicId");
            mCategoryName = bundle.getString("categoryName");
            mInfoList = bundle.getParcelableArrayList("infoList");
            mPageTitle = bundle.getString("pageTitle");
            mPathId = bundle.getString("pathId");
        }
    }

    @Override
    public void firstInit() {
        // initView runs first. Its retry listener reads mInfoPresenter only when tapped, and by
        // then initData has created it.
        initView();
        initData();
    }

    /**
     * 其他数据初始化
     */
    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always restarts from page 1.
                mErrorView.startLoading();
                mInfoPresenter.loadData(1);
            }
        });
        mFlowNumView.setFlowNumListener(new LeaderboardFlowNumListener(this));
        // Spinner animation for the loading overlay, started at once.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this.getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
    }

    /**
     * 信息列表数据初始化
     */
    private void initData() {
        mPercentList = new ArrayList<>();
        Random random = new Random();
        // 10,000 values, each from 70 to 90 inclusive, because nextInt(21) yields 0 to 20.
        for (int i = 0; i < 10000; i++) {
            mPercentList.add(random.nextInt(21) + 70);
        }
        mInfoPresenter = new ClassifyInfosPresenter(getContext(), this, mCategoryId, mTopicId);
        mListAdapter = new SaleRankingAdapter(mCategoryId, mPathId, mPercentList);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mListAdapter);
        mRecycleView.addItemDecoration(new ItemDecoration());
        mRecycleView.addOnScrollListener(new LeaderboardScrollListener(this));
        // Preloaded beans are stamped like network results, with positions 1 to n, and count as
        // page 1.
        if (mInfoList != null && mInfoList.size() > 0) {
            //给每个infobean设置Tabid排查信息来源
            for (int i = 0; i < mInfoList.size(); i++) {
                ClassifyInfosBean classifyInfosBean = mInfoList.get(i);
                classifyInfosBean.setTabId(mTopicId);
                classifyInfosBean.setCategoryId(mCategoryId);
                classifyInfosBean.setPageTitle(mPageTitle);//所属tab标题
                classifyInfosBean.setSourcePath("TP" + mTopicId);//产品来源
                classifyInfosBean.setTagText(mCategoryName);//标签名称（tab下名称）
                classifyInfosBean.setTagId(String.valueOf(mCategoryId));//标签ID(tab下id)
                classifyInfosBean.setPosition(i + 1);//产品位置
            }
            mListAdapter.setData(mInfoList);
            mCurrentPage = 2;
        } else {
            // With no preloaded data, the overlay is shown and page 1 is fetched; the result
            // arrives in updateClassifyInfosView.
            showLoading();
            mInfoPresenter.loadData(1);
        }
        //第一个页面直接上报展示统计
        if (mPosition == 0) {
            // The first tab reports its exposure here; other tabs report when setUserVisibleHint
            // first makes them visible.
            uploadShowStatistics(0);
        }
    }

    //更新浏览数量指示
    final void updateFlowNum(int deltaNum) {
        // A negative delta puts the indicator in its pull state. Otherwise it shows the last
        // visible position against the adapter count, capped at that count: last visible 25 with
        // 20 items shows 20 of 20.
        if (deltaNum < 0) {
            mFlowNumView.showPull();
        } else {
            int count = mListAdapter.getInfoListCount();
            int value = Math.min(mLayoutManager.findLastVisibleItemPosition(), count);

            mFlowNumView.showNum(value, count);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isShow keeps this report to one time, and only for tabs other than position 0, which
        // report in initData.
        if (isVisibleToUser && !isShow && mPosition != 0) {
            isShow = true;
            uploadShowStatistics(0);
        }
        if (isVisibleToUser) {
            // Each time the tab becomes visible, LeaderboardVisibleRunnable is scheduled on a
            // global work thread after 300 ms.
            ThreadUtils.runInGlobalWorkThreadDelay(new LeaderboardVisibleRunnable(this), 300L);
        }
    }

    /**
     * 请求接口大列表数据
     */
    final void loadMore() {
        //加载下一页数据
        mInfoPresenter.loadData(mCurrentPage);
        //加载中
        mListAdapter.setLoadState(2);
        //推送加载更多埋点
        JSONObject properties = new JSONObject();
        // Load state 2 marks the pending request. PAGE_NUMBER records the page just requested,
        // since mCurrentPage only advances when its response arrives.
        try {
            //tabID
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mCategoryId);
            //tab标题
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
            //页面来源路径
            properties.put(StatisticsKeys.SOURCE_PATH, mPathId);
            //页面编号
            properties.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.LOAD_MORE, properties);
    }


    @Override
    public void onRefresh() {
        // Without network, the header closes at once and a toast is shown. With network, the list
        // restarts from page 1.
        if (NetworkUtils.isNetworkOK(getContext())) {
            isRefreshData = true;
            if (mInfoList != null) {
                // Emptying mInfoList makes positions in the refreshed page start again at 1.
                mInfoList.clear();
            }
            mCurrentPage = 1;
            //刷模块数据
            mInfoPresenter.loadData(mCurrentPage);

            //推送下拉刷新埋点
            JSONObject properties = new JSONObject();
            try {
                //tabID
                properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mCategoryId);
                //tab标题
                properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                //页面来源路径
                properties.put(StatisticsKeys.SOURCE_PATH, mPathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, properties);
        } else {
            hindFreshHead();
            ToastUtils.showSingleToast(getContext(), "网络异常");
        }
    }

    public void hindFreshHead() {
        //刷新完成了  如果有头布局的就关闭加载框
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 二级页面接口请求回调
     */
    @Override
    public void updateClassifyInfosView(List<ClassifyInfosBean> classifyInfosBeans) {
        // The overlay is hidden for any outcome. Null means the request failed; an empty list
        // means there is no more data.
        hideLoading();
        if (classifyInfosBeans != null) {
            mErrorView.hide();  //隐藏异常页面
            if (classifyInfosBeans.size() > 0) {
                //给每个infobean设置Tabid排查信息来源
                int size = mInfoList == null ? 0 : mInfoList.size();
                for (int i = 0; i < classifyInfosBeans.size(); i++) {
                    ClassifyInfosBean classifyInfosBean = classifyInfosBeans.get(i);
                    classifyInfosBean.setTabId(mTopicId);
                    classifyInfosBean.setCategoryId(mCategoryId);
                    classifyInfosBean.setPageTitle(mPageTitle);//所属tab标题
                    classifyInfosBean.setSourcePath("TP" + mTopicId);//产品来源
                    classifyInfosBean.setTagText(mCategoryName);//标签名称（tab下名称）
                    classifyInfosBean.setTagId(String.valueOf(mCategoryId));//标签ID(tab下id)
                    classifyInfosBean.setPosition(size + i + 1);//产品位置
                }
                // After a refresh the list is replaced. Otherwise the page is appended, and a
                // visible flow indicator is updated as if scrolling forward.
                if (isRefreshData) {
                    hindFreshHead();
                    mListAdapter.setData(classifyInfosBeans);
                } else {
                    mListAdapter.addData(classifyInfosBeans);

                    if (mFlowNumView.getVisibility() == View.VISIBLE) {
                        updateFlowNum(1);
                    }
                }

                // Load state 1 after a non-empty page, 3 after an empty or failed response, and 2
                // from loadMore while a request is pending.
                mListAdapter.setLoadState(1);
                mCurrentPage += 1;
            } else  //没有更多数据加载
            {
                mListAdapter.setLoadState(3);
            }
        } else {
            //第一次进入请求失败显示异常页面
            if (mCurrentPage == 1) {
                // The error view appears only when no page has loaded yet; later failures only set
                // load state 3.
                mErrorView.show();  //显示异常页面
            }
            mListAdapter.setLoadState(3);
        }
        // The header closes and the refresh flag resets for every outcome, so a failed refresh
        // does not make a later response replace the list.
        hindFreshHead();
        isRefreshData = false;
    }

    @Override
    public void showErrorView() {
        mErrorView.show();
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        // Also makes the overlay background fully transparent (alpha 0).
        mLoadingLayout.setBackgroundColor(0x00FFFFFF);
    }

    /**
     * 上报页面曝光统计数据
     */
    final void uploadShowStatistics() {
        // Later exposure reports send act count 1; the first report from initData or
        // setUserVisibleHint sends 0.
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        // EXPOSURE_PAGE is mMaxExposurePage with one decimal (1.0 gives "1.0"), and the product
        // count is sent as an empty string.
        JSONObject properties = new JSONObject();
        try {
            //页面id
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mCategoryId);
            //页面名称
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
            //来源路径
            properties.put(StatisticsKeys.SOURCE_PATH, mPathId);
            //最大滑到页数
            properties.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            //曝光商品数量
            properties.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            //计数
            properties.put(StatisticsKeys.ACT_COUNT, actCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, properties);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled here, so no presenter call may follow onDestroy.
        mInfoPresenter.destroy();
        mInfoPresenter = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }


    /**
     * Adds no spacing: it only calls the base class, which sets zero offsets.
     */
    public class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
