/*
 * Shows the signed-in user's collected products, followed by a product list from a topic module
 * with ad entries inserted into it. When the fragment is selected, the presenter is asked for
 * collect pages and answers through updateCollectListView. When those pages run out, the presenter
 * is asked for the topic id, and updateTopicIdModule then requests product page 1.
 * updateProductList adds each product page and calls mergeAdData to place any pending ads. The two
 * page counters start at 1, go up by one for each non-empty page and become -1 once their list
 * ends. EventBus events about login and collect changes reload the page or patch the adapter.
 */
package com.obraren.vipgift.main.collectCenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.LoginEvent;
import unnamed.ProductCollectEvent;
import unnamed.ThreadUtils;

/**
 * 收藏中心页面
 */
public class CollectCenterFragment extends BaseFragment implements OnRefreshListener, CollectCenterView {

    /**
     * Argument key: when true, the title bar's back arrow is shown and tapping it calls the
     * activity's onBackPressed.
     */
    public static final String SHOW_BACK = "SHOW_BACK";
    /**
     * Argument key: when true, firstInit calls onSelected at once, so loading starts without
     * waiting for a tab selection.
     */
    public static final String AUTO_SELECT = "AUTO_SELECT";
    /**
     * Ads that have not been placed yet. mergeAdData removes each ad it inserts, so the list keeps
     * only the ads waiting for enough products; clearAdData sets it to null.
     */
    public List<AdInfo> mAdList;
    public String mTitleName;
    /**
     * Read from the "key_tab_value" argument in onCreate and passed on to the adapter, the
     * presenter, inserted ad items and every statistics event.
     */
    public int mTabId = -1;
    /**
     * Set on the first onSelected that has an access token; it stops later selections from
     * reloading and makes collect events wait until a load has happened.
     */
    boolean hasLoadData;
    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;
    @BindView(R2.id.login_transfer_layout)
    LinearLayout mLoginTransferLayout;
    @BindView(R2.id.layout_notification_tips)
    View mLayoutNotificationTips;
    @BindView(R2.id.tv_open_setting_page)
    TextView mTvOpenSettingPage;
    @BindView(R2.id.btn_go_to_login)
    TextView mBtnGoToLogin;
    /**
     * Next collect page to request. At 1 the next response replaces the adapter's collect list,
     * above 1 it appends, and -1 means the collect list is finished.
     */
    int mCollectCurrentPage = 1;
    /**
     * Same rule as mCollectCurrentPage, applied to the topic product list; it is also sent as the
     * page number in exposure statistics.
     */
    int mProductCurrentPage = 1;
    /**
     * Sent in exposure statistics formatted with "%.1f", so the starting value 1 is sent as "1.0".
     */
    float mMaxExposurePage = 1;
    /**
     * Height left for the list. For example, a 2000 px screen outside MainActivity with a 150 px
     * action bar and a 60 px status bar gives 1790.
     */
    float mPageHeight = 0;
    AccountService mAccountService;
    CollectCenterPresenter mPresenter;
    CollectCenterAdapter mAdapter;
    QuanLinearLayoutManager mLayoutManager;
    int mDy;
    private View mMainView;
    /**
     * When true, the next onSelected runs loadDataByLogin instead of the one-time first load.
     */
    private boolean mIsNeedLoadDataByLogin;
    private boolean mIsVisibleToUser;
    /**
     * Makes sure the first-visible exposure event, with act count 0, is sent only once for each
     * fragment instance.
     */
    private boolean showFinish;
    /**
     * Topic module from the last updateTopicIdModule. Its module id filters which ads belong here
     * and tags each inserted ad item.
     */
    private AdvertisingModuleBean mAdModuleDto;
    //是否正在打开通知权限界面
    boolean isOpenNotificationing;
    /**
     * Last value read from the zero-buy preference key. When a later read differs, the adapter is
     * redrawn in full so its items can reflect the change.
     */
    private boolean lastStatus;
    private PreferenceHelper mAccountPreference;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title falls back to an empty string when the argument is missing.
        mTabId = getArguments().getInt("key_tab_value");
        mTitleName = getArguments().getString("title", "");
        // Paired with unregister in onDestroy; both handlers also check isDestroy before touching
        // views.
        EventBus.getDefault().register(this);
        mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
        // Baseline for the change check in onResume and setUserVisibleHint.
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_collect_center, container, false);
        ButterKnife.bind(this, mMainView);
        Context context = getContext();
        Resources res = context.getResources();
        float mainTabHeight = 0;
        boolean isFromMainActivity = false;
        // The bottom tab bar only takes up screen height when the fragment is hosted by
        // MainActivity, so only then is it subtracted.
        if (getActivity() instanceof MainActivity) {
            mainTabHeight = res.getDimension(R.dimen.main_tab_height);
            isFromMainActivity = true;
        }
        mPageHeight = ScreenUtils2.getScreenHeight() - mainTabHeight
                - res.getDimension(R.dimen.supper_action_bar_height)
                - StatusBarUtils2.getStatusBarHeight(context);
        StatusBarUtils.setTranslate(getActivity(), isFromMainActivity);
        tryInit();
        return mMainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so coming back from the system settings hides the tip as
        // soon as notifications are enabled.
        mLayoutNotificationTips.setVisibility(NotificationUtils.isNotificationEnabled(getContext()) ? View.GONE : View.VISIBLE);
        boolean hasZeroBuyQualifications = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        if (lastStatus != hasZeroBuyQualifications) {
            lastStatus = hasZeroBuyQualifications;
            mAdapter.notifyDataSetChanged();
        }
        // The result event reports whether notifications are now enabled, read after the user has
        // returned.
        if (isOpenNotificationing) {
            isOpenNotificationing = false;
            //发送打开推送事件
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("is_open", NotificationUtils.isNotificationEnabled(getContext()));
                jsonObject.put("push_in_entrance_source", "收藏");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("click_push_switch_result", jsonObject);
        }
    }

    @Override
    public void firstInit() {
        // initData must run before onSelected, because onSelected uses mPresenter and mAdapter,
        // which initData creates.
        initView();
        initData();
        if (getArguments().getBoolean(AUTO_SELECT, false)) {
            onSelected();
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mTitleBar.getTitleTextView().setText(mTitleName);
        mTitleBar.setTitleBold();
        boolean showBack = false;
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(SHOW_BACK);
        }
        if (showBack) {
            mTitleBar.getBackImage().setVisibility(View.VISIBLE);
            mTitleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    getActivity().onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mTitleBar.getBackImage().setVisibility(View.GONE);
        }
        // Inside MainActivity the title bar gets white text on a left-to-right gradient; elsewhere
        // it keeps its default look.
        if (getActivity() instanceof MainActivity) {
            mTitleBar.getTitleTextView().setTextColor(Color.WHITE);
            mTitleBar.setTitleBarBackgroundDrawable(
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFD5229, 0xFFFF3408}));
        }
        // With no access token, the list area is hidden and the login prompt is shown in its
        // place; the floating counter and loading layout are hidden too.
        mAccountService = (AccountService) ARouter.getInstance()
                .build("/account/provider/AccountServiceImp").navigation();
        if (mAccountService.getAccessToken() == null) {
            mRefreshLayout.setVisibility(View.INVISIBLE);
            mLoginTransferLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mFlowNumView.hide();
        } else {
            mLoginTransferLayout.setVisibility(View.INVISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        mBtnGoToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Starts the account provider's auto-login, with "收藏" as the source label; the
                // list is reloaded later through handleLoginEvent.
                AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("收藏", AppContextHolder.getApplicationContext(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //一键开启推送点击事件
        mTvOpenSettingPage.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                NotificationUtils.openNotification(v.getContext());
                isOpenNotificationing = true;
                //发送打开推送事件
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("push_in_entrance_source", "收藏");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track("click_push_switch", jsonObject);
            }
        });
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(),
                com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mRefreshLayout.setOnRefreshListener(this);
        // Retry asks for collect page 1 without resetting mCollectCurrentPage.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mErrorView.startLoading();
                mPresenter.getCollectList(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both listeners get this fragment, so they can call package-level members such as
        // updateFlowNum and uploadShowStatistics.
        mFlowNumView.setFlowNumListener(new CollectCenterFlowNumListener(this));
        mRecyclerView.addOnScrollListener(new CollectCenterScrollListener(this));
    }

    /**
     * 更新悬浮按钮数量
     */
    final void updateFlowNum(final int pos) {
        // With a negative pos the counter shows its pull state; otherwise it shows how far the
        // user has scrolled out of the total. The last visible adapter position is converted to an
        // item count: positions past the collect module count as two items each. For example, with
        // module capacity 5, 4 collects, 10 products and last visible 7, it shows (7-5)*2+4 = 8 of
        // 14, capped at the total.
        if (pos < 0) {
            mFlowNumView.showPull();
        } else {
            final int min = mLayoutManager.findLastVisibleItemPosition();
            final int max = mAdapter.getCollectListNum() + mAdapter.getProductListSize();
            // With no collects and no products there is nothing to count, so the counter is
            // hidden.
            if (max > 0) {
                int show = min;
                if (mAdapter.getProductListSize() > 0 && show >= mAdapter.getCollectListModuleCapacity()) {
                    show = (show - mAdapter.getCollectListModuleCapacity()) * 2 + mAdapter.getCollectListNum();
                }
                show = Math.min(show, max);
                mFlowNumView.showNum(show, max);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    private void initData() {
        // Creates the adapter and presenter that every callback below depends on; before this
        // runs, mAdapter and mPresenter are null.
        mAdapter = new CollectCenterAdapter();
        mAdapter.setTabId(mTabId);
        mAdapter.setPageTitle(mTitleName);
        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new CollectCenterPresenter(getContext(), this);
        mPresenter.setTabId(mTabId);
    }

    @Override
    public void updateCollectListView(CollectCenterBean collectCenterBean) {
        // A null bean hides loading and stops collect paging; on the first page it also requests
        // the topic, so products can still appear.
        if (collectCenterBean != null) {
            if (collectCenterBean.getProductList() != null && collectCenterBean.getProductList().size() > 0) {
                // Page 1 replaces the collect list, so a refresh or re-login does not keep stale
                // items; later pages append.
                if (mCollectCurrentPage == 1) {
                    mAdapter.setCollectList(collectCenterBean.getProductList());
                } else {
                    mAdapter.addCollectList(collectCenterBean.getProductList());
                }
                if (mFlowNumView.getVisibility() == View.VISIBLE) {
                    //更新浮动按钮
                    updateFlowNum(1);
                }
                mCollectCurrentPage++;
                mAdapter.setLoadState(1);
            } else {
                // An empty page ends collect paging and lets the adapter show its no-data holder.
                mAdapter.isCanShowNoDataHolder(true);
                mCollectCurrentPage = -1;
                mAdapter.setLoadState(3);
            }
            // Once the last page is reached (total page equals current page), or no page info
            // comes back, collect paging stops and the topic request starts the product section.
            if (collectCenterBean.getPageBean() != null) {
                if (collectCenterBean.getPageBean().getTotalPage() == collectCenterBean.getPageBean().getCurrentPage()) {
                    showLoading();
                    mCollectCurrentPage = -1;
                    mPresenter.getTopicId();
                }
            } else {
                showLoading();
                mCollectCurrentPage = -1;
                mPresenter.getTopicId();
            }
        } else {
            if (mCollectCurrentPage == 1) {
                showLoading();
                mPresenter.getTopicId();
            }
            mCollectCurrentPage = -1;
            mAdapter.setLoadState(3);
        }
        hideLoading();
        hideErrorView();
        hindFreshHead();
        // loadDataByLogin hides the list while reloading; the first collect response makes it
        // visible again.
        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTopicIdModule(HomeDataBean homeDataBean) {
        // A module found here requests product page 1 and hands its topic id and name to the
        // adapter. Without one, the product section is marked finished and the loading indicators
        // are cleared.
        mAdModuleDto = homeDataBean.getTopicModuleDto();
        if (mAdModuleDto != null) {
            mPresenter.setTopicId(mAdModuleDto.getTopicPageId());
            mPresenter.getProductList(1);
            mAdapter.setTopicId(mAdModuleDto.getTopicPageId());
            mAdapter.setTopicName(mAdModuleDto.getTitle());
        } else {
            mProductCurrentPage = -1;
            mAdapter.setLoadState(3);
            hideLoading();
            hideErrorView();
            hindFreshHead();
        }
    }

    @Override
    public void updateProductList(List<ClassifyInfosBean> rows) {
        // Null or empty rows end product paging. A non-empty page is stored (replacing on page 1,
        // appending after) and then merged with pending ads, since a longer list may now reach ads
        // that were waiting.
        if (rows != null) {
            if (rows.size() > 0) {
                if (mProductCurrentPage == 1) {
                    mAdapter.setProductList(rows);
                } else {
                    mAdapter.addProductList(rows);
                }
                mergeAdData();
                //更新浮动按钮
                if (mFlowNumView.getVisibility() == View.VISIBLE) {
                    updateFlowNum(1);
                }
                mProductCurrentPage++;
                mAdapter.setLoadState(1);
            } else {
                mProductCurrentPage = -1;
                mAdapter.setLoadState(3);
            }
        } else {
            mProductCurrentPage = -1;
            mAdapter.setLoadState(3);
        }
        hideLoading();
        hideErrorView();
        hindFreshHead();
    }

    @Override
    public void clearAdData() {
        // Empties the adapter's product list in place without notifying it; a later notify redraws
        // the list.
        mAdList = null;
        if (mAdapter.getProductList() != null) {
            mAdapter.getProductList().clear();
        }
    }

    @Override
    public void updateAdData(List<AdInfo> adList) {
        this.mAdList = adList;
        // Ads can arrive before products; when that happens they stay in mAdList until
        // updateProductList merges them.
        if (mAdapter.getProductListSize() > 0) {
            mergeAdData();
        }
    }

    /**
     * 合并广告数据
     */
    public void mergeAdData() {
        // Runs only when there are pending ads and at least one product to insert them into.
        if (mAdList != null && mAdList.size() > 0 && mAdapter.getProductListSize() > 0) {
            List<AdInfo> needRemoveInfos = new ArrayList<>();
            for (AdInfo adInfo : mAdList) {
                //判断是否是当前模块的广告
                if (mAdModuleDto != null && adInfo.getModuleId() != mAdModuleDto.getModuleId()) {
                    continue;
                }
                // An ad waits until the list has at least as many items as its position. For
                // example, position 8 with 6 products waits; after the next page brings 12, it is
                // inserted at index 7.
                if (mAdapter.getProductListSize() < adInfo.getPosition()) {
                    continue;
                }
                needRemoveInfos.add(adInfo);
                ClassifyInfosBean classifyInfosBean = ClassifyInfosBean.tranAdToItem(adInfo);
                classifyInfosBean.setTabId(mTabId);
                classifyInfosBean.setPageTitle(mTitleName);
                classifyInfosBean.setModuleId(mAdModuleDto.getModuleId());
                classifyInfosBean.setModuleName(mAdModuleDto.getTitle());
                classifyInfosBean.setHomeFlow(false);
                classifyInfosBean.setPosition(adInfo.getPosition());
                // Positions count from 1, so index is position minus 1, never below 0. Each insert
                // makes the list longer, so later ads in the loop are checked against the longer
                // list.
                mAdapter.getProductList().add(Math.max(adInfo.getPosition() - 1, 0), classifyInfosBean);

            }
            mAdapter.notifyDataSetChanged();
            // Removal happens after the loop because removing from mAdList while the for-each
            // walks it would throw ConcurrentModificationException.
            for (AdInfo adInfo : needRemoveInfos) {
                mAdList.remove(adInfo);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // This can be called before onCreate has set the preference, so the preference is read
            // here if it is still missing.
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
            }
            boolean hasZeroBuyQualifications = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            // mAdapter is still null before initData, so the redraw is skipped until then.
            if (mAdapter != null && lastStatus != hasZeroBuyQualifications) {
                lastStatus = hasZeroBuyQualifications;
                mAdapter.notifyDataSetChanged();
            }
        }
        if (mIsVisibleToUser && !showFinish) {
            showFinish = true;
            uploadShowStatistics(0);
        }
    }

    @Override
    public void onRefresh() {
        // Before initData there is no presenter, so the only action is to close the refresh
        // header.
        if (mPresenter != null) {
            showLoading();
            // Resets both counters and drops the product list, then starts again from collect page
            // 1; products reload once the collect list finishes.
            mProductCurrentPage = 1;
            mCollectCurrentPage = 1;
            mAdapter.setProductList(null);
            mPresenter.getCollectList(mCollectCurrentPage);
            // 下拉刷新
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        if (isDestroy()) {
            return;
        }
        switch (event.getWhat()) {
            // What 3 reloads everything through loadDataByLogin; what 4 hides the list and the
            // counter and shows the login prompt.
            case 3:
                loadDataByLogin();
                mIsNeedLoadDataByLogin = true;
                break;
            case 4:
                mIsNeedLoadDataByLogin = false;
                mFlowNumView.hide();
                mRefreshLayout.setVisibility(View.INVISIBLE);
                mLoginTransferLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductCollectEvent(final ProductCollectEvent event) {
        if (isDestroy()) {
            return;
        }
        // Events that arrive before the first load are ignored, because the adapter has no fetched
        // collect list to patch yet.
        if (!hasLoadData) {
            return;
        }
        switch (event.getWhat()) {
            // What 1 adds the event's product to the collect list and what 2 removes it; both do
            // nothing if the event carries no data.
            case 1:
                if (event.getData() != null) {
                    mAdapter.addCollectBean((ProductInfo) event.getData());
                }
                break;
            case 2:
                if (event.getData() != null) {
                    mAdapter.removeCollectBean((ProductInfo) event.getData());
                }
                break;
            case 3:
                //延迟2秒执行
                ThreadUtils.runInUIThreadDelay(new DelayedRefreshTask(this), 2000L);
                break;
        }
    }

    @Override
    public void showErrorView() {
        // The bound view can be missing, so nothing happens then; otherwise loading and the
        // refresh header are cleared before the error view shows.
        if (mErrorView != null) {
            hideLoading();
            hindFreshHead();
            mErrorView.show();
        }

    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误视图
     */
    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    /**
     * 隐藏刷新进度条
     */
    private void hindFreshHead() {
        // The header is only turned off when it is refreshing, so calling this after every
        // response is harmless.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 上传页面展示统计
     */
    final void uploadShowStatistics() {
        // Sends act count 1, while the first time the page becomes visible sends 0.
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
            // Page number is the product counter as it stands, which is -1 once the product list
            // has ended.
            jsonObject.put(StatisticsKeys.PAGE_NUMBER, mProductCurrentPage);
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void loadDataByLogin() {
        // Clears the flag, swaps the login prompt for the list area and hides the list until the
        // first collect response makes it visible.
        mIsNeedLoadDataByLogin = false;
        mLoginTransferLayout.setVisibility(View.INVISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        showLoading();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProductCurrentPage = 1;
        mCollectCurrentPage = 1;
        mAdapter.setProductList(null);
        mAdapter.setCollectList(null);
        // mProductCurrentPage was set to 1 just above, so this requests collect page 1.
        mPresenter.getCollectList(mProductCurrentPage);
        mAdapter.setLoadState(2);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // A pending reload takes priority; otherwise the first load happens only once, and only
        // when an access token exists.
        if (mIsNeedLoadDataByLogin) {
            loadDataByLogin();
        } else {
            if (mAccountService.getAccessToken() != null) {
                if (!hasLoadData) {
                    hasLoadData = true;
                    mIsNeedLoadDataByLogin = false;
                    mPresenter.getCollectList(1);
                }
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }


}
