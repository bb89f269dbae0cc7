/*
 * Shows a tab page's module-and-feed list in a RecyclerView, driven by a CouponPresenter that
 * reports results back through the CouponView callbacks such as updateView, updateHotView and
 * updateFloatIcon. onCreate reads the tab id, title and flags from the arguments and registers on
 * EventBus; firstInit builds the views, then creates the PageLoader, layout manager, adapter and
 * presenter that lazyFetchData, onSelected and the scroll listener rely on. updateView stores the
 * returned HomeDataBean and topic module, then starts paging the first topic tag. The scroll
 * listener loads further pages for mLoader.mCurrentClassifyTagId and moves the return-red layer
 * and the float icon. EventBus handlers, most limited to the "今日推荐" title, trigger refreshes,
 * scrolls, sign-in icon changes and red-envelope transfers.
 */
package com.obraren.vipgift.main.legendary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.net.WeixinBindHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.category.scroller.TopSmoothScroller;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowHolder;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.home.view.MainRightFloatIconView;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;
import com.obraren.vipgift.main.legendary.view.cashwithdrawalpage.CashWithdrawalPageView;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedEnvelopeSlipEvent;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.view.CountDownLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.ActionEvent;
import unnamed.ClassifyTabEvent;
import unnamed.CouponPresenter;
import unnamed.CouponView;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.PageLoader;
import unnamed.ChannelUtils;
import unnamed.PushEvent;
import unnamed.RedEnvelopeToBalanceEvent;
import unnamed.RedpacketListLoader;
import unnamed.TaskEvent;
import unnamed.ThreadUtils;

/**
 * 精选中的券页面
 */
@SensorsDataTrackFragmentAppViewScreen
public class LegendaryCouponFragment extends ClassifyBaseFragment implements ClassifyFragment.ParentRefreshListener, CouponView {

    /**
     * Argument key for full-screen mode; when true, onCreate also lets statistics report at once,
     * and initView, onSelected and onCreateView-time styling skip the status bar and title bar
     * handling.
     */
    public static String KEY_IS_FULL_SCREEN = "key_is_full_screen";
    /**
     * -1 means no tab was passed; onCreateView only calls tryInit and setUserVisibleHint only
     * reports statistics when this has been set. For the "今日推荐" title in full screen,
     * isLoadFourGiftTabId overwrites it with 8 or 1000 before loading.
     */
    public int mTabId = -1;
    @BindView(R2.id.top_tag_tab_layout)
    public TagTabLayout mTopTagTabLayout;
    @BindView(R2.id.top_article_bar)
    public ArticleTagBar mTopArticleBar;
    @BindView(R2.id.legendary_rv)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.legendary_bg_iv)
    public ImageView mBackgroundImageView;
    @BindView(R2.id.line)
    public View mLine;
    @BindView(R2.id.layout_flow_num)
    public CommonFlowNumView mFlowNumView;
    @BindView(R2.id.layout_main_right_float_icon_view)
    public MainRightFloatIconView mMainRightFloatIconView;
    @BindView(R2.id.top_tmp_layout)
    public LinearLayout mTopTmpLayout;
    public boolean mIsFullScreen;
    @BindView(R2.id.iv_read_tip)
    public ImageView mIvReadTip;
    @BindView(R2.id.btn_float_icon)
    public GifImageView mBtnFloatIcon;
    public String pathId;
    public HomeRecycleAdapter mAdapter;
    /**
     * Set true by onRefresh and cleared at the start of updateView; while true the scroll listener
     * loads no further page and handlePersonalEvent ignores its event.
     */
    public boolean mIsRefresh;
    /**
     * Set by ClassifyTabEvent 8; until then setUserVisibleHint reports page-show statistics only
     * once, guarded by hasDoStatistics.
     */
    public boolean classifyPageIsLoadFinish;
    public CouponPresenter mPresenter;
    @BindView(R2.id.layer_article_tag)
    public ArticleTagLayer mArticleTagLayer;
    /**
     * 返现红包
     */
    @BindView(R2.id.can_used_return_red_layer)
    public CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    /**
     * 返现红包起始位置
     */
    private int mCanUsedReturnRedLayerPosition;
    /**
     * Scroll distance summed only while the first visible row is at or below the return-red layer
     * position; reset to 0 once the list scrolls above it, so the layer's threshold is measured
     * from that row.
     */
    private int mCanUsedReturnRedLayerDy;
    /**
     * Running sum of vertical scroll deltas from the list's scroll listener; compared with the
     * countdown height to show the float icon, posted with ClassifyTabEvent 10 from onNewIntent,
     * and reset to 0 by ClassifyTabEvent 9.
     */
    int mDy;
    public QuanLinearLayoutManager mLayoutManager;
    public HomeDataBean mHomeDataBean;
    /**
     * Topic module from the last updateView; null until data arrives, and both paging paths in the
     * scroll listener load nothing while it is null.
     */
    public AdvertisingModuleBean mAdModuleDto;

    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(2131429671)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number passed to loadClassifyDataByOrder by the scroll listener; updateView resets it
     * to 1 whenever it starts loading a sub-category.
     */
    public int mNextPage = 1;
    /**
     * Last seen value of the zero-buy new-user preference; setUserVisibleHint and onResume compare
     * the current value with it and redraw the whole adapter only when it changed.
     */
    private boolean lastStatus;
    /**
     * xml布局指向
     * R.id.count_down_layout
     */
    @BindView(R2.id.count_down_layout)
    CountDownLayout mCountDownLayout;

    //新人购标识
    private int mNewUserIconType;
    private String mNewUserIconAction;
    private int mNewUserShowUnPay;

    public int mIsShowRanking;

    private AccountService mAccountService;
    private PreferenceHelper mAccountPreference;

    /**
     * Set when a red-envelope transfer is requested while logged out; LoginEvent 3 finishes the
     * transfer and clears it.
     */
    private boolean afterLoginNeedToSendRedEnvelopeToBalance;

    /**
     * isBegan makes onSelected's non-full-screen load happen once; isLoaded records that a load
     * was started and gates the refreshes from ClassifyTabEvent 13, MallEvent 2 and PersonalEvent.
     */
    private boolean isBegan = false;
    private boolean isLoaded = false;
    private boolean mPageIsVisible;
    /**
     * 标记首次数据请求是否已完成
     */
    private boolean isLoadedDataAfter = false;

    /**
     * Starts equal to mIsFullScreen in onCreate; when false, statistics wait until the first
     * onSelected sets it and uploads once.
     */
    private boolean candoStatistics = true;
    //字段 - 页面当前标题
    public String mTitleName = "";

    //分类二级页上报使用
    public int mSourcePageTabId;
    public String mSourcePageTabName;
    private ClassifyFragment.RefreshFinishCallback onChildFinishRefreshListener;
    private boolean enableRefresh;

    //当前最大曝光页
    float mMaxExposurePage = 1;
    //当前手机页面总高度
    float mPageHeight = 0;
    private View mLoadingLayout;
    /**
     * Passed negated as the second argument of loadData in lazyFetchData and isLoadFourGiftTabId;
     * onRefresh always passes false instead.
     */
    private boolean mForceRefreshData;
    /** xml布局指向
     * R.id.classify_page_loading */
    @BindView(R2.id.classify_page_loading)
    View classifyPageLoading;

    private View mProgressView;
    @BindView(R2.id.rl_content)
    ViewGroup rlContent;
    public View cashWithdrawalPageView;
    public PreferenceHelper mSharePreference;

    private View mMainView;
    /**
     * Marks that the single early statistics upload for the "今日推荐" page has been made before its
     * classify page finished loading.
     */
    public boolean hasDoStatistics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every value below comes from the arguments; without a Bundle the field defaults stay,
        // including mTabId -1 and enableRefresh false.
        if (getArguments() != null) {
            mTabId = getArguments().getInt("key_tab_value");
            mIsFullScreen = getArguments().getBoolean(KEY_IS_FULL_SCREEN, false);
            mForceRefreshData = getArguments().getBoolean("forceRefreshData", false);
            // Embedded pages (not full screen) hold back statistics until onSelected.
            candoStatistics = mIsFullScreen;
            mTitleName = getArguments().getString("title", "");
            pathId = getArguments().getString("pathId", "");
            // Falls back to the field's current value, 0, when the key is missing.
            mIsShowRanking = getArguments().getInt("isShowRanking", mIsShowRanking);
            mSourcePageTabId = getArguments().getInt("sourcePageTabId");
            mSourcePageTabName = getArguments().getString("sourcePageTabName");
            enableRefresh = getArguments().getBoolean("enableRefresh", true);

        }

        // Registered here and unregistered at the end of onDestroy; all @Subscribe handlers below
        // depend on it.
        EventBus.getDefault().register(this);
        if (mTitleName.equals("今日推荐")) {
            // Visible list height for the "今日推荐" page: screen height minus the main tab bar, a
            // 44dp bar, the classify tab strip and the status bar. For example 2000 - 150 - 132 -
            // 120 - 72 = 1526 pixels; other titles subtract only the action bar and status bar.
            mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.main_tab_height) - getContext().getResources().getDimension(R.dimen.cpt_44dp) -
                    getContext().getResources().getDimension(R.dimen.classify_tab_strip_height) -
                    StatusBarUtils2.getStatusBarHeight(getContext());
        } else {
            mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils2.getStatusBarHeight(getContext());
        }

        mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
        // Seeds lastStatus so the first visibility or resume check redraws only after the
        // preference actually changed.
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);

        // The account service is looked up by router path and cast; later login checks in
        // lazyFetchData, onResume and updateFloatIcon use it without a null check.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();

    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Uses mPresenter and mLoader without null checks, so initData must have run before this
        // fetch.
        classifyPageLoading.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // Tracks the "start" stage of the page-reach event; updateView later tracks "success"
            // or "fail" once.
            jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, jsonObject);


        if (mIsFullScreen) {
            if (mTitleName.equals("今日推荐")) {
                // The "今日推荐" page does not load its own tab id: isLoadFourGiftTabId(false)
                // switches mTabId to 1000 and posts ActionEvent(18) first.
                isLoadFourGiftTabId(false);
                mPresenter.loadSigninIcon();
            } else {
                mPresenter.loadData(mTabId, !mForceRefreshData);
                isLoaded = true;
            }
        }
        // Page number 0 marks the statistics sent at fetch time; the delayed uploads from
        // visibility and selection send 1.
        uploadShowStatistics(0);
        mLoader.loadPower();

        // Flags the sign-up view for updateFloatIcon and, when logged in, asks for the remaining
        // amount, which returns through updateRemainingAmount.
        if (mTitleName.equals("今日推荐")) {
            //标记是否展示签到注册section
            mNeedShowSignUpView = true;
            //已登录时查询剩余领取的金额
            if (mAccountService.isLogined(getContext())) {
                mPresenter.checkRemainingAmount();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases views and loader first, then nulls the presenter so a late onRefresh only
        // closes the refresh head.
        mErrorView.clean();

        mLoader.destroy();
        mMainRightFloatIconView.clean();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        mCountDownLayout.onDestory();
        // Stops every visible banner's auto-scroll before the fragment goes away.
        changeBannerAutoScroll(true);
        RedpackManager.getInstance().removeListDataByTabId(String.valueOf(mTabId));
        // Tells other subscribers this tab is gone, then unregisters, so this fragment receives no
        // event of its own posting.
        EventBus.getDefault().post(new ActionEvent(14, mTabId));
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_legendary_coupon, container, false);
        ButterKnife.bind(this, mMainView);
        // enableRefresh defaults to true when the argument is absent but stays false when no
        // arguments Bundle was given.
        mRefreshLayout.setEnableRefresh(enableRefresh);
        if (mTabId != -1) {
            tryInit();
        }
        return mMainView;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the "今日推荐" page reacts to new intents; the extra asks to smooth-scroll so the first
        // row after the modules (position getModuleNum) reaches the top.
        if (TextUtils.equals(mTitleName, "今日推荐") && intent != null) {

            //是否需要滚动到流量列表页
            boolean needScollToFlowListHomePpage = intent.getBooleanExtra("is_scroll_to_flow_list_home_page", false);
            if (needScollToFlowListHomePpage) {
                TopSmoothScroller mTopSmoothScroller = new TopSmoothScroller(getActivity());
                mTopSmoothScroller.setTargetPosition(mAdapter.getModuleNum());
                mLayoutManager.startSmoothScroll(mTopSmoothScroller);
            }

            boolean isPostCurrentFlowListScrollY = intent.getBooleanExtra("key_post_current_flow_list_scroll_y", false);

            if (isPostCurrentFlowListScrollY && mTitleName.equals("今日推荐")) {
                // Hands the current accumulated scroll offset mDy to the classify tab listeners.
                EventBus.getDefault().post(new ClassifyTabEvent(10, mDy));
            }
        }
    }

    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        // Skips the base resume handling until the page has been selected.
        if (!this.hasSelect) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mPageIsVisible = isVisibleToUser;
        // Re-reads the zero-buy preference on each show, recreating mAccountPreference if onCreate
        // has not set it.
        if (isVisibleToUser) {
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceHelper.getSingleAccountPrivatePreference(getContext());
            }
            boolean status = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            if (mAdapter != null) {
                if (lastStatus != status) {
                    lastStatus = status;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // For other titles statistics upload on every show; for "今日推荐" they upload every time only
        // after the classify page has finished loading, and once before that.
        if (isVisibleToUser && candoStatistics && mTabId != -1) {
            if (!TextUtils.equals(mTitleName, "今日推荐")) {
                uploadStatistics();
            } else {
                if (!classifyPageIsLoadFinish) { //四好详情页未加载完
                    if (!hasDoStatistics) { //此时未上报统计
                        uploadStatistics();
                        hasDoStatistics = true;
                    }
                } else {
                    uploadStatistics();
                }
            }
        }
    }

    //页面加载统计延迟
    private void uploadStatistics() {
        // Waits 300 ms on the global work thread, then sends the page-show statistics with page
        // number 1.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                uploadShowStatistics();
            }
        }, 300L);
    }

    //只在第一次进来的时候会调用
    @Override
    public void firstInit() {
        // Views are wired before data objects exist; the listeners set up in initView only touch
        // mPresenter when they fire later.
        initView();
        initData();
    }

    private void initView() {
        //滑动列表显示数量
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.FlowNumListener() {
            @Override
            public void flowNumListener(int position) {
                // Forwards the first visible index so updateFlowNum can show "shown of total"
                // progress.
                updateFlowNum(position);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LegendaryCouponFragment.this.onRefresh();
            }
        });
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the error view's spinner and reloads with the single-argument
                // loadData.
                mErrorView.startLoading();
                mPresenter.loadData(mTabId);
            }
        });

        FrameLayout layoutTitleBar = mMainView.findViewById(R.id.title_bar);
        TextView tvTitle = mMainView.findViewById(R.id.tv_title_page);

        mTopTagTabLayout.setTabId(mTabId);
        mTopArticleBar.setTabId(mTabId);
        mArticleTagLayer.setTabId(mTabId);

        // Embedded pages show the title bar padded by the status bar height, except tab 1998 and
        // the "今日推荐" page, which instead size the top spacer to the status bar height.
        if (!mIsFullScreen) {
            if (mTabId != 1998 && !mTitleName.equals("今日推荐")) {
                layoutTitleBar.setPadding(0, StatusBarUtils2.getStatusBarHeight(getContext()), 0, 0);
                layoutTitleBar.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitleName);
            } else {
                mArticleTagLayer.setHasStatusBarHeight(true);
                View topEmpteView = mMainView.findViewById(R.id.top_empty_view);
                ViewGroup.LayoutParams layoutParams = topEmpteView.getLayoutParams();
                layoutParams.height = StatusBarUtils2.getStatusBarHeight(getContext());
            }
        }
        mMainView.findViewById(R.id.btn_search).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The search page receives "T" plus the tab id as pathId, e.g. tab 57 gives "T57".
                String keyword = "T" + mTabId;
                ARouter.getInstance().build("/search/SearchActivity").withString("pathId", keyword).navigation();
            }
        });

        // Tab 1000 gets a CashWithdrawalPageView pinned to the bottom of rlContent; any earlier
        // instance is removed first so repeated setup does not stack two of them.
        if (mTabId == 1000) {
            if (cashWithdrawalPageView != null) {
                rlContent.removeView(cashWithdrawalPageView);
            }
            cashWithdrawalPageView = new CashWithdrawalPageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlContent.addView(cashWithdrawalPageView, params);
            cashWithdrawalPageView.bringToFront();
        }


        mLoadingLayout = mMainView.findViewById(R.id.loading_layout);
        mProgressView = mMainView.findViewById(R.id.animationView);
        // Starts the looping loading animation once; showLoading and hideLoading only toggle its
        // container's visibility.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mCanUsedReturnRedLayer.changeClose();
        mIvReadTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvReadTip.setVisibility(View.GONE);
            }
        });
    }

    private PageLoader mLoader;

    private void initData() {
        // The PageLoader is shared with the presenter; its mCurrentClassifyTagId is the
        // sub-category that both updateView and the scroll listener page through.
        mLoader = new PageLoader(this);
        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // No item animator by default; ActionEvent 16 installs DefaultItemAnimator just before
        // removing a module so that removal animates.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new HomeRecycleAdapter();
        mAdapter.setPageTitle(mTitleName);
        mAdapter.setTabId(mTabId);
        mAdapter.setIsLegendarySecondPage(mIsFullScreen);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mSharePreference = PreferenceHelper.getDefaultSharedPreference(getContext());
        mPresenter = new CouponPresenter(getContext(), this, mLoader, mTabId);
        mPresenter.setTitleName(mTitleName);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In full screen the float button appears once the accumulated scroll passes the
                // countdown bar's height and hides again above it.
                if (mDy > mCountDownLayout.getHeight() && mIsFullScreen) {
                    mBtnFloatIcon.setVisibility(View.VISIBLE);
                } else if (mIsFullScreen) {
                    mBtnFloatIcon.setVisibility(View.GONE);
                }
                // While the adapter shows its refresh row at position 1 the event is dropped
                // before mDy is updated, so scrolling in that state is not counted.
                if (mAdapter != null && mAdapter.getIsRefreshStatus() && mAdapter.getItemViewType(1) == HomeRecycleAdapter.ITEM_TYPE_REFRESH_LOAD) { //显示刷新动画直接return
                    return;
                }

                mDy += dy;
                int index = mLayoutManager.findFirstVisibleItemPosition();
                // With no countdown bar, the tag tab bar is transparent while row 0 is the first
                // visible and turns white and hovering once it scrolls off.
                if (mCountDownLayout.getVisibility() == View.GONE) {
                    if (index == 0) {
                        mTopTagTabLayout.setBackgroundColor(0x00000000);
                        mTopTagTabLayout.changeHoveringStatus(false);
                    } else {
                        mTopTagTabLayout.setBackgroundColor(0xFFFFFFFF);
                        mTopTagTabLayout.changeHoveringStatus(true);
                    }
                }
                //索引加载
                if ((index <= 0 || mAdapter.checkIsSecondPage()) && dy <= 0) {
                    return;
                }
                int itemCount = mLayoutManager.getItemCount();
                int completelyVisible = mLayoutManager.findLastCompletelyVisibleItemPosition();
                int visibleCount = mLayoutManager.getChildCount();
                //默认不加载更多 或 首次请求 不加载更多
                if (completelyVisible == -1 || completelyVisible < mLayoutManager.findFirstVisibleItemPosition() || mIsRefresh || mAdapter.checkIsRefreshState()) {
                    return;
                }
                // When the first page has fewer items than child views on screen, the list cannot
                // scroll to its end, so the next page is loaded straight away; topic style 1
                // passes false as the last argument.
                if (itemCount < visibleCount && mAdModuleDto != null) {//首次加载不够
                    mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, mNextPage, 0, mAdModuleDto.getTopicStyle() != 1);
                    return;
                }
                int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();
                // Loads the next page only when the last visible position is exactly the final
                // item or exactly the fifth from last. For example, with itemCount 40 this fires
                // at position 39 or 35 and at no position in between. Nothing is loaded here while
                // updateView has not set mAdModuleDto.
                if (mAdModuleDto != null && (lastVisibleIndex == itemCount - 1 || lastVisibleIndex == itemCount - 5)) {
                    mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, mNextPage, 0, mAdModuleDto.getTopicStyle() != 1);
                }
            }
        });
    }

    /**
     * 更新返现红包浮层
     */
    public void updateSuspensionBar(int index, int dy) {
        // A visible top temp layout shifts the index by one so it lines up with the adapter's
        // red-data position. Example with position 5 and space size 300: at index 6 after 320 px
        // of scroll the layer appears; back at index 5 with 250 px counted it hides; above index 5
        // it hides and the count resets.
        if (mTopTmpLayout.getVisibility() == View.VISIBLE) index++;
        if (index >= mCanUsedReturnRedLayerPosition) {
            mCanUsedReturnRedLayerDy += dy;
            if (mCanUsedReturnRedLayer.getVisibility() == View.GONE && mCanUsedReturnRedLayer.getListSize() > 0 &&
                    mCanUsedReturnRedLayerDy >= mCanUsedReturnRedLayer.getSpaceSize()) {
                mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
            }
            if (index == mCanUsedReturnRedLayerPosition && mCanUsedReturnRedLayerDy < mCanUsedReturnRedLayer.getSpaceSize()) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        } else {
            mCanUsedReturnRedLayer.setVisibility(View.GONE);
            mCanUsedReturnRedLayerDy = 0;
        }
    }

    /**
     * Page number 1 is the value sent for visibility- and selection-triggered uploads.
     */
    final void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int mPageNum) {
        // The task holds this fragment and runs on the global work thread, not the UI thread.
        ThreadUtils.runInGlobalWorkThread(new ShowStatisticsTask(this, mPageNum));
    }

    //根据参数切换tabId并加载数据
    private void isLoadFourGiftTabId(boolean isForceRefresh) {
        // Only the non-forced path posts ActionEvent(18); the tab then becomes 8 when forced or
        // 1000 otherwise, and nothing loads while the presenter has not been created.
        if (!isForceRefresh) {
            EventBus.getDefault().post(new ActionEvent(18));
        }
        if (mPresenter != null) {
            mTabId = isForceRefresh ? 8 : 1000;
            mAdapter.setTabId(mTabId);
            mPresenter.loadData(mTabId, !mForceRefreshData);
            isLoaded = true;
        }
    }

    @Override
    public void updateView(HomeDataBean bean, boolean needShowLoading, boolean isLoadData) {
        // Runs for success and failure alike: the refresh head, loading views and mIsRefresh are
        // cleared before the bean is examined.
        hindFreshHead();
        hideLoading();
        mIsRefresh = false;
        if (bean != null) {
            hideErrorView();

            mHomeDataBean = bean;
            //请求数据成功的统计
            if (!isLoadedDataAfter) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "success");
                    jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, jsonObject);
            }
            // Glide is only given the activity while the fragment is not destroyed.
            if (!isDestroy) {
                if (!TextUtils.isEmpty(mHomeDataBean.getBgImg())) {
                    Glide.with(getActivity()).asBitmap().load(mHomeDataBean.getBgImg()).into(mBackgroundImageView);
                }
            }
            // Embedded tab 1998 gets a type 300 module inserted at the front of the module list,
            // and asks for hot words and the search hint, which return through updateHotView and
            // updateHintTextView.
            if (mTabId == 1998 && !mIsFullScreen) {
                HomeModuleBean pendModuleBean = new HomeModuleBean();
                pendModuleBean.setType(300);
                bean.getModuleList().add(0, pendModuleBean);
                mPresenter.loadHotWordList();
                mPresenter.loadHint();
            }

            bean.setPathId(pathId);
            bean.setTabTitle(mTitleName);

            if (mTitleName.equals("今日推荐")) {
                // For the "今日推荐" page a positive flow count empties the bundled info-flow items
                // before the adapter sees the data.
                if (bean.getFlowNum() > 0) {
                    bean.getInfoFlowList().getItems().clear();
                }
            }

            mAdapter.setData(bean);

            List<HomeModuleBean> moduleList = bean.getModuleList();
            if (moduleList != null && !moduleList.isEmpty()) {

            }
            // Topic module decides the article bars, the tag list in the adapter, the sub-category
            // load and the countdown; with none of it, those views keep their previous state.
            mAdModuleDto = bean.getTopicModuleDto();

            if (mAdModuleDto != null) {
                //更新右侧索引栏
                if (mAdModuleDto.getTopicInfoList().size() > 1) {
                    mTopArticleBar.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mTopArticleBar.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
                mTopArticleBar.bindDataByTopicInfoBean(mAdModuleDto.getTopicInfoList(), true);
                mArticleTagLayer.bindDataByTopicInfoBean(mAdModuleDto.getTopicInfoList(), true);
                mAdapter.setClassifyTagList(mAdModuleDto.getTopicInfoList(), true);
                mAdapter.setLoadState(0);

                if (needShowLoading) showLoading();
                //加载 选取的子分类
                if (isLoadData) {
                    mNextPage = 1;
                    if (mAdModuleDto.getTopicInfoList().size() > 0) {
                        mLoader.mCurrentClassifyTagId = mAdModuleDto.getTopicInfoList().get(0).getId();
                        mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, 1, 0, mAdModuleDto.getTopicStyle() != 1);
                    } else {
                        //没有子分类时按topicPageId加载，小于0时隐藏loading
                        if (mAdModuleDto.getTopicPageId() < 0) {
                            hideLoading();
                        } else {
                            mLoader.mCurrentClassifyTagId = mAdModuleDto.getTopicPageId();
                            mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, 1, 0, mAdModuleDto.getTopicStyle() != 1);
                        }
                    }
                }
                //显示倒计时
                if (!TextUtils.isEmpty(mAdModuleDto.getFlashSaleEndTime())) {
                    mCountDownLayout.setVisibility(View.VISIBLE);
                    mCountDownLayout.startCountTime(mAdModuleDto.getFlashSaleEndTime());
                } else {
                    mCountDownLayout.setVisibility(View.GONE);
                }
            }


        } else {
            if (!isLoadedDataAfter) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "fail");
                    jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, jsonObject);
            }
        }
        isLoadedDataAfter = true;
        // Tab 1000 drops its cached rebate red-packet data before re-checking and never asks for
        // the popup; every other tab re-checks and then requests the popup.
        if (mTabId == 1000) {
            RedpackManager.getInstance().removeListDataByTabId(String.valueOf(mTabId));
        }
        RedpackManager.getInstance().checkRebateRedpackList(String.valueOf(mTabId));
        if (mTabId != 1000) {
            RedpackManager.getInstance().getRebateRedpackPop(String.valueOf(mTabId));
        }
    }

    /**
     * 返现红包弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent redpackEvent) {
        // Only events for this tab id are handled; type 2 opens the red-packet dialog, type 1
        // refreshes the page for broadcast mode 3 or otherwise updates the return-red list.
        if (redpackEvent == null) return;
        //只处理当前TAB的返现红包
        if (!redpackEvent.equalsTabId(String.valueOf(mTabId))) return;
        List<RebateRedpacksBean> mRebateRedpacksBean = redpackEvent.rebateRedpacksBean;
        if (redpackEvent.type == 2) {
            // An empty list shows no dialog.
            if (mRebateRedpacksBean != null && mRebateRedpacksBean.size() <= 0) return;
            RedpackDialog redpackPopup = new RedpackDialog(getContext(), mRebateRedpacksBean, Integer.valueOf(String.valueOf(mTabId)));
            redpackPopup.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Tells the adapter the receive popup is showing once the dialog is actually
                    // on screen.
                    mAdapter.setIsShowReceiveRedpackPopup(true);
                }
            });
            redpackPopup.show();
        } else if (redpackEvent.type == 1) {
            if (redpackEvent.getReceiveBroadcastMode() == 3) {
                if (mCanUsedReturnRedLayer != null) {
                    onRefresh();
                }
                return;
            }
            updateCanUsedReturnRedData(mRebateRedpacksBean);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEnvelopeSlipEvent envelopeSlipEvent) {
        // Only the "今日推荐" page scrolls to the return-red row; a matching tab needs the page to be
        // visible, while a forcible event scrolls regardless of tab and visibility.
        if (TextUtils.equals(mTitleName, "今日推荐")) {
            if (envelopeSlipEvent.tabId == mTabId || envelopeSlipEvent.forcibly) {
                if (mLayoutManager != null && (getUserVisibleHint() || envelopeSlipEvent.forcibly)) {
                    mLayoutManager.scrollToPositionWithOffset(mCanUsedReturnRedLayerPosition, 0);
                }
            }
        }
    }

    @Override
    public void updateHintTextView(String hintWord) {
        mAdapter.setSearchHint(hintWord);
    }

    @Override
    public void updateHotView(List<KeyBean> keyBeans) {
        mAdapter.setHotWordList(keyBeans);
    }

    public void updateFlowNum(int firstVisibleIndex) {

        // A negative index shows the pull animation. Otherwise for topic style 1 the count is last
        // visible minus module count, e.g. 20 - 5 = 15; other styles count each row past the
        // modules as two, e.g. (20 - 5 - 1) * 2 = 28, clamped to a total of 25 gives 25 of 25. A
        // count of 0 or less leaves the view as it was.
        if (firstVisibleIndex < 0) {
            //上拉滑动浮窗显示上拉动画
            mFlowNumView.showPull();
        } else {
            int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();
            int sumClassifyNum = mAdapter.getTotalClassifyNum();
            if (sumClassifyNum > 0) {
                int num = 0;
                if (mAdModuleDto.getTopicStyle() == 1) { // 普通列表
                    num = lastVisibleIndex - mAdapter.getModuleNum();
                } else { //瀑布流
                    num = (lastVisibleIndex - mAdapter.getModuleNum() - 1) * 2;
                }
                num = Math.min(num, sumClassifyNum);
                if (num > 0) {
                    mFlowNumView.showNum(num, sumClassifyNum);
                }
            } else {
                mFlowNumView.hide();
            }
        }
    }


    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }


    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    /**
     * Closes both this page's refresh head and, when the parent requested the refresh through
     * onParentRefresh, the parent's, then hides the classify page loading view.
     */
    private void hindFreshHead() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (onChildFinishRefreshListener != null) {
            onChildFinishRefreshListener.finishParentRefresh();
        }
        classifyPageLoading.setVisibility(View.GONE);

    }

    public void onRefresh() {
        // A null presenter, before initData or after onDestroy, only closes the refresh head;
        // otherwise it reloads with cache use off and tracks a drop-down refresh, adding the
        // source tab fields for the "今日推荐" page.
        if (mPresenter != null) {
            mIsRefresh = true;
            showLoading();
            mPresenter.loadData(mTabId, false);
            //刷新首页统计
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
                if (TextUtils.equals(mTitleName, "今日推荐")) {
                    jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                    jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                }
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Nothing runs until the base class reports the views prepared.
        if (!isPrepared()) {
            return;
        }
        if (!mIsFullScreen) {
            // The status bar is made translucent only for tab 1998 on embedded pages.
            StatusBarUtils.setTranslate(getActivity(), mTabId == 1998);
        }
        if (!candoStatistics) {
            candoStatistics = true;
            uploadStatistics();
        }

        // Embedded pages load their data on first selection only; isBegan stops repeat loads when
        // the tab is reselected.
        if (!isBegan && !mIsFullScreen) { //网络请求数据
            mPresenter.loadData(mTabId);
            isLoaded = true;
            isBegan = true;
            mAdapter.startLHAnimator();
        }
    }

    @Override
    public void showErrorView() {
        if (mErrorView != null) {
            // The error view appears only when no data has ever arrived, so a failed refresh keeps
            // the old content.
            if (mHomeDataBean == null) {
                mErrorView.show();
            }
        }
    }

    /**
     * 标记是否展示签到注册section
     */
    public boolean mNeedShowSignUpView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(ActionEvent event) {
        // Only the "今日推荐" page handles these events, and never after destruction.
        if (event == null || isDestroy) {
            return;
        }
        if (!mTitleName.equals("今日推荐")) return;

        int what = event.getWhat();
        switch (what) {
            case 16:
                //移除类型为33的模块
                if (mHomeDataBean != null) {
                    // Removes just the first type 33 module, from both the data and the adapter,
                    // then returns.
                    if (mHomeDataBean.getModuleNum() <= 0) return;
                    for (int i = 0; i < mHomeDataBean.getModuleNum(); i++) {
                        if (mHomeDataBean.getModuleList().get(i).getType() == 33) {
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mHomeDataBean.getModuleList().remove(i);
                            mAdapter.notifyItemRemoved(i);
                            return;
                        }
                    }
                }
                break;
            case 17:
                // The pie chart animation task runs one second later, and only until the
                // preference records that it has already played.
                if (!mSharePreference.getBoolean("pie_chart_animator_whether_done", false)) {
                    ThreadUtils.runInUIThreadDelay(new PieChartAnimatorTask(this), 1000L);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyTabEvent classifyTabEvent) {
        if (classifyTabEvent == null || isDestroy) return;
        if (!(mTitleName.equals("今日推荐"))) return;
        // 8 marks the classify page loaded, 12 scrolls to the first feed row and shows or hides
        // the read tip by channel, 9 jumps to the top and resets mDy, and 13 refreshes only after
        // a load was started.
        switch (classifyTabEvent.getWhat()) {
            case 8:
                classifyPageIsLoadFinish = true;
                break;
            case 12:
                if (mPageIsVisible && mRecyclerView != null) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getModuleNum(), 0);
                }
                // On the channel reported by ChannelUtils.isPddVipgift the tip stays hidden and a
                // toast explains the task is unavailable.
                if (ChannelUtils.isPddVipgift()) {
                    mIvReadTip.setVisibility(View.GONE);
                    ToastUtils.showSingleToast(getContext(), "抱歉，目前该任务不支持拼多多商品", false);
                } else {
                    mIvReadTip.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                if (mPageIsVisible && mRecyclerView != null) {
                    mDy = 0;
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case 13:
                if (isLoaded) onRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent mallEvent) {
        if (mallEvent == null || isDestroy) return;
        switch (mallEvent.getWhat()) {
            case 2:
                // The float icon reloads for every title; only a loaded "今日推荐" page also
                // refreshes.
                if (mTitleName.equals("今日推荐") && isLoaded) onRefresh();
                mPresenter.loadFloatIcon(mTabId);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent personalEvent) {
        // Ignored during a refresh or before any load has started, so repeated events do not stack
        // reloads.
        if (personalEvent == null || isDestroy || mIsRefresh || !isLoaded) return;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent pushEvent) {
        if (pushEvent == null || isDestroy) return;
        if (!(mTitleName.equals("今日推荐"))) return;
        // Only push event 16 is passed to the presenter.
        if (pushEvent.getWhat() == 16) {
            if (mPresenter != null) {
                mPresenter.handlePushEvent(pushEvent.getData());
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(LoginEvent loginEvent) {
        if (loginEvent == null || isDestroy) return;
        if (!(mTitleName.equals("今日推荐"))) return;
        switch (loginEvent.getWhat()) {
            case 3:
                onRefresh();
                if (afterLoginNeedToSendRedEnvelopeToBalance) {
                    hideLoadingDialog();
                    checkBindWeixin();
                    afterLoginNeedToSendRedEnvelopeToBalance = false;
                }
                //签到icon展示
                mPresenter.loadFloatIcon(mTabId);
                //正在领取的数量与金额
                mPresenter.checkRemainingAmount();
                break;
            case 4:
                mPresenter.loadFloatIcon(mTabId);
                onRefresh();
                mMainRightFloatIconView.hideRemainingAmountView();
                //标记是否展示签到注册section
                mNeedShowSignUpView = true;
                if (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(getContext())) {
                    //首页 数据隐藏
                    mAdapter.setCanUsedReturnRedData(new ArrayList<>());
                    //二级页 数据隐藏
                    mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(new ArrayList<>());
                    if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                        mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    }
                }
                break;
            case 15:
                onRefresh();
                mPresenter.loadFloatIcon(mTabId);
                break;
        }
    }

    /**
     * 红包转入余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendRedEnvelopeToBalanceEvent(RedEnvelopeToBalanceEvent envelopeToBalanceEvent) {
        // Logged in, the transfer goes straight to the WeChat check; logged out, a loading dialog
        // stays up and the flag defers the transfer until LoginEvent 3.
        if (envelopeToBalanceEvent == null || isDestroy) return;
        if (AccountManager.getInstance().getAccountProvider().isLogined(getActivity())) {
            afterLoginNeedToSendRedEnvelopeToBalance = false;
            checkBindWeixin();
        } else {
            showLoadingDialog();
            afterLoginNeedToSendRedEnvelopeToBalance = true;
        }
    }

    private void checkBindWeixin() {
        // Without WeChat installed the transfer is sent directly; with it, a missing user info or
        // empty unionId sends the user to bind first.
        if (!AppContextHolder.isWeixinInstall(getContext())) {
            // 如果未安装微信，则不需要绑定
            mPresenter.sendRedEnvelopeToBalanceEvent();
            return;
        }
        // 判断是否绑定微信
        UserInfoBean userInfo = AccountManager.getInstance().getAccountProvider().getUserInfo(getContext());
        String unionId = userInfo == null ? null : userInfo.getUnionId();
        if (unionId == null || unionId.isEmpty()) {
            // 如果未绑定微信，先绑定
            bindWeChat();
        } else {
            // 已经绑定微信了，直接领取
            mPresenter.sendRedEnvelopeToBalanceEvent();
        }
    }

    /**
     * 绑定微信
     */
    private void bindWeChat() {
        // getContext is cast to Activity for the share SDK; WeChatAuthListener receives both this
        // fragment and the bind helper.
        WeixinBindHelper weixinBindHelper = new WeixinBindHelper(getContext());
        UMShareAPI.get(getContext()).getPlatformInfo((Activity) getContext(), SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this, weixinBindHelper));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskEvent(TaskEvent event) {
        // 3 and 5 bring back the sign-up icon and set mNeedShowSignUpView, 4 shows the balance and
        // clears it, and 6 asks for the remaining amount again.
        if (event == null || isDestroy) return;
        if (!mTitleName.equals("今日推荐")) return;
        switch (event.getWhat()) {
            case 3:
                //显示签到图标
                mNeedShowSignUpView = true;
                mMainRightFloatIconView.showSignUpView();
                break;
            case 4:
                //显示余额, 隐藏签到图标
                mMainRightFloatIconView.showRemainingAmountView();
                mNeedShowSignUpView = false;
                break;
            case 5:
                //隐藏余额, 显示签到图标
                mMainRightFloatIconView.hideRemainingAmountView();
                mNeedShowSignUpView = true;
                break;
            case 6:
                mPresenter.checkRemainingAmount();
                break;
            default:
                break;
        }
    }

    /**
     * 更新btn_float_icon icon
     */
    @Override
    public void updateSignupIcon(String iconUrl) {
        mMainRightFloatIconView.updateIcon(iconUrl);
    }

    @Override
    public void updateFloatIcon(boolean show, String iconUrl, String url, int actionType, int signInStatus) {
        // Logged-out users, or a pending sign-up flag, always get the sign-up view; otherwise the
        // view is only made visible when show is false or the icon URL is empty.
        if (!mAccountService.isLogined(getContext()) || mNeedShowSignUpView) {
            mMainRightFloatIconView.setVisibility(View.VISIBLE);
            mMainRightFloatIconView.showSignUpView();
        } else {
            if (!show || TextUtils.isEmpty(iconUrl)) {
                mMainRightFloatIconView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateRemainingAmount(final long mRemainingNumber, final double mRemainingAmount) {
        mMainRightFloatIconView.updateRemainingAmount(mRemainingNumber, mRemainingAmount);
    }

    /**
     * 更新可以返利的返现列表：二级页/一级页
     */
    public void updateCanUsedReturnRedData(List<RebateRedpacksBean> mRebateRedpacksBean) {
        // The adapter returns the row index of the return-red section, which updateSuspensionBar
        // and RedEnvelopeSlipEvent use; an empty list resets that index to 0, clears both places
        // and hides the layer.
        if (mRebateRedpacksBean == null || mAdapter == null) return;
        if (mRebateRedpacksBean.size() > 0) {
            mCanUsedReturnRedLayerPosition = mAdapter.setCanUsedReturnRedData(mRebateRedpacksBean);
            //更新二级页,板块格式
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(mRebateRedpacksBean);
        } else {
            mCanUsedReturnRedLayerPosition = 0;
            mAdapter.setCanUsedReturnRedData(new ArrayList<>());
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(mRebateRedpacksBean);
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R2.id.btn_float_icon)
    public void onClickNewUser(View view) {
        // Icon types 0, 5 and 6 are tracked as a popup click, the title chosen by
        // mNewUserShowUnPay; navigation to mNewUserIconAction happens for every type.
        if (mNewUserIconType == 0 || mNewUserIconType == 5 || mNewUserIconType == 6) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pop_title", mNewUserShowUnPay == 1 ? "15元待入账浮窗" : "点击11月0元购浮窗");
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NavigationUtils.navigation(mNewUserIconAction, getContext());
    }


    @Override
    public void onPause() {
        // Pauses the presenter and stops banner auto-scroll while the page is off screen.
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
        changeBannerAutoScroll(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
            // Only the first resume with a presenter asks for the remaining amount; later ones
            // rely on login and task events.
            if (mIsFirstResume) {
                mIsFirstResume = false;
                //已登录时查询剩余领取的金额
                if (mTitleName.equals("今日推荐")) {
                    if (mAccountService.isLogined(getContext())) {
                        mPresenter.checkRemainingAmount();
                    }
                }
            }
        }

        // Uses mAccountPreference and mAdapter without null checks, so onCreate and initData must
        // have run.
        boolean status = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        if (lastStatus != status) {
            lastStatus = status;
            mAdapter.notifyDataSetChanged();
        }
        changeBannerAutoScroll(false);

        //提现页刷新红包列表与状态
        if (mTabId == 1000) {
            RedpacketListLoader.getInstance().loadRedpacketList(getContext().getApplicationContext(), false, false);
            mMainRightFloatIconView.updateStatus();
        }
    }

    /**
     * Cleared by the first onResume that finds a presenter.
     */
    private boolean mIsFirstResume = true;

    /**
     * 轮播图自动滚动控制
     */
    private void changeBannerAutoScroll(boolean isPause) {
        QuanLinearLayoutManager layoutManager = mLayoutManager;
        if (layoutManager == null) return;
        // Only rows currently laid out on screen are touched, so banners already off screen keep
        // their state.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            // A row the list has already let go of (its page not laid out) is no longer its child.
            if (view != null && view.getParent() == mRecyclerView) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof HomeBannerCoverFlowHolder) {
                    if (isPause) {
                        ((HomeBannerCoverFlowHolder) holder).stopBannerAutoScroll();
                    } else {
                        ((HomeBannerCoverFlowHolder) holder).startBannerAutoScroll();
                    }
                }
            }
        }
    }

    @Override
    public void onParentRefresh(ClassifyFragment.RefreshFinishCallback callback) {
        // Stored so hindFreshHead can tell the parent when this page's reload finishes.
        onChildFinishRefreshListener = callback;
        onRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, so it goes on to the host.
        return false;
    }
}
