/*
 * Hosts the main tabbed screen: a ViewPager of fragments that MainPresenter builds, a tab bar, a
 * startup view and a floating icon, with the presenter constructed with this class as its
 * MainPageView. Startup gates much of the behaviour: until onFinishLaunch sets mIsReady, back
 * presses are ignored, charge dialogs are dropped and guide reward info is only stored. Guide
 * steps travel as sticky GuideStepEvents through two ordered subscribers, the wallpaper guide at
 * priority 79 and then the new-user reward at 75, and either one may cancel and remove the event.
 * Other EventBus subscribers handle permission, wallpaper, eye-protect and charge events, and
 * onDestroy clears all sticky events and resets shared launch state.
 */
package com.quavafen.charge.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.quavafen.charge.R;
import com.quavafen.charge.application.StepGiftApplication;
import com.quavafen.charge.module.charge.ChargeHelperDialog;
import com.quavafen.charge.module.dialog.wallpaper.MyLwp;
import com.quavafen.charge.module.dialog.wallpaper.WallpaperSettingDialog;
import com.quavafen.charge.module.dialog.wallpaper.WallpaperUtils;
import com.quavafen.charge.module.eyeprotect.EyeProtectHelper;
import com.quavafen.charge.module.eyeprotect.EyeProtectWraperActivity;
import com.quavafen.charge.module.lauch.LaunchActivity;
import com.quavafen.charge.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.charge.module.main.bean.MainPageConfig;
import com.quavafen.charge.module.main.bean.MainTabBean;
import com.quavafen.charge.module.main.dialog.ExitDialogAbManager;
import com.quavafen.charge.module.main.view.MainCallback;
import com.quavafen.charge.module.main.view.MainPageView;
import com.quavafen.charge.module.main.view.MainTabView;
import com.quavafen.charge.module.main.view.StartupView;
import com.quavafen.charge.module.main.view.WithdrawTipsView;
import com.quavafen.charge.pullupbgapp.PullUpBgAppUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.event.EyeProtectEvent;
import com.quavafen.stepaward.business.event.AutoPermissionDialogEvent;
import com.quavafen.stepaward.business.event.ChargeStateEvent;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.quavafen.stepaward.business.event.ResumeEvent;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.stepaward.business.event.StickyEvent;
import com.quavafen.stepaward.business.event.TraceableApiEvent;
import com.quavafen.stepaward.business.event.WallpaperEvent;
import com.quavafen.stepaward.business.event.WallpaperJumpEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.net.bean.guide.MaterialJumpBean;
import com.quavafen.stepaward.business.test.TestEventLogger;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.quavafen.stepaward.business.utils.ActivityGuardUtils;
import com.quavafen.stepaward.business.utils.AppLogger;
import com.quavafen.stepaward.business.utils.AppModeUtils;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.GuideAdInstalledAdAppRewardHelper;
import com.obraren.sceneadsdk.jindou_pendant.view.JindouFloatView2;
import com.obraren.sceneadsdk.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbTestManager;
import unnamed.ActivityStyleUtils;
import unnamed.AppStateUtils;
import unnamed.AutoPermissionHelper;
import unnamed.AutoPermissionManager;
import unnamed.ChargingManager;
import unnamed.EventTracker;
import unnamed.GuideManager;
import unnamed.LaunchAdManager;
import unnamed.LockScreenAdManager;
import unnamed.MainPresenter;
import unnamed.PermissionCheckEvent;
import unnamed.PermissionChecker;
import unnamed.PermissionResultEvent;
import unnamed.RedPacketConfig;
import unnamed.SensorsTracker;
import com.obraren.sceneadsdk.wx.WxLoginCallback;
import com.obraren.sceneadsdk.wx.WxLoginListener;
import com.obraren.sceneadsdk.wx.WxUserInfo;

@Route(path = "/main/MainPage")
public class MainActivity extends BaseActivity implements MainCallback, MainPageView {

    /**
     * Target tab id that selectInitialTab uses when no tab name was given; selectTabById treats 0
     * and 31 as the same tab.
     */
    @Autowired(name = TAB_ID_KEY)
    protected int mTabId;
    @Autowired(name = SUB_TAB_ID_KEY)
    protected int mSubTabId;
    /**
     * When non-null, selectInitialTab prefers this over mTabId and then clears it, so a name
     * applies to one selection only.
     */
    @Autowired(name = TAB_NAME_KEY)
    protected String mTabName;

    public static final int INVALID_ID = Integer.MIN_VALUE;


    private static final String TAB_ID_KEY = "tabId";

    private static final String SUB_TAB_ID_KEY = "subTabId";

    private static final String TAB_NAME_KEY = "tabName";


    @BindView(R.id.layout_no_network)
    FrameLayout mErrorLayout;
    @BindView(R.id.layout_loading)
    FrameLayout mLoadingLayout;
    @BindView(R.id.main_fragment_container)
    ViewPager mViewPager;
    @BindView(R.id.container_main)
    ConstraintLayout mRlContainerMain;

    @BindView(R.id.main_tablayout)
    MainTabView mTabView;
    @BindView(R.id.fl_jindou)
    JindouFloatView2 mJindouFloatView;

    @BindView(R.id.activity_main_startupview)
    StartupView mStartupView;

    @BindView(R.id.ll_guide_layout)
    WithdrawTipsView withdrawTipsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean useImmersiveStatusBar() {
        return true;
    }

    private Activity mActivity;

    private MainPresenter mPresenter;
    private boolean mLoadFailed = false;

    /**
     * 当前选中的tab下标
     */
    private int mCurrentTabIndex = 0;
    /**
     * 只在第一次按返回键时尝试展示退出广告
     */
    private boolean mFirstBackPress = true;
    private boolean mWallpaperChecked = false;
    /**
     * Set by onDestroy and by a back press that really exits; showPopup and the permission-check
     * subscriber do nothing once it is true.
     */
    private boolean mDestroying = false;

    /**
     * Becomes true only after a result for request code 110 arrives; the permission-check
     * subscriber shows its toast or forwards a grant only after that.
     */
    private boolean mPermissionRequested = false;

    private boolean mResumedOnce = false;

    /**
     * Created once by loadExitAd and reused on every reload; mExitAdLoaded becomes true on a
     * successful load and is never cleared here, so tryShowExitDialog can show the ad only after
     * that.
     */
    private AdWorker mExitAdLoader;
    private boolean mExitAdLoaded;


    /**
     * Stored by showGuideReward; handleNewUserGuide treats null as reward info that has not
     * arrived yet.
     */
    private GuideRewardInfo mGuideRewardInfo;

    private Context mContext;

    /**
     * Runs the permission check once here, and later resumes repeat it. The startup view is added
     * as a lifecycle observer so it follows this activity's lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mContext = this;
        mActivity = this;
        ActivityStyleUtils.apply(this, false);

        mPermissionHelper = new AutoPermissionHelper(this);
        mPermissionHelper.checkPermission(this);

        getLifecycle().addObserver(mStartupView);

        reportWallpaperState();
    }


    /**
     * Tracks whether the MyLwp live wallpaper is running at launch as one of two launch_state
     * strings. A JSONException is only printed, and the event is still tracked, possibly without
     * that property.
     */
    private void reportWallpaperState() {
        boolean wallpaper = WallpaperUtils.isLiveWallpaperRunning(getApplicationContext(), "com.quavafen.charge.module." +
                "dialog.wallpaper.MyLwp");
        Log.i("KRTAG", "loadWallpaperState: " + wallpaper);
        JSONObject jo = new JSONObject();
        try {
            jo.put("launch_state", wallpaper ? "\u5f00\u542f" : "\u5173\u95ed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(this).track("table_wallpaper_launch", jo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume skips the check because onCreate has just run it; every later resume
        // repeats it.
        if (mResumedOnce) {
            if (null != mPermissionHelper)
                mPermissionHelper.checkPermission(this);
        }
        mResumedOnce = true;

        // Guide float views are shown only after startup has finished and are kept hidden before
        // that. A ResumeEvent is posted on every resume.
        if (mIsReady) {
            GuideAdInstalledAdAppRewardHelper.getInstance(this).autoShowInstalledAppListDialog();
            GuideAdInstalledAdAppRewardHelper.getInstance(this).showFloatViewsLayout();
        } else {
            GuideAdInstalledAdAppRewardHelper.getInstance(this).hideFloatViewLayout();
        }
        EventBus.getDefault().post(new ResumeEvent());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts with loading visible and error hidden; setTabs later hides both or shows the error.
     * The page listener is attached before mPresenter is created, so it guards against a null
     * presenter.
     */
    @Override
    protected void initViews() {
        mContext = this;
        mActivity = this;
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);

        mFragments = new ArrayList();


        if (mViewPager != null) {
            mTabView.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Reports the new position to the presenter, then lets interceptTab and
                // interceptTabById veto it. On a veto it reports mCurrentTabIndex and moves the
                // pager back, which fires this listener again for the old page. Only an accepted
                // page updates mCurrentTabIndex. For example, moving from 0 to 2 with tab 2
                // intercepted reports 2, then 0, and returns the pager to page 0.
                @Override
                public void onPageSelected(int position) {
                    if (mTabView == null) {
                        return;
                    }

                    MainTabBean mainTabBean = mTabView.getTab(position);
                    int tabId = -1;
                    if (mainTabBean != null) {
                        tabId = mainTabBean.getId();
                    }
                    if (mPresenter != null && mainTabBean != null) {
                        mPresenter.onTabSelected(position);
                        withdrawTipsView.updateVisibility(AppStateHolder.tipsState);

                        if (!mPresenter.interceptTab(mainTabBean, MainActivity.this)) {
                            if (!mPresenter.interceptTabById(MainActivity.this, tabId)) {
                                mCurrentTabIndex = position;
                            } else { // 被拦截时退回之前的tab
                                mPresenter.onTabSelected(mCurrentTabIndex);
                                mViewPager.setCurrentItem(mCurrentTabIndex);
                            }
                        } else {
                            mPresenter.onTabSelected(mCurrentTabIndex);
                            mViewPager.setCurrentItem(mCurrentTabIndex);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Must exist before initAppServices, which asks it whether to skip initialisation.
        mPresenter = new MainPresenter(this, this);

        initAppServices();

        mStartupView.setOnFinishLaunchCallback(this);

        registerWxLoginCallback();

        mActivity = this;
        loadExitAd();
    }

    /**
     * Returns early when the presenter says to skip init, in which case no float window,
     * permissions, config, tabs or guide reward are requested here. Otherwise it sets up those
     * services and asks the presenter to load startup config, tabs and guide reward.
     */
    private void initAppServices() {
        if (mPresenter.shouldSkipInit()) {
            return;
        }

        FloatWindowManager.getInstance().init(getApplicationContext());
        PermissionChecker.checkAndRequest(this);

        PullUpBgAppUtils.init(Utils.getApp());

        mPresenter.loadStartupConfig();
        mPresenter.loadTabs();
        mPresenter.loadGuideReward();
        mPresenter.initServices(getApplicationContext());
        // 退出广告AB结果返回后可能需要重新加载广告
        ExitDialogAbManager.getInstance().requestExitAb(this, this::reloadExitAd);
        GuideAdInstalledAdAppRewardHelper.getInstance(this).hideFloatViewLayout();
    }

    /**
     * Called by ExitDialogAbManager with its reload flag; loadExitAd keeps the existing AdWorker
     * and only calls load again.
     */
    private void reloadExitAd(boolean reloadAd) {
        if (reloadAd) {
            loadExitAd();
        }
    }

    /**
     * Creates the worker lazily so that repeated calls share one worker and one listener.
     */
    private void loadExitAd() {
        if (mExitAdLoader == null) {
            mExitAdLoader = new AdWorker(mActivity, "1235");
            mExitAdLoader.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mExitAdLoaded = true;
                    AppLogger.log("ExitDialogAB", "\u9000\u51fa\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f");
                }

                @Override
                public void onAdFailed(String msg) {
                    AppLogger.log("ExitDialogAB", "\u9000\u51fa\u63d2\u5c4f\u52a0\u8f7d\u5931\u8d25, msg = " + msg);
                    if (TestModeChecker.isTestMode()) {
                        ToastUtils.showShort(msg);
                    }
                }

                // Calling the superclass onBackPressed skips this class's override, so closing the
                // ad exits instead of running the fragment and exit-ad checks again.
                @Override
                public void onAdClosed() {
                    // 广告关闭后真正退出
                    MainActivity.super.onBackPressed();
                    SensorsTracker.trackExitApp(true);
                }
            });
        }

        mExitAdLoader.load();
    }

    /**
     * Gives the ad SDK a way to read and obtain WeChat user info. getUserInfo reads the four
     * values cached in SpUtils, and login fetches them through UMShareAPI and caches them so later
     * getUserInfo calls return them.
     */
    private void registerWxLoginCallback() {
        SceneAdSdk.registerWxWebLoginCallback(new WxLoginCallback() {
            @Override
            public WxUserInfo getUserInfo() {
                // 未登录时返回null
                String unionId = SpUtils.getString("name");
                // The cached name, not the union id, decides the logged-in state; an empty name
                // returns null, so the SDK sees no user.
                if (unionId.equals("")) {
                    return null;
                }

                WxUserInfo userInfo = new WxUserInfo();
                userInfo.setUnionId(SpUtils.getString("unionid"));//用户唯一标识
                userInfo.setOpenId(SpUtils.getString("openid"));//普通用户标识
                userInfo.setNickName(SpUtils.getString("name"));//微信名称
                userInfo.setIconUrl(SpUtils.getString("iconurl"));//微信头像地址
                return userInfo;
            }

            @Override
            public void login(final WxLoginListener listener) {
                // 通过友盟获取微信授权信息
                UMShareAPI.get(mContext).getPlatformInfo(mActivity,
                        SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            // Caches all four values before reporting success, keeping getUserInfo
                            // consistent with what the listener receives.
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                Logger.d(map.toString());

                                final String unionid = map.get("unionid");
                                final String openid = map.get("openid");
                                final String name = map.get("name");
                                final String iconurl = map.get("iconurl");

                                SpUtils.putString("unionid", unionid);
                                SpUtils.putString("openid", openid);
                                SpUtils.putString("name", name);
                                SpUtils.putString("iconurl", iconurl);

                                WxUserInfo userInfo = new WxUserInfo();
                                userInfo.setUnionId(unionid);//用户唯一标识
                                userInfo.setOpenId(openid);//普通用户标识
                                userInfo.setNickName(name);//微信名称
                                userInfo.setIconUrl(iconurl);//微信头像地址

                                listener.onLoginSuccess(userInfo);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                ToastUtils.showShort(getString(R.string.toast_wechat_authorization_fail));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }

                        });
            }
        });
    }

    /**
     * Re-selects a tab from mTabName or mTabId when the activity receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectInitialTab();
    }

    private ArrayList<BaseFragment> mFragments;

    private MainSectionsPagerAdapter mPagerAdapter;

    /**
     * With tabs, hides loading and error, rebuilds the fragments and a fresh adapter, then picks
     * the starting tab. With null tabs it marks the load as failed and shows the error layout
     * unless this is a reset, so a failed reset leaves the layouts as they are.
     */
    @Override
    public void setTabs(List<MainTabBean> tabBeans, boolean reSetTabs) {
        if (mViewPager == null) {
            return;
        }

        if (tabBeans != null) {
            mTabView.setTabData(tabBeans);
            mErrorLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);

            mFragments = mPresenter.createFragments(tabBeans);

            mPagerAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
            mPagerAdapter.setFragments(mFragments);

            mTabView.setFragmentAdapter(mPagerAdapter);

            mViewPager.setAdapter(mPagerAdapter);
            // The limit equals the tab count, so every page stays attached and switching tabs does
            // not recreate fragments.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mPagerAdapter.notifyDataSetChanged();

            mTabView.refreshTabs(tabBeans);

            // 只有一个tab时隐藏tab栏
            if (AppModeUtils.isSimpleMode() && tabBeans.size() == 1) {
                mTabView.setVisibility(View.GONE);
            }

            try {
                JSONObject params = new JSONObject();
                // Tracks the first tab's title as the initially clicked tab, matching the
                // onTabSelected(0) call below.
                params.put("ck_name", tabBeans.get(0).getTitle());
                SensorsTracker.track2("ck_Tab", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mPresenter != null) {
                this.mPresenter.onTabSelected(0);
            }

            // 跳过开头需要跳过的tab
            for (MainTabBean bean : tabBeans) {
                if (mPresenter == null || !mPresenter.shouldSkipTab(bean.getId())) {
                    break;
                }

                // Counts the leading tabs that the presenter skips and stops at the first kept
                // one. For example, starting from 0 with ids [5, 7, 9] where only 5 is skipped,
                // the index ends at 1.
                ++mCurrentTabIndex;
            }

            // If every tab is skipped, the index runs past the end and falls back to the first
            // tab.
            if (mCurrentTabIndex >= tabBeans.size()) {
                mCurrentTabIndex = 0;
            }

            // When the presenter reports the AB as abandoned, selection goes to the presenter's
            // default index and to the tab with id 0 (or 31) instead of the computed position.
            if (mPresenter != null) {
                boolean abAbandoned = mPresenter.isAbAbandoned();
                if (mCurrentTabIndex != 0) {
                    mPresenter.onTabSelected(mCurrentTabIndex);
                    if (abAbandoned) {
                        mPresenter.onTabSelected(mPresenter.getDefaultTabIndex());
                        selectTabById(0);
                    } else {
                        mViewPager.setCurrentItem(mCurrentTabIndex);
                    }
                } else {
                    if (abAbandoned) {
                        mPresenter.onTabSelected(mPresenter.getDefaultTabIndex());
                        selectTabById(0);
                    }
                }
            } else {
                mViewPager.setCurrentItem(mCurrentTabIndex);
            }

        } else {
            mLoadFailed = true;
            if (!reSetTabs) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按跳转参数选中tab，优先使用tab名称
     */
    private void selectInitialTab() {
        if (mTabName == null) {
            selectTabById(mTabId);
        } else {
            selectTabByName(mTabName);
            // Cleared after use, so a later onNewIntent falls back to mTabId unless a new name is
            // injected.
            mTabName = null;
        }
    }

    /**
     * Scans the adapter's fragments for a key_tab_id argument equal to id and smooth-scrolls to
     * the first match. Nothing happens before setTabs installs an adapter or when no fragment
     * matches. Bundle.getInt returns 0 for a missing key, so a fragment without that argument
     * matches id 0 and id 31.
     */
    private void selectTabById(final int id) {
        if (mViewPager == null || mPagerAdapter == null) {
            return;
        }

        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getItem(i);
            if (fragment != null && fragment.getArguments() != null) {
                Bundle bundle = fragment.getArguments();
                int tabKey = bundle.getInt("key_tab_id");

                // 0 和 31 视为同一个tab
                if ((tabKey == id) ||
                        (tabKey == 0 && id == 31) ||
                        (id == 0 && tabKey == 31)) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Same scan as selectTabById, but it matches the key_tab_name argument exactly and has no
     * aliasing.
     */
    private void selectTabByName(String name) {
        if (mViewPager == null || mPagerAdapter == null) {
            return;
        }

        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getItem(i);
            if (fragment != null && fragment.getArguments() != null) {
                Bundle bundle = fragment.getArguments();
                String tabName = bundle.getString("key_tab_name");

                if (tabName.equals(name)) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Ignored once the activity is destroying. An enabled config hands the startup dialog to the
     * presenter on the UI thread; a null or disabled config hides the guide instead.
     */
    @Override
    public void showPopup(MainPageConfig mainPageConfig) {
        if (mDestroying) {
            return;
        }

        if (mainPageConfig != null && mainPageConfig.isEnabled()) {
            runOnUiThread(() -> applyStartupState(mainPageConfig));
        } else {
            hideGuide();
        }
    }

    private void applyStartupState(MainPageConfig mainPageConfig) {
        mPresenter.showStartupDialog(mainPageConfig, getSupportFragmentManager());
    }

    /**
     * Posts to the UI thread so it can be called from any thread, then calls setReviewStatus on
     * the startup view.
     */
    @Override
    public void hideGuide() {
        if (mStartupView != null) {
            runOnUiThread(() -> dismissStartup());
        }

    }

    private void dismissStartup() {
        mStartupView.setReviewStatus();
    }

    @Override
    public void showGuideReward(GuideRewardInfo rewardString) {
        mGuideRewardInfo = rewardString;
        // Before startup finishes, the reward info is only stored. handleNewUserGuide reads it
        // when step 100 is posted from onFinishLaunch.
        if (mIsReady) {
            EventBus.getDefault().postSticky(new GuideStepEvent(76));
        }
    }

    /**
     * Being sticky, it also receives the latest GuideStepEvent still held by EventBus when this
     * subscriber registers.
     */
    @Subscribe(priority = 79, sticky = true)
    public void handleFirstWallpaperToCleanGuide(GuideStepEvent event) {

        // Runs before handleNewUserGuide (priority 79 against 75). A step above 79 reaches it, but
        // step 79, posted from onActivityResult with code 999, does not, so that step goes
        // straight on to the lower-priority handler. For example, step 100 from onFinishLaunch passes
        // here, while step 76 from showGuideReward does not.
        if (event.step > 79) {
            // These early returns leave the event untouched, so the lower-priority reward handler
            // still receives it.
            if (WallpaperUtils.isWallpaperGuideDisabled()) {
                return;
            }

            if (ActivityGuardUtils.isRestricted()) {
                return;
            }

            // When the guide is not due and MyLwp is not running, every AB group other than 1
            // consumes the event, and groups 2 and 3 also request wallpaper type 2 or 3. When the
            // guide is due, the wallpaper guide is marked done and the event goes on to the reward
            // handler.
            if (!GuideManager.isGuideDue()) {
                if (!WallpaperUtils.isLiveWallpaperRunning(this, "com.quavafen.charge.module.dialog.wallpaper.MyLwp")
                        && !AbTestManager.getWallpaperGroup().equals("1")) {

                    if (AbTestManager.getWallpaperGroup().equals("2")) {
                        MyLwp.requestWallpaperOfType(mActivity, 2);
                    } else if (AbTestManager.getWallpaperGroup().equals("3")) {
                        MyLwp.requestWallpaperOfType(mActivity, 3);
                    }

                    try {
                        EventBus.getDefault().cancelEventDelivery(event);
                    } catch (EventBusException e) {
                        // Sticky delivery during register cannot be cancelled.
                    }

                    // Removing the sticky copy stops the step from being replayed to a later
                    // registration.
                    EventBus.getDefault().removeStickyEvent(event);
                }
            } else {
                markWallpaperGuideShown();
            }
        }
    }

    /**
     * Shared by the guide-due branch above and by the wallpaper result with request code 999.
     */
    private void markWallpaperGuideShown() {
        GuideManager.markGuidesDone();
        GuideManager.setWallGuideFlag(true);
    }

    /**
     * 老用户按配置的间隔跳转到红包活动：类型2打开链接，否则按链接里的tabId切换tab
     */
    private void showRedPacketJump() {
        // Proceeds only when a jump bean is loaded, its data marks a non-new user, and it carries
        // a jump module.
        if (RedPacketConfig.getInstance().getJumpBean() != null && RedPacketConfig.getInstance().getJumpBean().getData().isNewUser() == false && RedPacketConfig.getInstance().getJumpBean().getData().getJumpModule() != null) {
            long now = System.currentTimeMillis();
            // The interval is compared in milliseconds, and the timestamp is saved before jumping,
            // so even a jump that fails waits a full interval. For example, an interval of 3600000
            // allows the jump once more than one hour has passed.
            if (now - SpUtils.getLong("has_done_one_hundred_red_packet") > RedPacketConfig.getInstance().getJumpInterval()) {
                SpUtils.putLong("has_done_one_hundred_red_packet", now);
                MaterialJumpBean.DataBean.JumpMoudleBean jumpMoudleBean = RedPacketConfig.getInstance().getJumpBean().getData().getJumpModule();

                if (jumpMoudleBean.getJumpType() == 2) {
                    SceneAdSdk.launch(this, jumpMoudleBean.getJumpUrl());
                } else {
                    String jumpUrl = jumpMoudleBean.getJumpUrl();
                    int start = jumpUrl.indexOf("tabId=");
                    // A URL without tabId= ends the method with no jump.
                    if (start < 0) {
                        return;
                    }
                    // Takes everything after "tabId=" up to the next "&" or the end of the URL. For
                    // example, "page?tabId=12" gives "12", which is then selected by id. The value
                    // 604 is matched by tab name instead.
                    String num = jumpUrl.substring(start + 6);
                    int end = num.indexOf('&');
                    if (end >= 0) {
                        num = num.substring(0, end);
                    }
                    LogUtils.loge("lycTag", "\u83b7\u53d6\u7684\u5b57\u7b26\u4e32" + num);
                    if (num.equals("604")) {
                        selectTabByName("\u9886100\u5143");
                    } else {
                        try {
                            // A non-numeric value is only printed, and the tab does not change.
                            int tabint = Integer.parseInt(num);
                            selectTabById(tabint);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }
    }

    /**
     * Runs after the wallpaper handler and only for steps above 75, which covers 76, 79 and 100.
     * With no reward info yet, it consumes and removes the event. With info whose isCheckWatchAd
     * is true, it leaves the event alone. Otherwise it consumes the event and opens the guide
     * reward dialog with the new-user reward.
     */
    @Subscribe(priority = 75, sticky = true)
    public void handleNewUserGuide(GuideStepEvent event) {
        if (event.step > 75) {
            if (ActivityGuardUtils.isRestricted()) {
                return;
            }
            if (mGuideRewardInfo == null || mGuideRewardInfo.isCheckWatchAd()) {
                if (mGuideRewardInfo == null) {
                    try {
                        EventBus.getDefault().cancelEventDelivery(event);
                    } catch (EventBusException e) {
                        // Sticky delivery during register cannot be cancelled.
                    }
                    EventBus.getDefault().removeStickyEvent(event);
                }
            } else {
                try {
                    EventBus.getDefault().cancelEventDelivery(event);
                } catch (EventBusException e) {
                    // Sticky delivery during register cannot be cancelled.
                }
                EventBus.getDefault().removeStickyEvent(event);
                ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialog").withString("reward", mGuideRewardInfo.getNewUserReward()).navigation();
            }
        }
    }

    /**
     * Refreshes the float icon and installs its click handler. FloatWindowManager decides from the
     * captured icon type whether the icon hides after a click, and every click is tracked.
     */
    @Override
    public void showTab(int giftIconIconType) {
        FloatWindowManager floatManager = FloatWindowManager.getInstance();
        mJindouFloatView.refresh();

        mJindouFloatView.setOnClickListener(v -> {
            if (floatManager.handleClick(giftIconIconType)) {
                mJindouFloatView.setVisibility(View.GONE);
            }
            floatManager.trackClick();
        });
    }

    @Override
    public void refreshView() {
        mJindouFloatView.setVisibility(View.GONE);
    }


    /**
     * Guarded so that it runs once per activity instance. It marks the activity ready, runs the
     * red-packet jump, and posts step 100 as a sticky event for both guide handlers. It then
     * records the page view and shows the guide float views. Finally it lets the presenter run its
     * home-ready work and dialogs.
     */
    @Override
    public void onFinishLaunch() {
        if (mIsReady) {
            return;
        }
        mIsReady = true;

        showRedPacketJump();
        EventBus.getDefault().postSticky(new GuideStepEvent(100));

        try {
            JSONObject params = new JSONObject();
            params.put("ck_name", "\u4e3b\u9875\u9762");
            SensorsTracker.track2("page_view", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LaunchAdManager.setLaunchAdFinished(true);

        GuideAdInstalledAdAppRewardHelper.getInstance(this).autoShowInstalledAppListDialog();
        GuideAdInstalledAdAppRewardHelper.getInstance(this).showFloatViewsLayout();

        if (mPresenter != null) {
            mPresenter.onHomeReady();
            mPresenter.showHomeDialogs();
        }
    }

    /**
     * Returns null before setTabs builds the fragments or when mCurrentTabIndex is out of range.
     */
    public BaseFragment getCurrentFragment() {
        return getFragmentAt(mCurrentTabIndex);
    }

    private BaseFragment getFragmentAt(int tabIndex) {
        if (this.mFragments == null || this.mFragments.size() <= 0) {
            return null;
        }

        if (tabIndex < 0 || tabIndex > this.mFragments.size() - 1) {
            return null;
        }

        return this.mFragments.get(tabIndex);
    }

    /**
     * PermissionChecker dispatches the results to handlePermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionChecker.handleResult(this, requestCode, permissions, grantResults,
                this::handlePermissionResult);
    }

    /**
     * Records the granted flag for the storage permissions and for phone state, and phone state
     * also makes the presenter refresh user info. Other permissions only reach TestEventLogger.
     */
    private void handlePermissionResult(String permission, boolean granted) {
        TestEventLogger.record();
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            recordPermissionState("is_storage_permission", granted);
            PermissionChecker.trackPermissionResult(
                    this, "\u8bfb\u5199\u6743\u9650", "\u83b7\u53d6\u6210\u529f");
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            if (mPresenter != null) {
                mPresenter.refreshUserInfo(true);
            }

            recordPermissionState("is_user_permission", granted);

            PermissionChecker.trackPermissionResult(
                    this, "\u7535\u8bdd\u4fe1\u606f", "\u83b7\u53d6\u6210\u529f");
        }
    }

    private void recordPermissionState(String state, boolean granted){
        JSONObject pro = new JSONObject();
        try {
            pro.put(state, granted);
            SensorsTracker.track2("user_permission", pro);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every result is forwarded to UMShareAPI first so WeChat authorization can complete. Code 110
     * comes back from the auto-permission page: OK re-checks permissions and sets the profile
     * flag, while anything else shows a toast and posts a denied PermissionResultEvent. Code 999
     * marks the wallpaper guide as done and posts step 79.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == 110) {
            mPermissionRequested = true;
            boolean positive = resultCode == Activity.RESULT_OK;
            if (positive && null != mPermissionHelper) {
                mPermissionHelper.checkPermission(this);

                SensorsTracker.setProfile("is_allow_t", true, this);
            } else {
                Toast.makeText(this, "\u6743\u9650\u5f00\u542f\u5931\u8d25", Toast.LENGTH_LONG).show();
                PermissionResultEvent permissionResultEvent = new PermissionResultEvent();
                permissionResultEvent.setGranted(positive);
                EventBus.getDefault().post(permissionResultEvent);
            }


        } else if (requestCode == 999) {
            markWallpaperGuideShown();

            EventBus.getDefault().post(new GuideStepEvent(79));
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored until onFinishLaunch has marked the startup as finished.
        if (!mIsReady) {
            return;
        }
        // The current fragment may consume the press first. Otherwise tryShowExitDialog may show
        // the exit ad, whose close handler completes the exit.
        boolean bConsumed = false;
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            bConsumed = currentFragment.onBackPressed();
        }

        if (bConsumed) {
            return;
        }

        if (!tryShowExitDialog()) {
            mDestroying = true;
            super.onBackPressed();


            SensorsTracker.trackExitApp(false);
        }
    }

    /**
     * Only the first back press can show the exit ad, and only when the AB switch is on and the ad
     * has loaded. mFirstBackPress is cleared even when no ad is shown, so later presses skip the
     * ad.
     */
    private boolean tryShowExitDialog() {
        if (ActivityGuardUtils.isRestricted()) {
            return false;
        }

        if (!mFirstBackPress) {
            return false;
        }

        mFirstBackPress = false;


        boolean ab = ExitDialogAbManager.getInstance().getExitEnabled();

        // 命中AB且广告已加载时展示退出插屏
        if (ab && mExitAdLoaded) {
            mExitAdLoader.show();
            return true;
        }

        return false;
    }

    /**
     * Finishes only when the SDK reports an offline logout. Otherwise the activity stays alive
     * and, when there is no current fragment or the fragment agrees, the home screen is opened.
     * Because Activity.onBackPressed ends in finish, an exit normally sends the user home.
     */
    @Override
    public void finish() {
        if (SceneAdSdk.checkUserLogoutOffline()) {
            super.finish();
        } else {
            BaseFragment fragment = getCurrentFragment();
            // 不关闭页面，回到桌面
            if (fragment == null || fragment.shouldGoHome()) {
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(launcherIntent);
            }
        }
    }

    /**
     * onChargeStateEvent uses the next fields to show the dialog for the first event after startup
     * and then only when the charging flag flips.
     */
    private ChargeHelperDialog mChargeDialog;
    /**
     * Set once by onFinishLaunch; it gates back presses, posting of guide rewards, guide float
     * views and charge dialogs.
     */
    private boolean mIsReady;
    private boolean mChargeStateSeen;
    private boolean mLastChargeState;

    private AutoPermissionHelper mPermissionHelper;

    /**
     * Clears every sticky event, not only this activity's. It then resets charging and
     * auto-permission state and sets LaunchActivity.firstCreate back to true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mDestroying = true;

        if (mPermissionHelper != null) {
            mPermissionHelper.setDestroyed(true);
        }

        if (mExitAdLoader != null) {
            mExitAdLoader.destroy();
            mExitAdLoader = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        EventBus.getDefault().removeAllStickyEvents();

        ChargingManager.reset();

        AutoPermissionManager.reset();

        resetLaunchState();
    }

    private void resetLaunchState() {
        LaunchActivity.firstCreate = true;
        LockScreenAdManager.resetInitialized();
    }

    /**
     * The retry view on the error layout asks the presenter to reload.
     */
    @OnClick({R.id.no_network_retry_view})
    public void onClick(View v) {

        if (v.getId() == R.id.no_network_retry_view) {

            if (mPresenter != null) {
                mPresenter.reload(true);
            }

        }
    }

    /**
     * Forwards the event's type and data to the presenter on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepDialogEvent(StepDialogEvent stepEvent) {
        if (mPresenter != null && stepEvent != null) {
            mPresenter.showStepDialog(this, stepEvent.getType(), stepEvent.getData());
        }
    }


    /**
     * Shows the permission dialog and sets the profile value on every event, whereas the
     * eye-protect handler sets its value only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAutoPermissionDialogEvent(AutoPermissionDialogEvent autoPermissionDialogEvent) {
        if (null != autoPermissionDialogEvent && null != mPermissionHelper) {
            mPermissionHelper.showPermissionDialog(this);
            SensorsTracker.setProfile("per_dialog_show_t", "\u798f\u5229\u9875\u8fdb\u5165", MainActivity.this);
        }
    }

    /**
     * Does nothing once the activity is destroying. A grant marks the web page ready and, only
     * after a code-110 result, notifies the helper and posts a granted PermissionResultEvent. A
     * denial shows a toast only after such a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckAutoPermissionEvent(PermissionCheckEvent permissionCheckEvent) {
        if (!mDestroying) {
            if (permissionCheckEvent.isGranted()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AutoPermissionManager.setWebPageReady(true);

                        if (mPermissionRequested) {
                            if (null != mPermissionHelper)
                                mPermissionHelper.onPermissionGranted(MainActivity.this);

                            PermissionResultEvent permissionResultEvent = new PermissionResultEvent();
                            permissionResultEvent.setGranted(true);
                            EventBus.getDefault().post(permissionResultEvent);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPermissionRequested) {
                            Toast.makeText(MainActivity.this, "\u6743\u9650\u5f00\u542f\u5931\u8d25", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

    }

    /**
     * Opens the eye-protect screen with the helper's config when EyeProtectHelper says it should
     * show, then sets the profile value once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEyeProtectWebEvent(EyeProtectEvent eyeProtectEvent) {
        if (null != eyeProtectEvent && EyeProtectHelper.shouldShow(MainActivity.this)) {
            EyeProtectWraperActivity.start(MainActivity.this, EyeProtectHelper.getConfig(MainActivity.this));
            SensorsTracker.setProfileOnce("per_dialog_show_t", "\u798f\u5229\u9875\u8fdb\u5165", MainActivity.this);
        }
    }


    /**
     * Without read-storage permission it only shows a toast; otherwise it shows the wallpaper
     * setting dialog at once with showNow, passing the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(WallpaperJumpEvent wallpaperJumpEvent) {
        Log.i("KRTAG", "onGetStickyEvent: \u6536\u5230\u8df3\u8f6c\u58c1\u7eb8\u4e8b\u4ef6");
        boolean noPermission = PermissionChecker.isDenied(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (noPermission) {
            Toast.makeText(this, "\u8bf7\u5148\u6388\u4e88\u5b58\u50a8\u6743\u9650\u4ee5\u4f7f\u7528\u52a8\u6001\u58c1\u7eb8", Toast.LENGTH_SHORT).show();
        } else {
            new WallpaperSettingDialog(wallpaperJumpEvent.getWhat()).showNow(getSupportFragmentManager(), "KRTAG");
        }
    }

    /**
     * Requests the MyLwp wallpaper of the event's type directly, without the permission check that
     * the jump event performs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(WallpaperEvent wallpaperEvent) {
        Log.i("KRTAG", "onClick: comming.");
        MyLwp.requestWallpaperOfType(this, wallpaperEvent.getWhat());
    }

    /**
     * Forwards the success flag to web pages as the string true or false under
     * AppDynWallpaperSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickySuccess(StickyEvent stickyEvent) {
        if (stickyEvent.isSuccess()) {
            SceneAdSdk.notifyWebPageMessage("AppDynWallpaperSetting", "true");
        } else {
            SceneAdSdk.notifyWebPageMessage("AppDynWallpaperSetting", "false");
        }
    }

    /**
     * Uses the default posting thread mode. It refreshes user info and re-initialises the float
     * window unless that window is disabled or the activity is restricted.
     */
    @Subscribe
    public void onTraceableApiCallbackEvent(TraceableApiEvent event) {
        if (mPresenter != null) {
            mPresenter.refreshUserInfo(true);
        }

        if (!AppStateUtils.isFloatWindowDisabled() && !ActivityGuardUtils.isRestricted()) {
            FloatWindowManager.getInstance().init(this);
        }
    }

    /**
     * 充电状态变化时弹出充电提示框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeStateEvent(ChargeStateEvent chargeStateEvent) {

        if (!"18126".equals("18126")) {
            return;
        }

        // Events that arrive before startup or while the app is in the background are dropped, not
        // queued, so the first event that passes these checks sets the baseline.
        if (!mIsReady) {
            return;
        }

        if (StepGiftApplication.isInBackground()) {
            return;
        }

        // The first accepted event always shows the dialog and records its state; later events
        // show it only when charging flips. For example, charging true, true, false shows the
        // dialog for the first and third events.
        if (mChargeStateSeen == false) {
            mLastChargeState = chargeStateEvent.charging;
            mChargeStateSeen = true;

            showChargeDialog(chargeStateEvent);

            return;
        }

        if (mLastChargeState != chargeStateEvent.charging) {
            mLastChargeState = chargeStateEvent.charging;

            showChargeDialog(chargeStateEvent);
        }
    }

    /**
     * Dismisses and drops any previous dialog so only one is shown. It then fills the new dialog
     * with the charging flag and level and tracks the display under one of two labels chosen by
     * the flag.
     */
    private void showChargeDialog(ChargeStateEvent chargeStateEvent) {

        if (mChargeDialog != null) {
            if (mChargeDialog.isShowing()) {
                mChargeDialog.dismiss();
            }

            mChargeDialog = null;
        }

        mChargeDialog = new ChargeHelperDialog(MainActivity.this);
        mChargeDialog.show();
        mChargeDialog.showChargeState(chargeStateEvent.charging, chargeStateEvent.level);

        if (chargeStateEvent.charging) {
            SensorsTracker.trackChargeWindow("\u5145\u7535", "\u5c55\u793a");
        } else {
            SensorsTracker.trackChargeWindow("\u62d4\u7535", "\u5c55\u793a");
        }
    }
}
