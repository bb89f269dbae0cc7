/*
 * Runs the category screen: a pull-down layout that can open a second level, a search bar whose
 * hint rotates on a countdown, a tab strip over a pager of child category pages, and an
 * all-categories grid overlay. onCreate reads the arguments and registers with EventBus,
 * onCreateView binds views and sets up refresh, and firstInit builds the views and the presenter,
 * which fetches data. The presenter calls back into the view methods, which hop to the UI thread
 * and fill the tab and page lists that initFragmentPage hands to the pager. The isSelectTab flag
 * and two deferred flags decide whether popups, the second-floor preview or the guide animation
 * run now or on a later event.
 */
package com.obraren.vipgift.main.classify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.adapter.ClassifyGridAdapter;
import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.main.view.MainZeroAgainDialog;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.personal.ChooseSexDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.ThreadUtils;
import unnamed.IconImageSpan;
import unnamed.TwoLevelConfig;
import unnamed.TitleBarListener;
import unnamed.ClassifyView;
import unnamed.ClassifyTabEvent;
import unnamed.ClassifyPresenter;
import unnamed.ActionEvent;
import unnamed.SecondFloorEvent;
import unnamed.ChannelUtils;
import unnamed.TwoFloorStatisticsBean;

/**
 * @description: 分类fragment
 */
public class ClassifyFragment extends LayoutBaseFragment implements TitleBarListener, ClassifyView {
    public static final String FIRST_TAB_NAME = "今日推荐";

    /**
     * Root view inflated in onCreateView. Every findViewById in initView searches through it, so
     * initView must run after onCreateView.
     */
    private View mMainView;

    @BindView(R2.id.content_layout)
    View contentLayout;

    @BindView(R2.id.searchContent)
    View searchContent;
    /**
     * @description 层叠布局
     */
    @BindView(R2.id.searchBar)
    View mSearchBar;
    /**
     * @description 搜索
     */
    private FrameLayout mSearchLayout;
    /**
     * When the screen is not multi-level, initView gives this layout a top padding of status bar
     * plus title bar height, so its content starts below the overlaid search bar.
     */
    @BindView(R2.id.twoLevelHeaderSmartRefreshLayout)
    VipgiftTwoLevelHeaderSmartRefreshLayout twoLevelHeaderSmartRefreshLayout;

    /**
     * Top background image behind the search bar; initView hides it (INVISIBLE) in multi-level
     * mode.
     */
    @BindView(R2.id.fl_top_bg_img)
    View mLayoutTopBgImg;

    /**
     * @description 分类
     */
    PagerSlidingTabStrip mTabStrip;
    /**
     * Container of the tab strip; in multi-level mode initTopLayoutBg paints it white.
     */
    View mTabStripLayout;
    /**
     * @description 分类统计对应的pathid
     */
    int mTabId = 1999;
    /**
     * Read from the "title" argument and passed to the cover layer dialog as its page title.
     */
    String mTabName;
    /**
     * @description 第一个分类是否显示
     */
    boolean isShowFirstTab = true;
    /**
     * @description 第一个分类id
     */
    int FIRST_TAB_ID = 1000;
    /**
     * @description 用户选择的分类id
     */
    int mCategoryId;
    /**
     * @description 分类页
     */
    ViewPager mViewPager;
    /**
     * Created once in initData; initFragmentPage re-attaches it and gives it the tab and page
     * lists.
     */
    ClassifyPageAdapter mPagerAdapter;

    /**
     * Stays null until data arrives. initFragmentPage returns early while it or the page list is
     * null, so calling it before data arrives does nothing.
     */
    List<ClassifyBean> mFirstClassifyList;
    /**
     * Must stay in the same order as the pager's pages. The refresh listener indexes it with
     * mViewPager.getCurrentItem(), and onNewIntent and the layer-event handler check it for null
     * or empty before use.
     */
    List<ClassifyBaseFragment> mFragmentList;

    /**
     * @description 布局管理
     */
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * @description 全部分类
     */
    private RecyclerView mGridRecyclerView;
    /**
     * Shows the same mFirstClassifyList as the tab strip; initFragmentPage sets both from one
     * list.
     */
    private ClassifyGridAdapter mGridAdapter;
    /**
     * Full-screen overlay. The layer icon fades it in, and tapping it or the close button fades it
     * out. A ClassifyTabEvent with what 3 hides it at once after switching pages.
     */
    RelativeLayout mAllClassifyLayout;
    private LinearLayout mCloseLayout;
    /**
     * @description 切换部分
     */
    TextView mFirstTabTx;
    /**
     * Bottom line of the first tab. Its text view is styled in initView, and tapping
     * mFirstTabLayout always jumps the pager to page 0.
     */
    View mFirstTabBottomLine;
    RelativeLayout mFirstTabLayout;
    /**
     * @description 是否为多级分类
     */
    boolean isMultipleLevel;
    /**
     * From the "isNeedTwoLevel" argument. When false, onCreateView turns off pull-to-refresh
     * entirely, not just the second level.
     */
    boolean isNeedTwoLevel;
    /**
     * @description 是否强制刷新数据，主要是场景为性别发生变化时
     */
    boolean mForceRefreshData;
    /**
     * @description 盖楼广告浮层
     */
    private CommonCoverLayerDialog mCoverLayerDialog;
    /**
     * @description 公共层叠接口
     */
    private CommonIconView mCommonIconView;
    /**
     * @description iconView
     */
    private ViewStub mCommonIconViewStub;
    /**
     * @description byTaobao弹框参数
     */
    private boolean mIsShowSelectSexDialog;

    /**
     * Assigned only in firstInit, so code that can run before it (the sticky ActionEvent handler)
     * falls back to fetching the default preference itself.
     */
    private PreferenceHelper mSharePreference;
    /**
     * Gate for work that should only happen while this tab is showing. It starts as the inverse of
     * mIsLazyInit, becomes true in onSelected and false in onUnSelected. onResume,
     * lazyLoadProxyFragmentOnResume, loadCommonLayerDialog and ActionEvent cases 15 and 20 return
     * early while it is false.
     */
    private boolean isSelectTab = true;

    /**
     * Sex value captured only in onCreate. Every PersonalEvent is compared with this creation-time
     * value, and a difference sets mForceRefreshData.
     */
    private int mTheMomentSex;// 设置此时刻的性别
    /**
     * @description 判断命令从后台回来或者切换tab后是否需要展示层叠广告
     */
    private boolean isCanShowCommonAdvLayer = false;
    /**
     * From the "key_tab_lazy_init" argument. On the first onSelected it makes the fragment load
     * the login icon instead of the delayed second-floor check, then it is cleared.
     */
    private boolean mIsLazyInit = false;
    /**
     * Error view whose retry button shows loading, refetches the category data and reloads the
     * title bar images.
     */
    CommonErrorView mErrorView;

    //顶部搜索栏
    @BindView(R2.id.tv_search_hint)
    TextView mTvSearchHint;
    /**
     * Read from the "topicTitleImg" argument; null when the argument is absent.
     */
    String mTopicTitleImg;

    @BindView(R2.id.all_classify_layer_icon)
    ImageView mAllClassifyLayerIcon;

    /**
     * Created in initData and set to null in onDestroy. onResume checks it for null before resume
     * and loadHintAndCountdown.
     */
    ClassifyPresenter mClassifyPresenter;
    /**
     * GIF guide that hints at pulling down. showTwoLevelDropDownGuide loads it and hides it when
     * no usable GIF is configured.
     */
    GifImageView mIvTwoLevelDropDownGuide;
    /**
     * Icon that opens the second level on tap. updateTwoLevelDropDownStatus controls its
     * visibility and image from the second-level config.
     */
    ImageView mIvTwoLevelDropDown;

    /**
     * Set when the drop-down icon is tapped. Together with mTwoLevelDropDownClickyHide it keeps
     * the icon and guide hidden on later status updates.
     */
    boolean mTwoLevelDropDownIsClick;
    /**
     * True when the config's erlouImgDispalyCondition is 0. It is recomputed each time the icon or
     * guide is refreshed with the config present.
     */
    boolean mTwoLevelDropDownClickyHide;

    /**
     * Set in onSelected when the floating layer is still showing or queued, so the guide animation
     * is skipped then. The next LayerEvent shows the guide even on the first launch and clears the
     * flag.
     */
    private boolean mandatoryCheckGifAnim;
    /**
     * Set in onSelected when previewSecondFloor returns false, presumably because its image is not
     * ready. The next LayerEvent retries the preview despite the launch count and clears the flag.
     */
    private boolean mandatoryCheckPreviewSecondFloor;

    /**
     * Message code of the search-hint countdown. It is removed in onPause and before each restart
     * in loadHintAndCountdown.
     */
    private final int HANDLER_MAG_COUNT_DOWN = 1;
    /**
     * Starting value that mSecondCount is reset to on each restart.
     */
    private final int SECOND_COUNT = 120;
    /**
     * Countdown value that CountdownHandler works from. loadHintAndCountdown resets it to
     * SECOND_COUNT (120) before sending the first message.
     */
    int mSecondCount = 120;
    /**
     * Holds this fragment through CountdownHandler. onDestroy removes all its callbacks and
     * messages and then sets the field to null.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new CountdownHandler(this);

    /**
     * Handed to the current child page on pull-to-refresh. The page calls it to end this
     * fragment's refresh animation.
     */
    public interface RefreshFinishCallback {
        public void finishParentRefresh();
    }

    /**
     * Child pages that implement this receive the parent's pull-to-refresh. For pages that don't,
     * the refresh listener makes no call, and this fragment never finishes that refresh itself.
     */
    public interface ParentRefreshListener {
        public void onParentRefresh(RefreshFinishCallback callback);
    }

    /**
     * Reads the launch arguments before any view exists, so onCreateView and firstInit can rely on
     * the mode flags.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the default tab id 1999 whenever arguments exist; a missing key yields 0.
            mTabId = getArguments().getInt("key_tab_value");
            // -1 when no category was passed. This value is sent as is to getClassifyData.
            mCategoryId = getArguments().getInt("categoryId", -1);
            mTabName = getArguments().getString("title");
            mIsLazyInit = getArguments().getBoolean("key_tab_lazy_init");
            // A lazily created tab starts unselected, so onResume does nothing until onSelected
            // marks it selected.
            isSelectTab = !mIsLazyInit;
            isMultipleLevel = getArguments().getBoolean("isMultipleLevel", false);
            // Multi-level pages never show the separate first tab. showFirstTab can switch it back
            // on later.
            if (isMultipleLevel) {
                isShowFirstTab = false;
            }
            isNeedTwoLevel = getArguments().getBoolean("isNeedTwoLevel", false);
            mTopicTitleImg = getArguments().getString("topicTitleImg", null);
        }
        // 设置当前用户的性别
        mTheMomentSex = PersonalUtils.getPersonal(getContext());
        // Registered before the view exists, so a sticky ActionEvent can arrive right away while
        // mSharePreference and mCoverLayerDialog are still null. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(com.obraren.vipgift.main.R.layout.fragment_classify, container, false);
        // Fills the @BindView fields. Nothing below may touch them before this call.
        ButterKnife.bind(this, mMainView);
        // With the second level needed, the config decides whether it opens. Otherwise refresh is
        // turned off completely.
        if (isNeedTwoLevel) {
            setAutoEnableTwoLevel();
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableRefresh(false);
        }
        int titleBarHeight = getResources().getDimensionPixelSize(com.obraren.vipgift.main.R.dimen.home_title_bar_height_default_height);
        // The header-moving listener gets the title bar height so it can relate the header offset
        // to the bar.
        twoLevelHeaderSmartRefreshLayout.setOnHeaderMovingListener(new ClassifyHeaderMovingListener(this, titleBarHeight));

        // Pull-to-refresh is handed to the page at the current pager position. The size check
        // guards against pages not yet created, for example size 2 with currentItem 2.
        twoLevelHeaderSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            int currentItem = mViewPager.getCurrentItem();
            if (mFragmentList != null && mFragmentList.size() > currentItem) {
                ClassifyBaseFragment classifyBaseFragment = mFragmentList.get(currentItem);
                if (classifyBaseFragment instanceof ParentRefreshListener) {
                    ((ParentRefreshListener) classifyBaseFragment).onParentRefresh(() -> twoLevelHeaderSmartRefreshLayout.finishRefresh());
                }
            }
        });

        // Starts the base class's init flow, which is expected to reach firstInit.
        tryInit();
        return mMainView;
    }

    /**
     * Work is skipped while the tab is unselected, so hidden tabs make no requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isSelectTab) {
            return;
        }
        // Runs a popup load that was deferred by ActionEvent case 15. It only runs once the app
        // has launched more than once.
        if (isCanShowCommonAdvLayer && mSharePreference.getInt("app_launch_frequency", 0) > 1) {
            mClassifyPresenter.loadPopDialogData(mTabId);
        }
        // Shows the forced sex-choice dialog at most once per request: the flag is cleared first
        // and the dialog is skipped if the preference says the choice was already made.
        if (mIsShowSelectSexDialog && !mSharePreference.getBoolean("has_select_sex_by_authorize_process", false)) {
            mIsShowSelectSexDialog = false;
            ChooseSexDialog dialog = new ChooseSexDialog(getContext());
            dialog.forceChoose(true);
            dialog.formTaoBaoAuthorize();
            dialog.show();
        }
        // The presenter resumes and the hint countdown restarts on every resume of a selected tab.
        if (mClassifyPresenter != null) {
            mClassifyPresenter.resume();
            loadHintAndCountdown();
        }
    }

    /**
     * Passes the base class's lazy-load hook through only while this tab is selected.
     */
    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        if (!isSelectTab) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    /**
     * @description 加载默认搜索词
     */
    private void loadHintAndCountdown() {
        // Only the tab with id 1999 loads search hints and runs the countdown. For example, after
        // two resumes in a row, the pending message is removed, the count goes back to 120 and
        // exactly one new message is sent.
        if (mTabId == 1999) {
            mClassifyPresenter.loadHint();
            mHandler.removeMessages(HANDLER_MAG_COUNT_DOWN);
            mSecondCount = SECOND_COUNT;
            mHandler.sendEmptyMessage(HANDLER_MAG_COUNT_DOWN);
            LogUtils2.cptLog("SECOND_COUNT：-----------------loadHintAndCountdown");
        }
    }

    /**
     * The countdown stops while paused so no hint updates run off-screen; onResume or onSelected
     * restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mClassifyPresenter != null) {
            mClassifyPresenter.pause();
        }
        mHandler.removeMessages(HANDLER_MAG_COUNT_DOWN);
    }

    /**
     * Pages are built right away if data is present. The rest of the delayed setup runs 300 ms
     * later on a worker thread, off the first frame.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        initFragmentPage();
        ThreadUtils.runInGlobalWorkThreadDelay(new DelayedInitRunnable(this), 300);
    }

    /**
     * The preference must be set first because initView and later handlers read it.
     */
    @Override
    public void firstInit() {
        mSharePreference = PreferenceHelper.getDefaultSharedPreference(getContext());
        initView();
        initData();
    }

    /**
     * A "classify_index" of -1 (or a missing extra) leaves the current page alone. The scroll flag
     * is forwarded to every child page, not only the visible one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (mViewPager != null) {
                int currentIndex = intent.getIntExtra("classify_index", -1);
                if (currentIndex != -1) {
                    mViewPager.setCurrentItem(currentIndex);
                }
            }
            if (mFragmentList != null && mFragmentList.size() > 0) {
                boolean isScrollToFLowListHomePage = intent.getBooleanExtra("is_scroll_to_flow_list_home_page", false);
                if (isScrollToFLowListHomePage) {
                    for (ClassifyBaseFragment fragment : mFragmentList) {
                        fragment.onNewIntent(intent);
                    }
                }
            }
        }
    }

    /**
     * Looks up the views that are not bound by ButterKnife, then wires all click handlers. It
     * sizes the search bar for the status bar and applies channel-specific hint text.
     */
    private void initView() {
        mSearchLayout = mMainView.findViewById(com.obraren.vipgift.main.R.id.search_layout);
        mTabStrip = mMainView.findViewById(com.obraren.vipgift.main.R.id.tabStrip);
        mViewPager = mMainView.findViewById(com.obraren.vipgift.main.R.id.view_pager);
        mGridRecyclerView = mMainView.findViewById(com.obraren.vipgift.main.R.id.all_classify_grid_recycler_view);
        mCloseLayout = mMainView.findViewById(com.obraren.vipgift.main.R.id.close_layout);
        mAllClassifyLayout = mMainView.findViewById(com.obraren.vipgift.main.R.id.all_classify_layout);

        mFirstTabBottomLine = mMainView.findViewById(com.obraren.vipgift.main.R.id.first_tab_bottom_line);
        mFirstTabTx = mMainView.findViewById(com.obraren.vipgift.main.R.id.first_tab_tx);
        TextStyleUtils.setTextRegular(mFirstTabTx);
        mFirstTabLayout = mMainView.findViewById(com.obraren.vipgift.main.R.id.first_tab_layout);
        mFirstTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        mIvTwoLevelDropDownGuide = (GifImageView) mMainView.findViewById(com.obraren.vipgift.main.R.id.iv_two_level_drop_down_guide);
        // The guide GIF only records the click for analytics; tapping it does not open the second
        // level.
        mIvTwoLevelDropDownGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        mIvTwoLevelDropDown = (ImageView) mMainView.findViewById(com.obraren.vipgift.main.R.id.iv_two_level_drop_down);
        // Opens the second level directly. If the config says to hide after a click, the icon
        // disappears at once. A "click icon" analytics event with order 5 is sent.
        mIvTwoLevelDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mTwoLevelDropDownIsClick = true;
                twoLevelHeaderSmartRefreshLayout.openTwoLevel();
                if (mTwoLevelDropDownClickyHide) {
                    mIvTwoLevelDropDown.setVisibility(View.GONE);
                }
                TwoFloorStatisticsBean event = new TwoFloorStatisticsBean();
                event.activity_state = "点击图标";
                event.activity_state_order = 5;
                OperationStatistics.trackTwoFloor(event);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Runs once the drop-down views exist; the config-refresh event calls it again later.
        updateTwoLevelDropDownStatus();

        // Found before initTopLayoutBg because that method paints this view in multi-level mode.
        mTabStripLayout = mMainView.findViewById(com.obraren.vipgift.main.R.id.tab_strip_layout);
        initTopLayoutBg();
        // Four-column vertical staggered grid for the all-categories overlay.
        mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mGridRecyclerView.setLayoutManager(mLayoutManager);
        mTabStrip.setExpandCalculateDeviation(ScreenUtils2.dip2px(32));

        mTabStrip.setAllCaps(true);
        mTabStrip.setSelectTextNeedBold(true);
        mTabStrip.setIsNeedShortIndicatorLine(true);
        mTabStrip.setIndicatorIsRoundRect(true);

        // Fades the overlay out over 300 ms. The close runnable is posted with the same 300 ms
        // delay so it runs after the fade ends.
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mAllClassifyLayout.animate().alpha(0).setDuration(300).start();
                mAllClassifyLayout.postDelayed(new CloseAllClassifyRunnable(ClassifyFragment.this), 300);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // The overlay is made visible before animating to full opacity; otherwise the fade-in
        // would not be seen.
        mAllClassifyLayerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mAllClassifyLayout.setVisibility(View.VISIBLE);
                mAllClassifyLayout.animate().alpha(1).setDuration(300).start();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // A tap on the overlay background hides it at once, then also runs the alpha animation and
        // the hide runnable 300 ms later.
        mAllClassifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mAllClassifyLayout.setVisibility(View.INVISIBLE);
                mAllClassifyLayout.animate().alpha(0).setDuration(300).start();
                mAllClassifyLayout.postDelayed(new HideAllClassifyRunnable(ClassifyFragment.this), 300);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // Searches with the hint stored in the tag, which holds the full joined list rather than
        // the shortened text shown. The tag is empty when no hint has arrived. The pathId is "T"
        // plus the tab id, for example "T1999".
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String hint = "";
                if (mTvSearchHint.getTag() != null) {
                    hint = (String) mTvSearchHint.getTag();
                }
                JSONObject properties = new JSONObject();
                try {
                    properties.put("enter_search_keyword", hint);
                    properties.put(StatisticsKeys.SEARCH_ENTRANCE, "首页搜索");
                    SensorsDataAPI.sharedInstance().track("enter_search", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ARouter.getInstance().build("/search/SearchActivity")
                        .withString("pathId", "T" + mTabId)
                        .withString("searchEntrance", "首页搜索")
                        .withString("hint", hint)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        mErrorView = mMainView.findViewById(com.obraren.vipgift.main.R.id.error_view);
        // Retry shows loading, then repeats the same two requests initData makes.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mErrorView.startLoading();
                mClassifyPresenter.getClassifyData(mCategoryId);
                loadHomeTitleBarImg();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });


        // 盖楼广告浮层
        mCommonIconViewStub = (ViewStub) mMainView.findViewById(com.obraren.vipgift.main.R.id.commonIconViewStub);

        // The dialog knows its tab and title. isJustOnce(true) is set before any start call.
        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mTabId);
        mCoverLayerDialog.setPageTitle(mTabName);
        mCoverLayerDialog.isJustOnce(true);
        // Only non-multi-level pages overlay the search bar. For example, with a 24 px status bar
        // and a 48 px title bar, the bar is 72 px tall, its content sits 24 px down, and the
        // refresh layout is padded 72 px from the top.
        if (!isMultipleLevel) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext());
            int titleBarHeight = getResources().getDimensionPixelSize(com.obraren.vipgift.main.R.dimen.home_title_bar_height_default_height);
            int searchHeight = statusBarHeight + titleBarHeight;
            ViewGroup.LayoutParams layoutParams = mSearchBar.getLayoutParams();
            layoutParams.height = searchHeight;
            mSearchBar.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) searchContent.getLayoutParams();
            mlp.topMargin = statusBarHeight;
            searchContent.setLayoutParams(mlp);

            twoLevelHeaderSmartRefreshLayout.setPadding(0, searchHeight, 0, 0);
        } else {
            mLayoutTopBgImg.setVisibility(View.INVISIBLE);
        }

        // 定制版本修改首页搜索栏文字
        if (ChannelUtils.isPddVipgift()) {
            // 修改文字
            mTvSearchHint.setText(getContext().getString(com.obraren.vipgift.main.R.string.search_page_default_hint_pdd));
            // 修改搜索框宽度
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) this.mSearchLayout.getLayoutParams();
            int rightMargin = (int) this.getContext().getResources().getDimension(com.obraren.vipgift.main.R.dimen.cpt_16dp);
            linearLayoutParams.rightMargin = rightMargin;
            this.mSearchLayout.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * Multi-level pages hide the search bar and switch to a white tab strip with red indicator and
     * divider, grey tab text and a dark selected tab.
     */
    private void initTopLayoutBg() {
        if (isMultipleLevel) {//一级分类页
            mSearchBar.setVisibility(View.GONE);
            mFirstTabTx.setTextColor(0xFFFF4F4C);
            mTabStrip.setSelectedTextColor(0xFF333333);
            mTabStrip.setTextColor(0xFF999999);
            mTabStrip.setDividerColor(0xFFFF2728);
            mTabStrip.setIndicatorColor(0xFFFF2728);
            mTabStripLayout.setBackgroundColor(Color.WHITE);
            mAllClassifyLayerIcon.setBackgroundResource(com.obraren.vipgift.main.R.drawable.all_classify_page_layer_icon);
        }
    }

    /**
     * Order matters: the presenter must exist before anything calls it, and the adapter must be on
     * the pager before the tab strip attaches. The data request runs last, once every view it will
     * update is ready.
     */
    private void initData() {
        mClassifyPresenter = new ClassifyPresenter(getContext(), this, this, mTabId);
        mClassifyPresenter.isMultipleLevel(isMultipleLevel);
        mPagerAdapter = new ClassifyPageAdapter(getChildFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        // The page-change listener holds this fragment; it is the only listener added here.
        mViewPager.addOnPageChangeListener(new ClassifyPageChangeListener(this));
        mGridAdapter = new ClassifyGridAdapter();
        mGridRecyclerView.setAdapter(mGridAdapter);
        mClassifyPresenter.getClassifyData(mCategoryId);
        loadHomeTitleBarImg();// 加载主题页头图
        loadCommonLayerDialogData();
    }

    /**
     * Title bar images are fetched only for non-multi-level pages, since multi-level pages hide
     * the search bar.
     */
    final void loadHomeTitleBarImg() {
        if (!isMultipleLevel) {//首页才加载数据
            mClassifyPresenter.loadHomeTitleBarImg();
        }
    }

    /**
     * When the second-level config exists, its image becomes the background and the second level
     * is enabled; otherwise it is disabled.
     */
    private void setAutoEnableTwoLevel() {
        TwoLevelConfig twoLevelConfig = AppConfigManager.getInstance().getTwoLevelConfig();
        if (twoLevelConfig != null) {
            twoLevelHeaderSmartRefreshLayout.setBackgroundUrl(twoLevelConfig.img);
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(true);
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(false);
        }
    }

    /**
     * A request to enable is honoured only while a config exists; without one the second level is
     * always turned off.
     */
    final void setEnableTwoLevel(boolean enableTwoLevel) {
        TwoLevelConfig twoLevelConfig = AppConfigManager.getInstance().getTwoLevelConfig();
        if (twoLevelConfig != null) {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(enableTwoLevel);
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(false);
        }
    }


    /**
     * The presenter may call from any thread, so the update is posted to the UI thread with all
     * three lists.
     */
    @Override
    public void updateClassifyView(List<ClassifyBean> classifyList, ArrayList<ClassifyBean> classifyGridList, ArrayList<HomeItemBean> homeItemBeans) {
        ThreadUtils.runInUIThread(new UpdateClassifyViewRunnable(this, classifyList, classifyGridList, homeItemBeans));

    }

    /**
     * Re-attaches the tab strip and adapter before setting data so they start from the new lists.
     * The first page is told it is selected, and ClassifyTabEvent 8 is posted to listeners.
     */
    final void initFragmentPage() {
        if (mPagerAdapter == null || mFirstClassifyList == null || mFragmentList == null) {
            return;
        }
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.setDataList(mFirstClassifyList, mFragmentList);
        mGridAdapter.setData(mFirstClassifyList);
        if (!mFragmentList.isEmpty()) {
            mFragmentList.get(0).onSelected();
        }
        EventBus.getDefault().post(new ClassifyTabEvent(8));
    }

    @Override
    public void updateClassifyTypeLine(int currentPostion) {
    }

    /**
     * An empty or null hint keeps the current text and tag unchanged.
     */
    @Override
    public void updateHintTextView(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mTvSearchHint.setText(hint);
            mTvSearchHint.setTag(hint);
        }
    }

    /**
     * Shows at most three hints but stores all of them in the tag. For example, ["a","b","c","d"]
     * shows "a | b | c" and tags "a | b | c | d". An empty list builds an empty hint, so nothing
     * changes.
     */
    @Override
    public void updateHintListTextView(List<String> stringList) {
        SpannableStringBuilder hint = formatHintString(stringList.subList(0, Math.min(3, stringList.size())));
        if (!TextUtils.isEmpty(hint)) {
            mTvSearchHint.setText(hint);
            mTvSearchHint.setTag(formatHintString(stringList).toString());
        }
    }

    /**
     * @description 增加搜索框中竖分隔线
     */
    @NonNull
    private SpannableStringBuilder formatHintString(List<String> stringList) {
        SpannableStringBuilder hint = new SpannableStringBuilder();
        for (int i = 0; i < stringList.size(); i++) {
            if (i != stringList.size() - 1) {
                SpannableString spannableString = new SpannableString(" | ");
                spannableString.setSpan(new IconImageSpan.Builder(AppContextHolder.getApplicationContext(),
                        com.obraren.vipgift.main.R.drawable.ic_hint_split_line, ScreenUtils2.dip2px(12))
                        .setIconBgMarginTop(ScreenUtils2.dip2px(4)).build(), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hint.append(stringList.get(i));
                hint.append(spannableString);
            } else {
                hint.append(stringList.get(i));
            }
        }
        return hint;
    }

    /**
     * Posted to the UI thread so the presenter can report errors from any thread.
     */
    @Override
    public void showErrorView() {
        ThreadUtils.runInUIThread(new ShowErrorViewRunnable(this));
    }

    /**
     * Only sets the flag, and nothing changes after destroy. Nothing here redraws the first tab.
     */
    @Override
    public void showFirstTab() {
        if (isDestroy) {
            return;
        }
        isShowFirstTab = true;
    }

    /**
     * Shows the cover popup only on a selected tab that still has its dialog. Tab 1999 also needs
     * the floating layer manager's approval; every other tab starts it unconditionally.
     */
    @Override
    public void loadCommonLayerDialog() {
        if (!isSelectTab) {
            return;
        }
        if (mCoverLayerDialog == null) {
            return;
        }
        // 首页需要计时器与層疊广告展示的逻辑
        if (mTabId == 1999) {
            if (FloatingViewManager.getInstance().showCoverLayerDialog()) {
                mCoverLayerDialog.start(false);
            }
        } else {
            mCoverLayerDialog.start(false);
        }
    }

    /**
     * Loads this tab's layer data from the network. The NewComerSpikeView callback receives the
     * result.
     */
    @Override
    public void loadCommonLayerDialogData() {
        LayerManager.getInstance(getContext()).loadTabDataForNet(mTabId, new NewComerSpikeView(this));
    }

    /**
     * Expects at least two comma-separated URLs. "a.png" alone is ignored, and ",b.png" loads only
     * the second. Both loads use immediate priority and go to their own targets.
     */
    @Override
    public void updateHomeTitleBarImg(String imgStr) {
        if (isMultipleLevel || TextUtils.isEmpty(imgStr)) {
            return;
        }

        String[] imgs = imgStr.split(",");
        if (imgs.length < 2) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.priority(Priority.IMMEDIATE);

        if (!TextUtils.isEmpty(imgs[0])) {
            Glide.with(getContext()).load(imgs[0]).apply(options).into(new TitleBarFirstImgTarget(this));
        }
        if (!TextUtils.isEmpty(imgs[1])) {
            Glide.with(getContext()).load(imgs[1]).apply(options).into(new TitleBarSecondImgTarget(this));
        }

    }

    /**
     * Runs 1.5 s after a floating-layer event and rechecks destroy, pages and second-level state,
     * since any of these can change in the delay. The second-floor preview takes priority and
     * returns early; otherwise the guide GIF may show. Either needs more than one launch or the
     * matching deferred flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FloatingViewManager.LayerEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (!twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
            return;
        }
        ThreadUtils.runInUIThreadDelay(() -> {
            if (isDestroy) {
                return;
            }
            if (mFragmentList == null || mFragmentList.isEmpty()) {
                return;
            }

            if (twoLevelHeaderSmartRefreshLayout == null
                    || !twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
                return;
            }
            PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(getContext());
            if (sp == null) {
                return;
            }
            // 两级下拉是否需要展示
            if ((sp.getInt("app_launch_frequency", 0) > 1 /* 启动次数必须大于1 */
                    || this.mandatoryCheckPreviewSecondFloor)
                    && SecondFloorPreviewHelper.needPreviewSecondFloor()) {
                SecondFloorPreviewHelper.previewSecondFloor(twoLevelHeaderSmartRefreshLayout);
                this.mandatoryCheckPreviewSecondFloor = false;
                return;
            }
            if (sp.getInt("app_launch_frequency", 0) > 1
                    || this.mandatoryCheckGifAnim) {
                showTwoLevelDropDownGuide();
                this.mandatoryCheckGifAnim = false;
            }
        }, 1500L);
    }

    /**
     * Opens the second level on request, but only while it is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SecondFloorEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (!twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
            return;
        }
        twoLevelHeaderSmartRefreshLayout.openTwoLevel();
    }

    /**
     * Reapplies the changed config to the refresh layout and to the drop-down icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTwoLevelConfigRefreshEvent(TwoLevelConfig.RefreshEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (twoLevelHeaderSmartRefreshLayout != null) {
            setAutoEnableTwoLevel();
        }
        updateTwoLevelDropDownStatus();
    }

    /**
     * With what 3, the event's data is a page index: the pager moves there and the overlay is
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyTabEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (event.getWhat() == 3) {
            int po = (int) event.getData();
            mViewPager.setCurrentItem(po);
            mAllClassifyLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Always reloads the categories with the second argument false. When the sex differs from the
     * value captured in onCreate, the next data is flagged for a forced refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (event.currentSex != mTheMomentSex) {
            mForceRefreshData = true;
        }
        mClassifyPresenter.getClassifyData(mCategoryId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {

        }
    }

    /**
     * Sticky, so the last event is delivered again on registration. Case 15 loads popup data when
     * the app is not in the authorized-home mode or has launched more than once; if the dialog is
     * not built yet, onResume does it later. Case 20 starts the dialog, and case 19 asks onResume
     * to show the sex dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleHomeEvent(ActionEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 15:
                if (!isSelectTab) {
                    return;
                }
                boolean isByT = AppConfigManager.getInstance().isAuthoHome();
                PreferenceHelper sp = mSharePreference != null ? mSharePreference : PreferenceHelper.getDefaultSharedPreference(getContext());
                if (!isByT || (isByT && sp != null && sp.getInt("app_launch_frequency", 0) > 1)) {
                    if (mCoverLayerDialog != null) {
                        mClassifyPresenter.loadPopDialogData(mTabId);
                    } else {//命令再次回到该页面
                        isCanShowCommonAdvLayer = true;
                    }
                }
                break;
            case 20:
                if (!isSelectTab) {
                    return;
                }
                if (mCoverLayerDialog != null) {
                    mCoverLayerDialog.start(false);
                }
                break;
            case 19:
                mIsShowSelectSexDialog = true;
                break;
            default:
                break;
        }
    }

    /**
     * Only what 15 is handled; it reloads the login icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(LoginEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 15://只负责刷新广告
                mClassifyPresenter.loadLoginIcon();
                break;
            default:
                break;
        }
    }

    /**
     * @description 顶部icon信息
     */
    final void initIconView(List<LayerItemBean> list) {
        if (mCommonIconView == null) {
            // 右上角广告各项
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }

        for (LayerItemBean layerItemBean : list) {
            // 左边
            if (layerItemBean.getIconType() == 0) {
                mCommonIconView.setLeftIconAndClick(layerItemBean);
            }
            // 右边
            else if (layerItemBean.getIconType() == 1) {
                mCommonIconView.setRightIconAndClick(layerItemBean);
            }
        }
    }

    /**
     * The first selection of a lazy tab only loads the login icon. Later selections check on the
     * first launch, 300 ms later, whether to preview the second floor or show the guide, deferring
     * either when not ready. The zero-buy dialog, when due, returns before the popup load.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        isSelectTab = true;
        StatusBarUtils.setTranslate(getActivity(), true);
        if (mIsLazyInit) {
            mClassifyPresenter.loadLoginIcon();
            mIsLazyInit = false;
        } else {
            ThreadUtils.runInUIThreadDelay(() -> {
                if (isDestroy) {
                    return;
                }
                if (twoLevelHeaderSmartRefreshLayout != null && twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
                    PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(getContext());
                    if (sp != null && sp.getInt("app_launch_frequency", 0) == 1) {
                        if (SecondFloorPreviewHelper.needPreviewSecondFloor()) {
                            if (!SecondFloorPreviewHelper.previewSecondFloor(twoLevelHeaderSmartRefreshLayout)) {
                                this.mandatoryCheckPreviewSecondFloor = true;//当下载图片未完成时，强制下载图片完成时检查一次
                            }
                        } else {
                            if (!FloatingViewManager.getInstance().isVisible() && FloatingViewManager.getInstance().isWaitMapIsNull() /* 浮层为空 */) {
                                showTwoLevelDropDownGuide();
                            } else {
                                // 浮层显示中，待浮层消失后再对动画进行显示
                                mandatoryCheckGifAnim = true;
                            }
                        }
                    }
                }
            }, 300L);
        }
        loadHintAndCountdown();

        //返回首页二次弹零元购弹框
        if (AppConfigManager.getInstance().isJumpZeroShopAgain() && AppConfigManager.getInstance().hasZeroBuyNewUserQualifications()) {
            new MainZeroAgainDialog(getContext()).showDialog();
            return;
        }
        if (mCoverLayerDialog != null) {
            if (!AppConfigManager.getInstance().isAuthoHome() || (AppConfigManager.getInstance().isAuthoHome() && mSharePreference.getInt("app_launch_frequency", 0) > 1)) {
                mClassifyPresenter.loadPopDialogData(mTabId);
            }
        }
    }

    /**
     * Marks the tab hidden so resume and popup work stop until it is selected again.
     */
    @Override
    public void onUnSelected() {
        super.onUnSelected();
        isSelectTab = false;
    }

    /**
     * Reselecting the tab posts ClassifyTabEvent 9 to listeners.
     */
    @Override
    public void onReselected() {
        super.onReselected();
        EventBus.getDefault().post(new ClassifyTabEvent(9));
    }

    /**
     * Back returns to page 0 first and consumes the press; on page 0 it is left to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    /**
     * Unregisters from EventBus first, so no handler runs against the presenter and handler after
     * they are set to null below.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mClassifyPresenter.destroy();
        mClassifyPresenter = null;

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.clean();
            mCoverLayerDialog = null;
        }
    }

    /**
     * Multi-level pages and a missing config hide the icon. Otherwise a GIF URL loads straight
     * into the view with data caching, and other URLs load through DropDownIconTarget, using the
     * default icon on error or null. An empty URL shows the default icon.
     */
    private void updateTwoLevelDropDownStatus() {
        if (mIvTwoLevelDropDown == null) {
            return;
        }
        //多级分类没有下拉按钮
        if (isMultipleLevel) {
            mIvTwoLevelDropDown.setVisibility(View.GONE);
        } else {
            TwoLevelConfig twoLevelConfig = AppConfigManager.getInstance().getTwoLevelConfig();
            if (twoLevelConfig != null) {
                //动态配置下拉按钮的，如果配置的了点击后立即隐藏，则这次更新时和点击过下拉则影藏按钮
                if (mTwoLevelDropDownIsClick && mTwoLevelDropDownClickyHide) {
                    mIvTwoLevelDropDown.setVisibility(View.GONE);
                } else {
                    mIvTwoLevelDropDown.setVisibility(View.VISIBLE);
                    //动态配置下拉按钮的，点击后是否立即隐藏
                    mTwoLevelDropDownClickyHide = twoLevelConfig.erlouImgDispalyCondition == 0;
                    String svgUrl = twoLevelConfig.subImg;
                    if (!TextUtils.isEmpty(svgUrl)) {
                        if (svgUrl.endsWith(".gif")) {
                            RequestOptions myOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA);
                            Glide.with(getContext()).load(svgUrl).apply(myOptions).into(mIvTwoLevelDropDown);
                        } else {
                            //1.网络加载异常使用默认 2.默认可以加载默认的
                            RequestOptions options = new RequestOptions()
                                    .error(com.obraren.vipgift.main.R.drawable.two_level_drop_down_icon)
                                    .fallback(com.obraren.vipgift.main.R.drawable.two_level_drop_down_icon);
                            Glide.with(getContext()).load(svgUrl).apply(options).into(new DropDownIconTarget(this));// 此处处理Error的处理
                        }
                    } else {
                        Glide.with(getContext()).load(com.obraren.vipgift.main.R.drawable.two_level_drop_down_icon).into(mIvTwoLevelDropDown);
                    }
                }
            } else {
                mIvTwoLevelDropDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @description GIF动画
     */
    private void showTwoLevelDropDownGuide() {
        if (twoLevelHeaderSmartRefreshLayout.isPreviewSecondFloor()/* 引导去点击下拉 */) {
            return;
        }
        if (FloatingViewManager.getInstance().isVisible() || !FloatingViewManager.getInstance().isWaitMapIsNull() /* 浮层为空 */) {
            return;
        }

        if (mIvTwoLevelDropDownGuide != null && !"start".equals(mIvTwoLevelDropDownGuide.getTag()) && !"end".equals(mIvTwoLevelDropDownGuide.getTag())) {
            //多级分类没有下拉刷新动画
            if (isMultipleLevel) {
                mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
            } else {
                TwoLevelConfig twoLevelConfig = AppConfigManager.getInstance().getTwoLevelConfig();
                if (twoLevelConfig != null) {
                    //动态配置下拉按钮的，如果配置的了点击后立即隐藏，则这次更新时和点击过下拉则影藏按钮
                    if (mTwoLevelDropDownIsClick && mTwoLevelDropDownClickyHide) {
                        mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                    } else {
                        //动态配置下拉按钮的，点击后是否立即隐藏
                        mTwoLevelDropDownClickyHide = twoLevelConfig.erlouImgDispalyCondition == 0;
                        String gifUrl = twoLevelConfig.movieImg;
                        if (!TextUtils.isEmpty(gifUrl) && gifUrl.endsWith(".gif")) {
                            Glide.with(AppContextHolder.getApplicationContext()).downloadOnly().load(gifUrl).into(new DropDownGuideTarget(this));
                        } else {
                            mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns 0 because onCreateView inflates the layout itself instead of using a base-class
     * resource.
     */
    @Override
    protected int layoutResID() {
        return 0;
    }

}
