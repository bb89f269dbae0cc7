/*
 * Hosts the app's bottom-tab pages in a non-swiping ViewPager, built from tab data that
 * MainPresenter fetches from the server and delivers back as a TabDataEvent over EventBus. In
 * onCreate the views and an empty fragment map are set up, the tab request is started, and the
 * success event flows through handleMainTabDataReturn, updateMainPage and updateFragments, which
 * build fragmentList and the pager adapter. The shared state is fragmentList (fragments keyed by
 * tab id), oldMainTabBeans (the last applied tab list) and mUpdatedFragmentAdapter.
 * switchTabByValue, refreshUvDialogStatus and getFragment depend on that state, so they can only
 * act after the first successful tab load. The class also orders first-run, authorization,
 * permission, red-packet and deep-link back-button UI, and handles the double-press exit on back.
 */
package com.obraren.vipgift.main.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.umeng.socialize.UMShareAPI;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.net.WebHostConfig;
import com.obraren.sceneadsdk.news.home.fragment.NewsHomeFragment;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;
import com.obraren.sceneadsdk.web.SceneWebFragment;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.view.NoSlideViewPager;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.net.NetWorkChangeBroadcastReceiver;
import com.obraren.vipgift.business.permission.MustCheckPermissionActivity;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.StatisticsManager;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.AdDialogView;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonGuideView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.category.CategoryFragment;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.financing.DefaultFragment;
import com.obraren.vipgift.main.stepcounter.StepCounterNotificationManagement;
import com.obraren.vipgift.main.search.SearchFragment;
import com.obraren.vipgift.main.main.data.MainTabBean;
import com.obraren.vipgift.main.main.data.MainTabDataBean;
import com.obraren.vipgift.main.main.view.HostSwitchDialog;
import com.obraren.vipgift.main.main.view.MainAuthoDialog;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.main.view.SignCoinDialog;
import com.obraren.vipgift.main.main.view.SplashScreen;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbCartsManager;
import com.obraren.vipgift.main.mycarts.ShoppingCartFragment;
import com.obraren.vipgift.main.red.RedEnvelopeSlipEvent;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.SurpriseRedDailyDialog;
import com.obraren.vipgift.main.upgrade.UpgradeChecker;
import com.obraren.vipgift.main.vivodeeplink.VivoDeeplinkManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
import unnamed.ApkUpdater;
import unnamed.AppInfoLoader;
import unnamed.ChannelConstants;
import unnamed.ChannelUtils;
import unnamed.CheckingSwitchEvent;
import unnamed.DebugFlags;
import unnamed.GlobalEvent;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.PermissionRequestEvent;
import unnamed.PushEvent;
import unnamed.PushProviderService;
import unnamed.SecondFloorEvent;
import unnamed.TabDataEvent;
import unnamed.TabLayoutEvent;
import unnamed.ThreadUtils;
import unnamed.UvDialogManager;
import unnamed.WaterfallSlipEvent;
import unnamed.WebViewManager;

/**
 * 主页
 * <ul>
 * <li>管理各主Tab界面</li>
 * <li>处理各模块对话框展示逻辑</li>
 * </ul>
 */
@SensorsDataIgnoreTrackAppViewScreen
@Route(path = "/main/main/MainActivity")
public class MainActivity extends BaseLoadingActivity implements MainContainer {

    /**
     * Window in milliseconds for the second back press. Presses at t=0 and t=1200 exit; presses at
     * t=0 and t=1600 only show the exit toast again.
     */
    private static final int QUIT_CLICK_DURATION = 1500;
    /**
     * Compared with waterfallFlowSlipState in switchTabByValue. 1 posts a forced
     * RedEnvelopeSlipEvent, and PRODUCT_READ_TIP_FLOW_TOP (2) posts WaterfallSlipEvent(12).
     */
    private static final int WATERFALL_FLOW_SLIPSTATE_RED_ENVELOPE_TOP = 1;
    private static final int PRODUCT_READ_TIP_FLOW_TOP = 2;
    /**
     * Read as a pager position by getCurFragment and compared with TabLayoutEvent.tabId. Within
     * this class it only ever holds its initial 0.
     */
    int curTab = 0;
    NoSlideViewPager mainFragmentContainer;
    MainTabLayout mTabLayout;
    @BindView(R2.id.tab_top_line)
    View mTabTopLine;
    //获取了tab数据后，前端界面更新后的fragments
    LinkedHashMap<Integer, Fragment> fragmentList;
    private SplashScreen mSplashScreen;
    //待领取view
    @BindView(R2.id.unget_redpacket_btn)
    GifImageView mUngetRedpacketBtn;
    @BindView(R2.id.tab_lyt_main_tab_fragment_container)
    ViewGroup flTabLayoutParent;
    AccountService mAccountService;
    private ViewStub mErrorLayoutStub;
    CommonErrorView mErrorView;
    /**
     * Set only after a successful tab load. Until then switchTabByValue does nothing, because
     * there are no pages to match.
     */
    private boolean mIsTabUpdated = false;
    /**
     * Set when the tab request fails, so that the next onResume sends the request again once.
     */
    private boolean mIsTabFail = false;
    private PushProviderService mPushService;
    private MainAuthoDialog mAuthoDialog;
    private ViewStub mAuthoDialogStub;
    /**
     * Start time of the pending tab request, with -1 meaning no timing is pending. It is reset to
     * -1 after upload, so each request reports its duration at most once.
     */
    private long mStatisicsGetTabData = -1;
    private NetWorkChangeBroadcastReceiver mRreceiver;
    MainPresenter mMainPresener;
    @BindView(R2.id.main_bg)
    ImageView mIvMainTabBarBg;
    PreferenceHelper mSharePreferencesManager;
    private View pageLoading;
    private long mLastBackPressTime;
    /**
     * Deep-link return target. It is opened by handleVivoGoBack when the back popup's button or
     * the back key is used.
     */
    private String mVivoDeeplinkBackUrl;
    private View mPopView;
    private PopupWindow mPopupWindow;

    /**
     * Keyed by tab id. A true entry means the UV dialog config has already been refreshed for that
     * tab during this activity's life.
     */
    private SparseBooleanArray uvDialogStatus = new SparseBooleanArray();

    /**
     * These fields are written by MainActivity$$ARouter$$Autowired from the launching Intent's
     * extras, and their current values serve as defaults.
     */
    @Autowired
    protected boolean isScrollToFlowListByHomePage;

    @Autowired
    protected int waterfallFlowSlipState;

    /**
     * 点击tab的值
     */
    @Autowired(name = "tabValue")
    protected int mTabValue;

    /**
     * 分类的下标
     */
    @Autowired(name = "classifyIndex")
    protected int mClassifyIndex;

    /**
     * When true and a tab matching mTabValue is found, switchTabByValue also posts a
     * SecondFloorEvent.
     */
    @Autowired(name = "openSecondFloor")
    protected boolean openSecondFloor;

    /**
     * 计步器跳转
     */
    @Autowired(name = "jumpPedometerTab")
    protected boolean isJumpPedometerTab;

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The returned time is discarded; the load-time statistic on the next line is the only
        // measurement made here.
        System.currentTimeMillis();
        StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_onCreate");
        // Runs before super.onCreate, so the push registration and the fullscreen window flags are
        // in place before any content is attached.
        initBeforeContentView();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.main_activity_main);

        PreferenceHelper sharedPreferencesManager = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        // Only a stored false value triggers the permission check; a missing key skips it here.
        // Posting to a Handler defers the check until after onCreate returns.
        if (sharedPreferencesManager.contains("IS_NATURAL_CHANNEL") && !sharedPreferencesManager.getBoolean("IS_NATURAL_CHANNEL", false)) {
            //进入应用立刻dialog
            new Handler().post(() -> MustCheckPermissionActivity.checkPermission(true));
        }
        // Must follow setContentView, because ButterKnife looks the @BindView fields up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Registered before requestTabData, so the TabDataEvent answering that request cannot be
        // missed.
        EventBus.getDefault().register(this);
        checkAppUpgrade();
        RedpackManager.getInstance().register();
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        mMainPresener = new MainPresenter(this, this);
        // Order matters: initView sets mainFragmentContainer, which initFragment needs or it
        // returns early. switchTabByValue is a no-op here because no tab data has arrived yet.
        initView();
        initFragment();
        mTabLayout.setMainView(this, mIvMainTabBarBg);
        switchTabByValue();

        updateVivoDeeplinkDataFromIntent(false);

        mSharePreferencesManager = PreferenceHelper.getDefaultSharedPreference(this);
        mMainPresener.initData();
        // The loading view stays visible until a TabDataEvent (success or failure) hides it.
        pageLoading.setVisibility(View.VISIBLE);
        initTextMode();
        saveLaunchCount(this);
        // Timestamp taken just before the request, so the upload in handleMainEvent measures the
        // request's round trip.
        mStatisicsGetTabData = System.currentTimeMillis();
        mMainPresener.requestTabData();
        //延时初始化
        delayInit();
        // Listens for connectivity broadcasts until onDestroy unregisters the same receiver.
        mRreceiver = new NetWorkChangeBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mRreceiver, mFilter);

    }

    /**
     * Resets the background flag and drops any earlier popup, then reads channel, btn_name and
     * back_url from the Intent's data URI. The popup is built only when both btn_name and back_url
     * are non-empty. onCreate passes false, so there it is only built and
     * showVivoGoBackPopupWindow must display it later.
     */
    private void updateVivoDeeplinkDataFromIntent(boolean showPop) {
        VivoDeeplinkManager.HAS_BACK_BACKGROUND = false;
        hideVivoGoBackPopupWindow();
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        // 获取渠道
        String channel = uri.getQueryParameter("channel");
        // The channel is stored even when the query parameter is absent, in which case it is null.
        AppConfigManager.getInstance().setChannel(channel);

        // 获取按钮名字
        String btnName = uri.getQueryParameter("btn_name");
        // 返回url
        mVivoDeeplinkBackUrl = uri.getQueryParameter("back_url");
        if (TextUtils.isEmpty(btnName) || TextUtils.isEmpty(mVivoDeeplinkBackUrl)) {
            return;
        }
        mPopView = getLayoutInflater().inflate(R.layout.popwindow_go_back_layout, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvBtnName = mPopView.findViewById(R.id.tv_btn_name);
        tvBtnName.setText(btnName);
        tvBtnName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleVivoGoBack();
            }
        });
        if (showPop) {
            showVivoGoBackPopupWindow();
        }

    }

    /**
     * Does nothing if the popup was never built or is already showing. It is anchored at the
     * bottom-left, raised by the cpt_108dp dimension.
     */
    final void showVivoGoBackPopupWindow() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mPopView, Gravity.LEFT | Gravity.BOTTOM, 0, getResources().getDimensionPixelSize(R.dimen.cpt_108dp));
        }
    }

    /**
     * Clearing both references makes later checks in onBackPressed and showVivoGoBackPopupWindow
     * treat the popup as absent.
     */
    private void hideVivoGoBackPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mPopView = null;
        }
    }

    /**
     * Opens back_url with ACTION_VIEW in a new task. Any exception from parsing or starting the
     * intent is only printed, and the popup is removed either way.
     */
    final void handleVivoGoBack() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mVivoDeeplinkBackUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideVivoGoBackPopupWindow();
    }

    /**
     * 延时初始化
     */
    private void delayInit() {
        // DelayedInitTask runs on the global worker thread one second after onCreate, which keeps
        // it off the startup path.
        ThreadUtils.runInGlobalWorkThreadDelay(new DelayedInitTask(this), 1000L);
    }

    final void delayAfterSplashScreen() {
        ThreadUtils.runInGlobalWorkThread(new SplashEndTask(this));
    }

    /**
     * 主页获取红包列表用于弹窗
     */
    final void getMyRedEnvelopeListInMain() {
        // A red-envelope popup is requested only for a logged-in user who has already passed the
        // choose-sex dialog.
        if (!mAccountService.isLogined(this)) {
            return;
        }
        if (!mSharePreferencesManager.getBoolean("has_show_choose_sex_dialog", false)) {
            return;
        }
        mMainPresener.getMyRedEnvelopeListForPop();
    }

    /**
     * 启动次数加1
     */
    private void saveLaunchCount(Context context) {
        // Counts launches under the key "is_first_login_by_adv_dialog". The first launch reads the
        // default 0 and stores 1.
        PreferenceHelper sp = PreferenceHelper.getAdvertisementDialogPrivatePreference(context);
        int count = sp.getInt("is_first_login_by_adv_dialog", 0);
        count += 1;
        sp.putInt("is_first_login_by_adv_dialog", count);
        sp.commit();
    }

    private void checkAppUpgrade() {
        UpgradeChecker checker = new UpgradeChecker(this);
        checker.startCheck();
    }

    /**
     * ApkFetchCallback receives the result. Exceptions thrown while starting the fetch are printed
     * and not propagated.
     */
    private void checkApkUpgrade() {
        ApkUpdater updater = ApkUpdater.getInstance(this);
        try {
            updater.getApkFromNet(this, new ApkFetchCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first run only the guide flag is cleared and written immediately; every later run
     * checks for an APK update instead. The clipboard and search-recommend checks run only when no
     * authorization dialog is needed. ActionEvent(17) is always posted.
     */
    final void initGuidePage() {
        if (mSharePreferencesManager.getBoolean("show_guide_main", true)) {
            mSharePreferencesManager.putBoolean("show_guide_main", false);
            mSharePreferencesManager.commitImmediate();
        } else {
            checkApkUpgrade();
        }

        if (!checkAuthoDialog()) {
            AccountManager.getInstance().getSearchService().checkClipboardText(this);
            // Sticky, so subscribers that register after this post still receive ActionEvent(15).
            EventBus.getDefault().postSticky(new ActionEvent(15));

            AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);
        }

        EventBus.getDefault().post(new ActionEvent(17));
    }

    /**
     * Re-applies tab selection from the current field values, then hands the same Intent to every
     * BaseFragment page. The classify index and the scroll flag are added to that one Intent
     * object, which all the pages share.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchTabByValue();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList.values()) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment childFragment = (BaseFragment) fragment;
                    intent.putExtra("classify_index", mClassifyIndex);
                    intent.putExtra("is_scroll_to_flow_list_home_page", isScrollToFlowListByHomePage);
                    childFragment.onNewIntent(intent);
                }
            }
        }
        updateVivoDeeplinkDataFromIntent(true);

    }

    /**
     * Looks up the push provider through ARouter and registers it with this activity, then hides
     * system bars and sets the fullscreen window flag.
     */
    private void initBeforeContentView() {
        mPushService = (PushProviderService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        mPushService.registerPushOnMainActivity(this);
        //去除虚拟按键
        com.blankj.utilcode.util.ScreenUtils.setFullScreen(MainActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The authorization dialog's ViewStub is inflated only when checkAuthoDialog says the dialog
     * is needed; otherwise mAuthoDialog stays null. ContainerLayoutTask is posted so it runs after
     * the pager has been laid out.
     */
    private void initView() {
        pageLoading = findViewById(R.id.page_loading);

        mAuthoDialogStub = findViewById(R.id.viewstub_dialog_autho);
        if (checkAuthoDialog()) {
            mAuthoDialog = (MainAuthoDialog) mAuthoDialogStub.inflate();
            mAuthoDialog.setDialogCallBack(new AuthoDialogCallback(this));
        }

        mainFragmentContainer = findViewById(R.id.main_fragment_container);
        mainFragmentContainer.setIsCloseScrollAnim(true);
        mainFragmentContainer.post(new ContainerLayoutTask(this));

        mTabLayout = findViewById(R.id.main_tablayout);
        mSplashScreen = findViewById(R.id.layout_startup);
        mSplashScreen.setCallback(new SplashCallback(this));

        //是否显示引导页
        PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(this);
        // Applied only if the key exists; otherwise the tab layout keeps its own default guide
        // state.
        if (sp.contains("show_guide_mine")) {
            boolean isGuideToMine = sp.getBoolean("show_guide_mine", false);
            mTabLayout.setIsGuideToMine(isGuideToMine);
        }

        mErrorLayoutStub = findViewById(R.id.viewstub_error);
        mUngetRedpacketBtn.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mMainPresener.openRedpacket();
            }
        });
    }

    /**
     * Creating the empty map here matters: updateFragments calls fragmentList.get on the first
     * server response and would fail on a null map.
     */
    private void initFragment() {
        if (mainFragmentContainer == null) {
            return;
        }
        fragmentList = new LinkedHashMap<>();
        mainFragmentContainer.addOnPageChangeListener(new PageChangeListener(this));
        //设置viewpager
        mTabLayout.setViewPager(mainFragmentContainer);
    }

    /**
     * Dispatches by event code. Code 3, for a new user, persists and shows the mine-tab guide;
     * codes 3 and 4 both recheck the withdraw guide; code 23 reloads tab data. All other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        int what = event.getWhat();
        switch (what) {
            case 1:
            case 2:
                break;
            case 3:
                if (mAccountService.isLogined(this) && mAccountService.getUserInfo(this).isNewUser()) {
                    //显示我的tab引导
                    mTabLayout.setIsGuideToMine(true);
                    PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(this);
                    sp.putBoolean("show_guide_mine", true);
                    sp.commit();

                    mTabLayout.updateMineTabRedPoint();
                }

                getMyRedEnvelopeListInMain();
                mMainPresener.checkWithdrawGuideQualification();
                break;
            case 4:
                mMainPresener.checkWithdrawGuideQualification();
                break;
            case 6:
                break;
            case 23:
                mMainPresener.refreashTabData();
                break;
            default:
                break;
        }
    }

    /**
     * Code 2 initializes AnalysisTbCartsManager's web view for this activity; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(GlobalEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 2) {
            AnalysisTbCartsManager.getInstance(MainActivity.this).initWebView(this, false, true);
        }
    }

    /**
     * A 100 ms delay defers the mandatory permission check past the current event dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestEvent(PermissionRequestEvent event) {
        if (event == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MustCheckPermissionActivity.checkPermission(true);
            }
        }, 100);
    }

    /**
     * Ignored after destruction. Code 3 (failure) shows the error view and marks mIsTabFail for a
     * retry on resume. Code 2 (success) hides the error and loading views and applies the data.
     * Both upload the timing only if a request start is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMainEvent(TabDataEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 3:
                mIsTabFail = true;
                inflateErrorView();
                mErrorView.show();
                pageLoading.setVisibility(View.GONE);
                StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_getTabData_fail");
                if (mStatisicsGetTabData != -1) {
                    StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_getTabData_fail"
                            , System.currentTimeMillis() - mStatisicsGetTabData);
                    mStatisicsGetTabData = -1;
                }
                break;
            case 2:
                if (mErrorView != null) {
                    mErrorView.hide();
                }
                pageLoading.setVisibility(View.GONE);
                mTabTopLine.setVisibility(View.VISIBLE);
                handleMainTabDataReturn(event);
                StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_getTabData_success");
                if (mStatisicsGetTabData != -1) {
                    StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_getTabData_success"
                            , System.currentTimeMillis() - mStatisicsGetTabData);
                    mStatisicsGetTabData = -1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 3 carries the red-packet count as an Integer in getData; that value is cast and passed
     * to the tab layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 3:
                Integer count = (Integer) event.getData();
                mTabLayout.updateRedpacketNum(count);
                break;
            default:
                break;
        }
    }

    /**
     * Code 16 forwards the payload to the presenter unless its event code is 8887. The presenter
     * null check covers events that arrive after onDestroy has cleared it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 16:
                if (event.getEventCode().intValue() == 8887) {
                    return;
                }
                if (mMainPresener != null) {

                    mMainPresener.handlePushEvent(event.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 1 refreshes the authorization dialog's switch state, but only if that dialog was
     * inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckingSwitchEvent(CheckingSwitchEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 1:
                if (mAuthoDialog != null) {
                    mAuthoDialog.updateCheckingSwitch();
                }
                break;
            default:

                break;
        }
    }

    /**
     * The mask is drawn only when the event targets the current tab; otherwise, or when showMask
     * is false, the tab bar parent becomes non-clickable and transparent. event.color must be a
     * string Color.parseColor accepts, such as #80000000, or it throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTabLayoutEvent(TabLayoutEvent event) {
        if (event == null) {
            return;
        }
        if (event.showMask) {
            if (curTab == event.tabId) {
                flTabLayoutParent.setClickable(true);
                flTabLayoutParent.setBackgroundColor(Color.parseColor(event.color));
            } else {
                flTabLayoutParent.setClickable(false);
                flTabLayoutParent.setBackgroundResource(R.color.color_00000000);
            }
        } else {  //全部不允许点击
            flTabLayoutParent.setClickable(false);
            flTabLayoutParent.setBackgroundResource(R.color.color_00000000);
        }

    }

    /**
     * Ignores payloads that are not MainTabDataBean. If the authorization dialog applies and is
     * already shown, the method returns before the tabs are updated, so mIsTabUpdated stays false
     * for that event. Otherwise the permission check is scheduled by channel, the dialog is shown,
     * and the tab bar, pages and pedometer notification are updated.
     */
    private void handleMainTabDataReturn(TabDataEvent event) {
        if (event == null) {
            return;
        }
        Object data = event.getData();
        if (!(data instanceof MainTabDataBean)) {
            return;
        }

        if (checkAuthoDialog() && mAuthoDialog != null) {

            if (mAuthoDialog.isShown()) {
                return;
            }

            PreferenceHelper sharedPreferencesManager = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
            // When the natural-channel flag is known, the decision is made at once. A non-natural
            // channel always gets the mandatory check; a natural one gets the optional check only
            // outside the channel set in ChannelConstants and only while the game module is open.
            if (sharedPreferencesManager.contains("IS_NATURAL_CHANNEL")) {
                if (!sharedPreferencesManager.getBoolean("IS_NATURAL_CHANNEL", false)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MustCheckPermissionActivity.checkPermission(true);
                        }
                    }, 100);
                } else {
                    //自然渠道：非华为且未关闭游戏模块时才请求权限
                    if (!ChannelConstants.HUAWEI_CHANNEL.contains(ChannelUtils.getChannelFromApk(this))) {
                        if (!AppConfigManager.getInstance().isCloseGameModule()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MustCheckPermissionActivity.checkPermission(false);
                                }
                            }, 100);
                        }
                    }
                }
                mAuthoDialog.show();
            } else {
                // When the flag is unknown, app info is loaded first and the flag is read again in
                // the callback. If it is still missing no permission check runs, but the dialog is
                // still shown. The isDestroy check stops the dialog from being shown on a finished
                // activity.
                AppInfoLoader appInfoLoader = new AppInfoLoader(this);
                appInfoLoader.getAppInfo(appInfo -> runOnUiThread(() -> {
                    if (isDestroy) {
                        return;
                    }
                    ThreadUtils.runInUIThreadDelay(() -> {
                        if (sharedPreferencesManager.contains("IS_NATURAL_CHANNEL")) {
                            if (!sharedPreferencesManager.getBoolean("IS_NATURAL_CHANNEL", false)) {
                                MustCheckPermissionActivity.checkPermission(true);
                            } else {
                                //自然渠道：非华为且未关闭游戏模块时才请求权限
                                if (!ChannelConstants.HUAWEI_CHANNEL.contains(ChannelUtils.getChannelFromApk(this))) {
                                    if (!AppConfigManager.getInstance().isCloseGameModule()) {
                                        MustCheckPermissionActivity.checkPermission(false);
                                    }
                                }
                            }
                        }
                    }, 100);
                    mAuthoDialog.show();
                }), null);

            }
        }

        // Tab data is applied even while the authorization dialog is pending, so the pages sit
        // behind it.
        MainTabDataBean mainTabDataBean = ((MainTabDataBean) data);
        mTabLayout.updateTabBgImg(mainTabDataBean.getTabThemeBgImg());
        updateMainPage(mainTabDataBean.getTabList());
        mIsTabUpdated = true;
        // The step-counter notification is started only when a pedometer route has been
        // configured.
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getPedometerPageArouter())) {
            //计步常驻通知栏
            StepCounterNotificationManagement.initInstance();
            StepCounterNotificationManagement.getInstance().notificationNotify();
        }
    }

    /**
     * Last tab list applied by updateMainPage. It suppresses identical reloads and maps pager
     * positions to tab ids in refreshUvDialogStatus.
     */
    private List<MainTabBean> oldMainTabBeans;

    /**
     * 更新主页tab栏及fragments
     * 去除相同丶只更新不同的
     */
    private void updateMainPage(List<MainTabBean> mainTabBeans) {
        // List equality depends on MainTabBean.equals, so a reload with equal content changes
        // nothing. A null or empty list also leaves the current pages in place.
        if (oldMainTabBeans != null && oldMainTabBeans.equals(mainTabBeans)) {
            return;
        }
        if (mainTabBeans == null || mainTabBeans.isEmpty()) {
            return;
        }
        oldMainTabBeans = mainTabBeans;
        // 更新tabLayout
        mTabLayout.updateTabLayoutFromNet(mainTabBeans);
        // 更新fragment
        updateFragments(mainTabBeans, true);
        flTabLayoutParent.requestLayout();
        AppConfigManager.getInstance().setMainBarSize(mainTabBeans.size());
    }

    private MainSectionsPagerAdapter2 mUpdatedFragmentAdapter;

    /**
     * 更新主页fragments
     *
     * @param beans tab列表bean
     */
    private void updateFragments(List<MainTabBean> beans, boolean isFromNet) {
        LinkedHashMap<Integer, Fragment> updateFragmentList = new LinkedHashMap<>();
        int defaultCheckedTab = 0;
        for (int i = 0; i < beans.size(); i++) {
            MainTabBean tab = beans.get(i);
            //tab存在服务端默认选中逻辑在此进行处理
            if (tab.isTabDefaultSelected()) {
                defaultCheckedTab = i;
                break;
            }
        }
        for (int i = 0; i < beans.size(); i++) {
            MainTabBean tab = beans.get(i);
            int tabId = tab.getId();
            int tabType = tab.getTabType();
            boolean isNeedTwoLevel = false;
            boolean isLazyMode = !(defaultCheckedTab == i);
            Fragment fragment = null;
            //新建fragment
            if (!isFromNet || (fragmentList.get(tabId) instanceof DefaultFragment)
                    || (fragmentList.get(tabId) == null)) {
                // Fixed tab ids map to specific fragments, and unknown ids fall back to tabType.
                // Id 2011 records its 1-based position, so a collect tab at index 2 stores 3.
                if (tabId == 1002) {
                    fragment = new MineFragment();
                } else if (tabId == 1007) {
                    fragment = new SearchFragment();
                } else if (tabId == 2011) {
                    fragment = new CollectCenterFragment();
                    AppConfigManager.getInstance().setCollectTabIndex(i + 1);
                } else if (tabId == 2000) {
                    fragment = new DefaultFragment();
                } else if (tabId == 2010) {
                    //分类
                    fragment = new CategoryFragment();
                } else if (tabId == 2013) {
                    fragment = new NewsHomeFragment();
                } else if (tabId == 2014) {
                    fragment = new SceneSdkSignFragment() ;
                    ((SceneSdkSignFragment) fragment).setStartFrom("首页tab") ;
                } else if (tabId == 2012) {
                    fragment = ShoppingCartFragment.newInstance(false, tabId, tab.getTabName());
                } else if (tabId == 2026) {
                    fragment = SceneAdSdk.generateWheelFragment("首页tab", false);
                } else {
                    // Type 4 gets the two-level classify page, type 2 the default page, and type 5
                    // a web page. Any other type falls back to LegendaryCouponFragment.
                    if (tabType == 4) {
                        fragment = new ClassifyFragment();
                        isNeedTwoLevel = true;
                    } else if (tabType == 2) {
                        fragment = new DefaultFragment();
                    } else if(tabType == 5){
                        SceneWebFragment sceneWebFragment = SceneWebFragment.newInstance();
                        // The page URL is the web host with the tab's redirect path appended
                        // directly.
                        sceneWebFragment.setUrl(WebHostConfig.getWebHost() + tab.getRedirectUrl());
                        fragment = sceneWebFragment;
                    } else {
                        fragment = new LegendaryCouponFragment();
                    }
                }
                //设置选中标识
                if (fragment instanceof BaseFragment && (i == defaultCheckedTab)) {
                    BaseFragment bf = (BaseFragment) fragment;
                    bf.setHasSelect(true);
                }
                if (fragment instanceof BaseFragment && (i == defaultCheckedTab)) {
                    BaseFragment bf = (BaseFragment) fragment;
                    bf.setHasSelect(true);
                }
                // Arguments already set by a factory such as ShoppingCartFragment.newInstance are
                // kept and extended, not replaced.
                if (fragment != null) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }

                    arguments.putInt("key_tab_value", tab.getId());
                    arguments.putBoolean("key_tab_net", true);
                    arguments.putString("url", tab.getRedirectUrl());
                    arguments.putString("key_search_bar_bg_img", tab.getSearchBarBgImg());
                    arguments.putString("title", tab.getTabName());
                    arguments.putBoolean("key_tab_lazy_init", isLazyMode);
                    arguments.putBoolean("isNeedTwoLevel", isNeedTwoLevel);
                    fragment.setArguments(arguments);
                }
                updateFragmentList.put(tabId, fragment);
            } else {  //复用已有fragment，只更新bundle
                fragment = fragmentList.get(tabId);
                if (tabId == 2011) {
                    AppConfigManager.getInstance().setCollectTabIndex(i + 1);
                } else if (tabId == 2014) {
                    ((SceneSdkSignFragment) fragment).setStartFrom("首页tab");
                } else if (tabType == 4) {
                    isNeedTwoLevel = true;
                }
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                    fragment.setArguments(arguments);
                }
                arguments.putInt("key_tab_value", tab.getId());
                arguments.putBoolean("key_tab_net", true);
                arguments.putString("url", tab.getRedirectUrl());
                arguments.putString("key_search_bar_bg_img", tab.getSearchBarBgImg());
                arguments.putString("title", tab.getTabName());
                arguments.putBoolean("key_tab_lazy_init", isLazyMode);
                arguments.putBoolean("isNeedTwoLevel", isNeedTwoLevel);
                updateFragmentList.put(tabId, fragment);
            }
        }

        // Replacing the map drops any tab that is no longer in the server list, so later lookups
        // cannot return it.
        fragmentList = updateFragmentList;
        // Keeps every page alive off-screen; five tabs give a limit of 4.
        mainFragmentContainer.setOffscreenPageLimit(fragmentList.size() - 1);
        //更新界面
        if (mUpdatedFragmentAdapter == null) {
            mUpdatedFragmentAdapter = new MainSectionsPagerAdapter2(getSupportFragmentManager());
            mUpdatedFragmentAdapter.setFragments(new ArrayList<>(fragmentList.values()));
            mainFragmentContainer.setAdapter(mUpdatedFragmentAdapter);
        } else {
            mUpdatedFragmentAdapter.setFragments(new ArrayList<>(fragmentList.values()));
            mUpdatedFragmentAdapter.notifyDataSetChanged();
        }
        //选中默认tab
        setCurrentItem(defaultCheckedTab);
    }

    public Fragment getCurFragment() {
        return getFragment(curTab);
    }

    /**
     * Returns null until the first successful tab load has created the adapter.
     */
    final Fragment getFragment(int position) {
        if (mUpdatedFragmentAdapter != null) {
            return mUpdatedFragmentAdapter.getFragmentByPosition(position);
        }
        return null;
    }

    @Override
    public void updateGetMoneyTipVisible(boolean show, int tabValue) {
        //暂时不做处理
    }

    /**
     * Acts only after tab data is applied. The pedometer flag is consumed on first use, and a
     * negative index falls through to the normal match. The first page whose key_tab_value equals
     * mTabValue is selected; for example, mTabValue 1002 with MineFragment at position 3 selects
     * page 3. The slip and second-floor events fire only when a page matches.
     */
    private void switchTabByValue() {
        if (mainFragmentContainer == null) {
            return;
        }
        if (mIsTabUpdated && mUpdatedFragmentAdapter != null) {
            //运动
            if (isJumpPedometerTab) {
                isJumpPedometerTab = false;
                int index = mMainPresener.getPedometerTab(mUpdatedFragmentAdapter);
                if (index >= 0) {
                    setCurrentItem(index);
                    return;
                }
            }
            //界面判断
            for (int i = 0; i < mUpdatedFragmentAdapter.getCount(); i++) {
                Fragment f = mUpdatedFragmentAdapter.getFragmentByPosition(i);
                if (f != null && f.getArguments() != null
                        && f.getArguments().getInt("key_tab_value") == mTabValue) {
                    setCurrentItem(i);

                    if (WATERFALL_FLOW_SLIPSTATE_RED_ENVELOPE_TOP == waterfallFlowSlipState) {
                        RedEnvelopeSlipEvent event = new RedEnvelopeSlipEvent();
                        event.forcibly = true;
                        EventBus.getDefault().post(event);
                    } else if (PRODUCT_READ_TIP_FLOW_TOP == waterfallFlowSlipState) {
                        //已读消息提示滑动商品列表到顶部
                        WaterfallSlipEvent waterfallSlipEvent = new WaterfallSlipEvent(12);
                        EventBus.getDefault().post(waterfallSlipEvent);
                    }
                    if (openSecondFloor) {
                        SecondFloorEvent event = new SecondFloorEvent();
                        EventBus.getDefault().post(event);
                    }

                    return;
                }
            }

            // When no page matches tab value 2012, the carts screen is opened as a separate route
            // instead.
            if (mTabValue == 2012) {
                ARouter.getInstance().build("/mycarts/MyCartsActivity").navigation();
            }

        }
    }

    /**
     * Jumps without animation, then updates the UV dialog state for the page just selected.
     */
    private void setCurrentItem(int index) {
        mainFragmentContainer.setCurrentItem(index, false);
        refreshUvDialogStatus(index);
    }

    /**
     * The index must be valid in oldMainTabBeans. Only tab id 2014 triggers the refresh, and only
     * once per activity instance.
     */
    final void refreshUvDialogStatus(int index) {
        //签到tab只刷新一次弹窗状态
        int tabId = oldMainTabBeans.get(index).getId();
        if (tabId == 2014) {
            if (!uvDialogStatus.get(tabId, false)) {
                UvDialogManager.getInstance().refreshJumpConfigsStatusBuySdkType("scenesdk_sign");
                uvDialogStatus.put(tabId, true);
            }
        }
    }

    /**
     * Each handler in turn can consume the key: ad dialog, guide view, authorization dialog, the
     * back handling of default, classify or cart pages, the deep-link popup, then the sign-coin
     * dialog. Only when none of them consumes it does the double-press exit run.
     */
    @Override
    public void onBackPressed() {

        View rootView = findViewById(android.R.id.content);

        AdDialogView adDialogView = (AdDialogView) rootView.findViewWithTag(AdDialogView.class.getName());
        if (adDialogView != null && adDialogView.onBackPressed()) {
            return;
        }

        CommonGuideView guideView = (CommonGuideView) rootView.findViewWithTag(CommonGuideView.class.getName());
        if (guideView != null) {
            guideView.hide(false);
            return;
        }

        if (mAuthoDialog != null && mAuthoDialog.onBackPressed()) {
            return;
        }

        Fragment curFragment = getCurFragment();
        if (curFragment != null && curFragment instanceof BaseFragment) {
            if (curFragment instanceof DefaultFragment || curFragment instanceof ClassifyFragment || curFragment instanceof ShoppingCartFragment) {
                if (((BaseFragment) curFragment).onBackPressed()) {
                    return;
                }
            }
        }

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            handleVivoGoBack();
            return;
        }

        // While the sign-coin status stays true and the game module is open, every back press
        // shows this dialog instead of exiting.
        if (mAccountService.getSignCoinStatus() && !AppConfigManager.getInstance().isCloseGameModule()) {
            new SignCoinDialog(this).show();
            return;
        }

        // QUIT_CLICK_DURATION毫秒内连续两次点击退出app
        if (mLastBackPressTime == 0 || System.currentTimeMillis() - mLastBackPressTime > QUIT_CLICK_DURATION) {
            mLastBackPressTime = System.currentTimeMillis();
            ToastUtils.makeText(this, R.string.main_exit_backpress_tips, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Undoes the registrations made in onCreate: EventBus, RedpackManager and the connectivity
     * receiver. Then it releases the adapter, error view, splash view, web view and presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RedpackManager.getInstance().unregister();
        unregisterReceiver(mRreceiver);
        if (mUpdatedFragmentAdapter != null) {
            mUpdatedFragmentAdapter.destroy();
            mUpdatedFragmentAdapter = null;
        }
        if (mErrorView != null) {
            mErrorView.clean();
        }
        mSplashScreen.destroy();
        mTabLayout = null;
        fragmentList = null;
        mainFragmentContainer = null;

        WebViewManager.getInstance(this).destroyWebView();
        AppInfoManager.getInstance().destroy();

        mMainPresener.destroy();
        mMainPresener = null;
        AnalysisTbCartsManager.getInstance(MainActivity.this).clean(MainActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share and login flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A failed tab load is retried once per resume. UvDialogManager's dialog takes priority; only
     * when it does not show are waiting dialogs checked and the main activity marked visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsTabFail) {
            mMainPresener.requestTabData();
            mIsTabFail = false;
        }
        if (!mIsTabFail && mTabLayout != null) {
            mTabLayout.onResume();
        }
        mMainPresener.resume();

        if (!UvDialogManager.getInstance().showUserUvValueDialog(this)) {
            WaitDialogManager.getInstance().checkWaitDialog(this);
            WaitDialogManager.getInstance().setMainActivityVisible(true);
        }
    }

    /**
     * Marks the activity hidden so WaitDialogManager does not treat it as visible while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        WaitDialogManager.getInstance().setMainActivityVisible(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The flag is reset to false in updateVivoDeeplinkDataFromIntent; while it is true, the
        // deep-link popup is dropped on start.
        if (VivoDeeplinkManager.HAS_BACK_BACKGROUND) {
            hideVivoGoBackPopupWindow();
        }
    }

    /**
     * Only in debug builds: shows the current host at half opacity. A tap opens HostSwitchDialog,
     * and a long press is handled by NewComerSpikeView.
     */
    private void initTextMode() {
        if (DebugFlags.isDebug()) {
            TextView textView = findViewById(R.id.test_mode_switch);
            textView.animate().alpha(0.5f);
            textView.setVisibility(View.VISIBLE);
            String currentHost = HostSwitchDialog.getCurrentHost();
            textView.setText(currentHost);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new HostSwitchDialog(MainActivity.this).show();
                }
            });

            textView.setOnLongClickListener(new NewComerSpikeView(this));
        }
    }

    /**
     * 是否需要判断授权对话框
     *
     * @return true 需要
     */
    private boolean checkAuthoDialog() {
        PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(this);

        if (sp.contains("IS_NATURAL_CHANNEL")) {
            boolean isNatureChannal = sp.getBoolean("IS_NATURAL_CHANNEL", false);
            if (isNatureChannal && !AppConfigManager.getInstance().isCloseGameModule()) {//自然渠道且未关闭游戏模块
                long params = sp.getLong("MAIN_AUTHO_DIALOG_SHOW_TIME", -1);
                // 7 * 24 * 60 * 60 * 1000 is 604800000 ms, which still fits in an int before the
                // comparison with the long difference.
                if (params != -1 && System.currentTimeMillis() - params < 7 * 24 * 60 * 60 * 1000) {//距记录时间不足7天
                    return true;
                }
            }
        }

        return sp.getBoolean("main_autho_dialog_show", true);
    }

    @Override
    public void updateRedpacketBtn(boolean showBtn) {
        // The pop-show statistic is sent only when the button goes from hidden to visible, so
        // repeated true calls do not send it again.
        if (mUngetRedpacketBtn.getVisibility() != View.VISIBLE && showBtn) {
            try {
                JSONObject object = new JSONObject();
                object.put("pop_title", "领订单红包浮窗");
                object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // INVISIBLE rather than GONE, so the button keeps its layout space when hidden.
        mUngetRedpacketBtn.setVisibility(showBtn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 展示每日惊喜红包
     */
    @Override
    public void showSurpriseRedDialog(List<RebateRedpacksBean> redpacksList, int type) {
        Dialog dialog;
        if(type == 1){
            SurpriseRedDailyDialog surpriseRedDailyDialog = new SurpriseRedDailyDialog(this, redpacksList.get(0), 1000);
            dialog = surpriseRedDailyDialog;
        } else {
            RedpackDialog propsGoodDialog = new RedpackDialog(this, redpacksList, 1000);
            dialog = propsGoodDialog;
        }

        dialog.setOnDismissListener(new SpikePresenter(this));
        dialog.show();
        AccountManager.getInstance().getMallService().setDialogLayreVisible(true);
    }

    /**
     * A BaseFragment page can veto finishing by returning false from isCanFinish; in that case the
     * call is silently ignored.
     */
    @Override
    public void finish() {
        Fragment curFragment = getCurFragment();
        if (curFragment != null && curFragment instanceof BaseFragment) {
            if (!((BaseFragment) curFragment).isCanFinish()){
                return;
            }
        }
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        StatisticsManager.getInstance().uploadTimeStatistics("MainActivity_onWindowFocusChanged");
    }

    /**
     * The null check inflates the ViewStub only once, since a ViewStub cannot be inflated a second
     * time. The retry button first re-sends device activation if an earlier upload was flagged as
     * failed, then shows loading and requests tab data again.
     */
    private void inflateErrorView() {
        if (mErrorView == null) {
            mErrorView = (CommonErrorView) mErrorLayoutStub.inflate();
            mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceHelper sp = PreferenceHelper.getDefaultSharedPreference(v.getContext());

                    if (sp.getBoolean("upload_device_activate_fail", false)) {
                        sp.putBoolean("upload_device_activate_fail", false);
                        sp.commit();
                        mAccountService.uploadDeviceActivate();
                    }
                    mErrorView.startLoading();
                    mMainPresener.requestTabData();
                }
            });

        }

    }
}
