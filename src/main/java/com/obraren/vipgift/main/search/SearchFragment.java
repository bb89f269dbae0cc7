/*
 * Shows a tab page as a refreshable list. The presenter loads the tab's home data; when that data
 * carries a topic module, the fragment then fetches classify items page by page into the adapter.
 * mNextPage holds the next page to request, or -1 once a page comes back empty. A floating counter
 * follows how far the user has scrolled through the items. A stored account flag is compared on
 * resume and on becoming visible, and the adapter is redrawn when the flag changes. firstInit
 * expects the arguments and views that onCreateView has already read and bound.
 */
package com.obraren.vipgift.main.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.search.adapter.SearchAdapter;
import com.obraren.vipgift.main.search.view.SearchFragmentView;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchPresenter;

public class SearchFragment extends BaseFragment implements OnRefreshListener, SearchFragmentView {
    public HomeDataBean mHomeDataBean;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;
    @BindView(R2.id.swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.commonIconViewStub)
    ViewStub mCommonIconViewStub;
    public QuanLinearLayoutManager mLayoutManager;
    private PreferenceHelper mAccountPreference;
    private boolean lastStatus;
    int mDy;
    String mTabName;
    private boolean mIsTabNet;
    /**
     * The default 1007 is overwritten in onCreateView by the key_tab_value argument.
     */
    int mTabId = 1007;
    private CommonIconView mCommonIconView;
    private CommonCoverLayerDialog mCoverLayerDialog;
    private int mTopicPageId;

    /**
     * This is the next classify page to request. It starts at 1 and becomes -1 after an empty
     * page.
     */
    public int mNextPage = 1 ;
    /**
     * Sent in exposure events formatted to one decimal, so 1 is reported as "1.0".
     */
    float mMaxExposurePage = 1;
    float mPageHeight = 0;
    SearchPresenter mPresenter;
    SearchAdapter mAdapter;

    AdvertisingModuleBean mAdModuleDto;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_search, container, false);
        // getArguments must not be null here. A missing key_tab_value gives 0, which replaces the
        // 1007 default.
        mIsTabNet = getArguments().getBoolean("key_tab_net");
        mTabId = getArguments().getInt("key_tab_value");
        mTabName = getArguments().getString("title");
        ButterKnife.bind(this, view);
        // Visible list height is the screen height minus the action bar, tab bar and status bar.
        // Example: 2000 - 150 - 150 - 60 = 1640 pixels.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - getContext().getResources().getDimension(R.dimen.main_tab_height) - StatusBarUtils2.getStatusBarHeight(getContext());
        //更新零购状态
        mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
        // Snapshot of the zero-buy qualification flag. onResume and setUserVisibleHint both
        // compare against it.
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        tryInit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean currentStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        // The list is redrawn only when the flag has flipped since the last check, and the new
        // value is stored at that point.
        if (lastStatus != currentStatus) {
            lastStatus = currentStatus;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisableToUser) {
        super.setUserVisibleHint(isVisableToUser);
        if (isVisableToUser) {
            // This may run before onCreateView and initData, so the preference is fetched here if
            // missing and a null adapter skips the redraw.
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
            }
            boolean currentStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            if (mAdapter != null && lastStatus != currentStatus) {
                lastStatus = currentStatus;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void firstInit() {
        if(TextUtils.isEmpty(mTabName))
            mTabName = "搜索省钱";
        initView();
        initData();
    }

    private void initView() {
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mRefreshLayout.setOnRefreshListener(SearchFragment.this);
        // The error view's retry button reloads the same tab through the presenter.
        mErrorView.setRefrshBtClickListner(new SearchFragment$1(this));
        mFlowNumView.setFlowNumListener(new NewComerSpikeView(this));
        mTitleBar.getTitleTextView().setText(mTabName);
        mTitleBar.getBackImage().setVisibility(View.GONE);
        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new SpikePresenter(this));
    }

    private void initData() {
        // The cover-layer dialog is configured with isJustOnce(true) before the layers and the
        // presenter are set up. onSelected starts it later, and skips it while it is still null.
        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mTabId);
        mCoverLayerDialog.setPageTitle(mTabName);
        mCoverLayerDialog.isJustOnce(true);
        handleLayer();
        mPresenter = new SearchPresenter(getContext(), this, mTabId);
        mAdapter = new SearchAdapter();
        mAdapter.setTabId(mTabId,mTabName);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.loadData(mTabId);
        // The first exposure event is sent with act count 0. Later reports go through the
        // no-argument overload and send 1.
        uploadShowStatistics(0);
    }

    @Override
    public void updateView(HomeDataBean homeDataBean) {
        // A null result changes nothing, including a refresh header that is still spinning.
        // Without a topic module, no classify pages are requested.
        if (homeDataBean != null) {
            hideErrorView();
            hindFreshHead();
            this.mHomeDataBean = homeDataBean;
            mAdModuleDto = homeDataBean.getTopicModuleDto();
            if (mAdModuleDto != null) {
                mTopicPageId =  homeDataBean.getTopicModuleDto().getTopicPageId();
                mPresenter.setTopicId(mTopicPageId);
                // Paging restarts here: load state 3 is set, the loading layout is shown, and page
                // 1 is requested. updateFlowDataView hides the loading layout when page 1 arrives
                // with items.
                mAdapter.setLoadState(3);
                showLoading();
                mNextPage = 1;
                mAdapter.setTitleImg(mAdModuleDto.getTitleImg());
                mPresenter.loadClassifyData(mNextPage);
            }
        }
    }

    @Override
    public void updateFlowDataView(List<ClassifyInfosBean> list) {
        // Example: page 1 with 10 items replaces the adapter list, hides loading and moves
        // mNextPage to 2, and page 2 is then appended. A null or empty page sets mNextPage to -1,
        // with load state 0 if it was page 1 and 3 otherwise.
        if (list != null && list.size() > 0) {
            mAdapter.setLoadState(1);
            if (mNextPage == 1) {
                hideLoading();
                mAdapter.setFlowDataBean(list);
            } else {
                mAdapter.addFlowDataBean(list);
            }
            mNextPage++;
        } else {
            if (mNextPage == 1) {
                mAdapter.setLoadState(0);
            } else {
                mAdapter.setLoadState(3);
            }
            mNextPage = -1;
        }
    }

    @Override
    public void updateHintTextView(String hintText) {
        mAdapter.setHintText(hintText);
    }

    public  void updateFlowNum(int dy) {
        // A negative dy (scrolling up) shows the pull hint instead of the count.
        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            int last = mLayoutManager.findLastVisibleItemPosition();
            int num = mAdapter.getInfoListNum();
            if (num > 0) {
                // Example: last visible position 7 gives (7 - 2) * 2 = 10, which is capped at num,
                // so with num 8 the view shows 8 of 8. Positions 2 and below give a value of 0 or
                // less, and the count is left unchanged.
                last = last - 2;
                last = Math.min(last * 2, num);
                if (last > 0)
                    mFlowNumView.showNum(last, num);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    private void handleLayer() {
        // Only tabs whose key_tab_net argument is true request icon layers from the network.
        if (mIsTabNet) {
            LayerManager.getInstance(getContext()).loadTabDataForNet(mTabId, new TabLayerCallback(this));
        }
    }

    final void initIconView(List<LayerItemBean> list) {
        if (mCommonIconView == null) {
            // A ViewStub can be inflated only once, so the icon view is created on the first call
            // and reused afterwards.
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }
        LayerItemBean bean;
        for (LayerItemBean layerItemBean : list) {
            bean = layerItemBean;
            // Icon type 0 sets the left icon and type 1 the right one; other types are skipped.
            // When two items share a type, the later one is applied last.
            if (bean.getIconType().intValue() == 0)
                mCommonIconView.setLeftIconAndClick(bean);
            else if (bean.getIconType().intValue() == 1)
                mCommonIconView.setRightIconAndClick(bean);
        }
    }

    @Override
    public void onSelected() {
        StatusBarUtils.setTranslate(getActivity(), false);
        if (mCoverLayerDialog != null)
            mCoverLayerDialog.start(false);
    }


    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void hideErrorView() {
        if (mErrorView != null)
            mErrorView.hide();
    }

    private void hindFreshHead() {
        // The refresh header is stopped only if it is currently refreshing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorView() {
        if (mErrorView != null)
            mErrorView.show();
    }

    final void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject object = new JSONObject();
        try {
            object.put(StatisticsKeys.VIEW_PAGE_TAB_ID,mTabId);
            object.put(StatisticsKeys.VIEW_PAGE_TAB_NAME,mTabName);
            object.put(StatisticsKeys.EXPOSURE_PAGE,String.format("%.1f",mMaxExposurePage));
            // The product count is always sent as an empty string.
            object.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT,"");
            object.put(StatisticsKeys.ACT_COUNT,actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY,object);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Before initData creates the presenter, a pull-to-refresh only closes the header and
        // reports nothing.
        if (mPresenter != null) {
            mPresenter.loadData(mTabId);
            JSONObject object = new JSONObject();
            try {
                object.put(StatisticsKeys.VIEW_PAGE_TAB_ID,mTabId);
                object.put(StatisticsKeys.VIEW_PAGE_TAB_NAME,mTabName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH,object);
        } else {
            hindFreshHead();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The fragment never consumes the back press.
        return false;
    }


}
