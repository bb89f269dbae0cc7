/*
 * Hosts an H5 page in a pull-to-refresh WebView whose behaviour is set by router-injected extras
 * such as URL, title, full screen, POST data and back handling. onCreate wires the views, the JS
 * bridge and the WebView clients in a fixed order and then calls loadUrl. loadUrl resets the
 * package-visible flags hasError and loadSuccess, shows the loading page, arms a 30-second timeout
 * and sends the page as GET or POST with optional phead data. The page's script, through the
 * WebViewCallback methods, can toggle refresh, back takeover, resume/pause callbacks, action-bar
 * buttons, payments and tip overlays. File chooser requests are answered through a photo dialog
 * and camera or gallery intents. onDestroy tears everything down in one place.
 */
package com.obraren.vipgift.web;

import com.obraren.vipgift.business.net.HostManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareAPI;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.dialog.PhotoDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.pay.PayHandler;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AndroidBug5497Workaround;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.view.AdDialogView;
import com.obraren.vipgift.business.view.CommonActionBar;
import com.obraren.vipgift.business.view.CommonCoveredActionBar;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonGuideView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.business.view.CommonPullToRefreshWebView;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.business.web.BaseWebInterface;
import com.obraren.vipgift.business.web.WebViewCallback;
import com.obraren.vipgift.business.web.WebViewCallbacks;
import com.obraren.vipgift.business.web.WebViewHelper;
import com.obraren.vipgift.business.web.actionbarbutton.data.ActionBarButtonList;
import com.obraren.vipgift.business.web.actionbarbutton.view.ActionBarMenuController;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AgreementUrlProvider;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.ProductConfig;
import unnamed.ThreadUtils;
import unnamed.WebViewAutoAdapter;

/**
 * 该Activity实现了一个完整的WebViewActivity的基础架构和基础功能:
 * 刷新、特定错误处理、JSSDK交互、Title等
 * <p>
 * 如需要显示Actionbar，请使用{@link CommonActionBar}
 */
@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseLoadingActivity implements WebViewCallback, WebViewCallbacks.ClientCallback {

    /**
     * Request codes for gallery pick and camera capture. onActivityResult treats both alike and
     * hands RESULT_OK data to ImageResultRunnable on a worker thread.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10000;
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 10001;

    //是否打印log
    final boolean DEBUG = DebugFlags.isDebug();
    /**
     * Simple name of the runtime class, so a subclass gets its own tag; onDestroy uses it as the
     * key for clearing pending LayerManager request tasks.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * 30 * 1000 = 30000 ms; loadUrl removes and reposts timeoutRunnable with this delay on every
     * load, so each reload restarts the full window.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;

    /**
     * 是否隐藏标题栏下划线
     */
    @Autowired
    protected boolean hideLine;

    /**
     * 标题行显示文字
     */
    @Autowired
    protected String title;

    /**
     * h5url
     */
    @Autowired(name = "htmlUrl")
    protected String url;

    /**
     * 是否带phead信息,默认true
     */
    @Autowired
    protected boolean withHead = true;

    /**
     * 是否使用post方式进行请求
     */
    @Autowired
    protected boolean usePost;

    /**
     * post请求时的数据
     */
    @Autowired
    protected String postData;

    /**
     * 是否需要控制页面返回（是否需要覆盖返回键）
     */
    @Autowired
    protected boolean takeOverBackPressed;


    /**
     * 是否需要在onResume和onPause回调js
     */
    @Autowired
    protected boolean callbackWhenResumAndPause;

    /**
     * 当登录状态变化时是否重新加载当前界面
     */
    @Autowired
    protected boolean whenLoginReloadPage;

    /**
     * 是否全屏,包括没有标题栏，statusbar是透明的
     */
    @Autowired
    protected boolean isFullScreen;


    /**
     * 是否显示除Webview外的顶部标题栏
     */
    @Autowired
    protected boolean showTitle;

    /**
     * 是否控制Webview 返回（按照webview回退机制,参见WebView.canGoBack）
     */
    @Autowired
    protected boolean controlPageBack;

    /**
     * 当登录时是否重新加载页面
     */
    @Autowired
    protected boolean reloadWhenLogin;

    /**
     * 当退出时是否重新加载页面
     */
    @Autowired
    protected boolean reloadWhenLogout;

    @Autowired
    protected int pushId;

    /**
     * 需要注入的js
     */
    @Autowired
    protected String injectJS;

    /**
     * 统计跳转路径使用
     */
    @Autowired
    protected String pathId;

    /**
     * 是否零元购页面
     */
    @Autowired
    protected boolean isZeroBuy;

    /*
     *Webview相关
     */
    private BaseWebView contentWebView;
    /**
     * JS bridge object; loadUrl returns early while it is null, so initWebViewInterface must have
     * run before the first load.
     */
    BaseWebInterface webAppInterface;

    /*
     * 列表Empty/Error和刷新用View
     */
    CommonActionBar mActionBar;
    private CommonErrorView noDataView;
    private CommonPageLoading pageLoading;
    /**
     * Wrapper around contentWebView. Its refreshable view is the BaseWebView itself, and its
     * on-screen position is what getWebViewLocationOnScreen reports.
     */
    private CommonPullToRefreshWebView pullToRefreshWebView;

    // 广告容器
    private FeedAdContainerView mFlAdContainer;

    /**
     * 用于弹出拍照或从相册选择的选项窗
     */
    PhotoDialog mPhotoDialog;
    /*
     *照片相关
     */
    ValueCallback<Uri> mUploadMsg;                  //低版本openFileChooser回调的uri
    ValueCallback<Uri[]> mUploadMsg5Plus;           //showFileChooser回调的uri数组
    /**
     * Reset to false on every showPhotoDialog call; the dismiss listener reads it to tell a
     * cancelled dialog from one where camera or gallery was picked.
     */
    private boolean mPhotoChosen;                   //弹窗中是否已选择拍照或相册
    File outPutImageFile;

    /**
     * Injected by the router and returned unchanged by getPushArriveId.
     */
    @Autowired
    protected String pushArriveId;

    /**
     * Created lazily on the first setActionButtons call and cleaned in onDestroy.
     */
    private ActionBarMenuController mActionBarMenuController;

    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    /**
     * Main-looper handler that schedules both the load timeout and the delayed progress-bar hide;
     * onDestroy removes both callbacks and nulls it, which is why callers null-check it.
     */
    Handler handler;
    Runnable timeoutRunnable;
    private Runnable mProgressRunnable;
    /**
     * Null until createCoveredActionBarLayout inflates its stub; setActionButtons and
     * refreshStatusBar prefer it over mActionBar while it is visible.
     */
    CommonCoveredActionBar mCoveredActionBar;

     /**
      * hasError and loadSuccess are reset by every loadUrl. Back handling hands the key to the
      * page only when loadSuccess is true and hasError is false, and reFreshData reloads the whole
      * URL instead of calling the page's refresh() while hasError is set.
      */
     boolean hasError = false, loadSuccess = false, timeout = false, mIsGotoChasePic;
     boolean isFirstLoad = true;
     ProgressBar mProgressBar;

    /**
     * Taken from SystemClock.elapsedRealtime, so the duration reported in onDestroy ignores
     * wall-clock changes; e.g. start 1000 and destroy at 61000 report 60000 ms.
     */
    private long mAdSdkStatisticStartTime;// 进入h5页面的时间戳

    private boolean mIsUploadAdSdkStatistic;// 标识是否要上报h5页面浏览时长的统计到广告sdk中
    private boolean mHasUploadedStatistic;// 标识是否已上报进入h5页面的统计到广告sdk中，一个界面只上报一次

    /**
     * 能量倒计时提示
     */
    private View mEnergyCountdownTip;

    /**
     * 能量关闭提示
     */
    View mEnergyCountdownCloseTip;

    /**
     * Order matters: requestWindowFeature must come before setContentView, the handler and
     * runnables must exist before loadUrl arms the timeout, and initView must create the WebView
     * and bridge or loadUrl returns without loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        refreshStatusBar();
        setContentView(R.layout.web_activity_common_webview);

        // Registers handleLoginEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Kept so onDestroy can call clean() on it.
        mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this);
        handler = new Handler(Looper.getMainLooper());
        initTimeoutRunable();
        initProgressRunnable();
        initView();
        // checkUrlHost may rewrite url in debug builds, so it has to run before initView and
        // loadUrl read the url.
        checkUrlHost();
        loadUrl();

        // Records the page-view start with the possibly rewritten url; a JSONException only skips
        // the event and does not affect loading.
        try {
            JSONObject param = new JSONObject();
            param.put("$title", title);
            param.put("$url", url);
            SensorsDataAPI.sharedInstance().track("pageview_start",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Release builds only report an error_collect event when the url still contains the test host.
     * Debug builds swap the host to match the selected server, then toast the host part if the url
     * still lacks the expected host.
     */
    private void checkUrlHost() {
        if(!DebugFlags.isDebug()){
            if(url.contains(HostManager.TEST_HOST)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$title",title);
                    jsonObject.put("$url",url);
                    jsonObject.put(StatisticsKeys.SOURCE_PATH,pathId);
                    jsonObject.put("error_type","配置h5测试域名");
                    SensorsDataAPI.sharedInstance().track("error_collect",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        //debug包下按当前服务器替换url的host
        if (DebugFlags.isDebug()) {
            //判断pre服是否开启
            if(AccountTokenHelper.isPreServerAddress()){
                // Pre server: the normal data address is replaced by the pre host. Dev server: the
                // test host is replaced by the dev host. Other server modes leave url as is.
                url = url.replace(ProductConfig.NORMAL_DATA_SERVER_ADDRESS, HostManager.PRE_HOST);
            }else if(AccountTokenHelper.isDevServerAddress()){
                url = url.replace(HostManager.TEST_HOST, HostManager.DEV_HOST);
            }

            //取出当前应使用的host
            String checkUrlHost = AccountTokenHelper.getHost(DebugFlags.isDebug());
            //url是否已经包含该host
            boolean contains = url.contains(checkUrlHost);

            if (!contains) {
                int httpIndex = url.indexOf("://");
                int hostEndIndex = url.indexOf("/", httpIndex + 3);
                ToastUtils.showSingleToast(this,"请检查域名：" + url.substring(httpIndex+3,hostEndIndex));

            }
        }
    }

    /**
     * Builds the screen in dependency order: status fade, action bar and title visibility, error
     * and loading views, the pull-to-refresh wrapper, then WebView settings, the JS bridge, the
     * clients and the download listener.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        initFadeStatus();
        mFlAdContainer = findViewById(R.id.ad_container_view);
        mActionBar = this.findViewById(R.id.actionbar);
        View title_bar_under_line = findViewById(R.id.title_bar_under_line);
        if(hideLine){
            title_bar_under_line.setVisibility(View.INVISIBLE);
        }else{
            title_bar_under_line.setVisibility(View.VISIBLE);
        }
        mActionBar.setTitle(title);
        mActionBar.setBackButtonOnClickListener(new CommonWebViewActivity$1(this));

        // A non-empty title forces showTitle on, so a caller passing only a title still gets the
        // bar unless isFullScreen is set.
        if (!TextUtils.isEmpty(title)) {
            //如果含有标题,showTitle为true
            showTitle = true;
        }

        //是否显示标题,全屏时不论showTitle是否true,隐藏标题
        if (isFullScreen) {
            hideTitle();
            //如果是全屏状态,隐藏渐变色的view
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showTitle) {
                showTitle();
            } else {
                hideTitle();
            }
        }

        noDataView = this.findViewById(R.id.no_data_view);
        noDataView.setRefrshBtClickListner(new CommonWebViewActivity$2(this));
        pageLoading = this.findViewById(R.id.page_loading);
        pullToRefreshWebView = (CommonPullToRefreshWebView) this.findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; the page can turn it on later through
        // enablePullToRefresh.
        enablePullToRefresh(false);
        pullToRefreshWebView.setOnRefreshListener(() -> reFreshData());
        contentWebView = (BaseWebView) pullToRefreshWebView.getRefreshableView();
        contentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Uses the url after checkUrlHost has possibly rewritten its host.
        WebViewAutoAdapter.getInstance().autoAdaptationWebView(contentWebView, url);
        // The bridge must exist before loadUrl runs, because loadUrl returns early while
        // webAppInterface is null.
        initWebViewInterface();
        //设置Webview拥有完全的功能
        WebViewHelper.setFullFunctionForWebView(getApplicationContext(), contentWebView, DEBUG);

        CommonWebChromeClient chromeClient = new CommonWebChromeClient(this, this);
        contentWebView.setWebChromeClient(chromeClient);
        contentWebView.setWebViewClient(new CommonWebViewClient(this));

        contentWebView.setDownloadListener(new WebDownloadListener(this));

        mProgressBar = this.findViewById(R.id.common_webview_progressBar);

    }

    /**
     * Same decision chain as onBackPressed, but without the ad dialog and guide checks, and it
     * ends in finish() rather than the default back behaviour. Order: page onBackPressed() when
     * taken over and loaded cleanly, then the zero-buy privilege dialog when qualified, then
     * WebView history if controlPageBack.
     */
    final void clickBackBtn() {

        //处理是否需要生效
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            //如果接管了返回事件,并且页面加载正常(未失败),执行js回调
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onBackPressed()");
        } else if (isZeroBuy && (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(this) ||
                AppConfigManager.getInstance().getNewUserSeckillQualification())) {
            AccountManager.getInstance().getMallService().showZeroBuyPrivilegeDialog(this);
        } else {
            if (controlPageBack) {
                //如果需要控制回退,并且可以回退
                if (contentWebView.canGoBack()) {
                    //webview返回
                    contentWebView.goBack();
                } else {
                    //finish当前Activity
                    finish();
                }
            } else {
                //如果不需要控制回退,直接finish
                finish();
            }
        }
    }

    @Override
    public String getWebviewTitle() {
        return title;
    }

    @Override
    public String getPathId() {
        return pathId;
    }

    protected void showRefreshWebView() {
        ViewUtils.showView(pullToRefreshWebView);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hideView(pullToRefreshWebView);
    }

    /**
     * mIsUploadAdSdkStatistic can be switched repeatedly and decides whether onDestroy reports the
     * hide event. The show event and start time are recorded only on the first enable, so
     * disabling and re-enabling keeps the original start time.
     */
    @Override
    public void enableUploadAdSdkStatistic(boolean isUpload) {
        mIsUploadAdSdkStatistic = isUpload;

        if (isUpload && !mHasUploadedStatistic) {
            mHasUploadedStatistic = true;
            mAdSdkStatisticStartTime = SystemClock.elapsedRealtime();
            SceneAdSdk.pageShowStatistic(title);
        }
    }

    /**
     * Type 1 adds the wrap-content countdown tip and type 3 the full-size close tip to the content
     * view of the current top activity, which need not be this one. Types 2 and 4 hide them, and
     * any other value hides both. Hiding uses GONE and never removes the views.
     */
    @Override
    public void updateTipStatus(int type) {
        switch (type) {
            case 1:
                try {
                    Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    View mainView = topActivity.findViewById(android.R.id.content);
                    if (mainView instanceof ViewGroup) {
                        mEnergyCountdownTip = View.inflate(this, R.layout.business_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) mainView).addView(mEnergyCountdownTip, lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (mEnergyCountdownTip != null) {
                    mEnergyCountdownTip.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    View mainView = topActivity.findViewById(android.R.id.content);
                    if (mainView instanceof ViewGroup) {
                        mEnergyCountdownCloseTip = View.inflate(this, R.layout.business_common_energy_close_tip_layout, null);
                        // Tapping the close tip hides it through CommonWebViewActivity$7.
                        mEnergyCountdownCloseTip.setOnClickListener(new CommonWebViewActivity$7(this));
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) mainView).addView(mEnergyCountdownCloseTip, lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (mEnergyCountdownCloseTip != null) {
                    mEnergyCountdownCloseTip.setVisibility(View.GONE);
                }
                break;
            default:
                if (mEnergyCountdownTip != null) {
                    mEnergyCountdownTip.setVisibility(View.GONE);
                }
                if (mEnergyCountdownCloseTip != null) {
                    mEnergyCountdownCloseTip.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when the wrapper does not exist yet; otherwise getLocationOnScreen
        // fills x and y into this array.
        int[] result = {0, 0};
        if (pullToRefreshWebView == null) {
            return result;
        }

        pullToRefreshWebView.getLocationOnScreen(result);
        return result;
    }

    @Override
    public String getPushArriveId() {
        return pushArriveId;
    }

    /**
     * 作用：更新CoveredActionBar
     */
    @Override
    public void updateCoveredActionBar(JSONObject data) {
        // Inflates the covered bar on first use, so the page may call this at any time without
        // preparing it.
        createCoveredActionBarLayout();
        mCoveredActionBar.updateCoveredActionBarInfo(data);
    }


    /**
     * 刷新进度条
     */
    final void refreshProgess(int newProgress) {
        // At 100 or more the bar is hidden 300 ms later through mProgressRunnable. Below 100 a
        // pending hide is cancelled and the bar is shown again, so a new load starting within
        // those 300 ms keeps the bar visible.
        mProgressBar.setProgress(newProgress);
        //维护进度条
        if (newProgress >= 100) {
            //加载完成,延迟移除掉进度条
            if (handler != null && mProgressRunnable != null) {
                handler.postDelayed(mProgressRunnable, 300);
            }
        } else {
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(mProgressRunnable);
            }
            ViewUtils.showView(mProgressBar);
        }
    }

    private void initFadeStatus() {
        View view = findViewById(R.id.common_webview_fade_status);
        StatusBarUtils2.setFadeStatusBarHeight(getApplicationContext(), view);
    }

    /**
     * With an error, a pull reloads the whole URL and logs a drop-down refresh event. Otherwise
     * the page's refresh() is called and the spinner stays until onRefreshComplete is called.
     */
    final void reFreshData() {
        if (contentWebView == null) {
            return;
        }
        if (hasError) {
            loadUrl();
            JSONObject obj = new JSONObject();
            try {
                obj.put(StatisticsKeys.VIEW_PAGE_TAB_ID, "WebViewActivity");
                obj.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
                obj.put(StatisticsKeys.SOURCE_PATH, pathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, obj);
        } else {
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:refresh()");
        }
    }

    private void initWebViewInterface() {
        // Without a WebView no bridge is created, which also leaves every later loadUrl call a
        // no-op.
        if (contentWebView == null) {
            return;
        }
        //添加JS交互Interface
        webAppInterface = new BaseWebInterface(this, contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    private void initTimeoutRunable() {
        // Kept as fields so the handler can cancel these exact instances in loadUrl,
        // refreshProgess and onDestroy.
        timeoutRunnable = new LoadTimeoutRunnable(this);
    }

    private void initProgressRunnable() {
        mProgressRunnable = new HideProgressRunnable(this);
    }

    /**
     * Resets state before every load. Flags are cleared, the loading page is shown, the refresh
     * spinner is stopped, the error view is hidden, the title is shown unless in full screen, the
     * WebView is hidden and the timeout is restarted.
     */
    final void loadUrl() {
        if (contentWebView == null || webAppInterface == null) {
            return;
        }
        loadSuccess = false;
        hasError = false;
        showLoadingPage();
        onRefreshComplete();
        //重新加载时需要重置，隐藏错误信息
        hideNoDataView();
        if (!isFullScreen) {
            //加载时需要展示标题，非全屏状态
            showTitle();
        }
        hideContentView();
        if (handler != null && timeoutRunnable != null) {
            // Removing first keeps only one pending timeout however often reload is called.
            handler.removeCallbacks(timeoutRunnable);
            //30秒后超时
            handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        }

        try {
            JSONObject pheadObject = new JSONObject();
            HashMap<String, String> map = new HashMap<>();
            // Without withHead no phead is added to either the JSON body or the header map.
            if (withHead) {
                pheadObject.put("phead", AccountTokenHelper.getPheadJson(getApplicationContext()));
                map.put("phead", AccountTokenHelper.getPheadJson(getApplicationContext()).toString());
            }
            //此判断是为了防止空指针的报错
            if (postData != null && !TextUtils.isEmpty(postData)) {
                JSONObject paramsObject = new JSONObject(postData);
                Iterator<String> iterator = paramsObject.keys();
                //把postData中的数据合并进请求数据
                while (iterator.hasNext()) {
                    String nextKey = iterator.next();
                    Object nextObject = paramsObject.get(nextKey);
                    pheadObject.put(nextKey, nextObject);
                }

            }
            // POST sends the merged JSON body. GET never sends postData fields, only phead as a
            // request header taken from map.
            if (usePost) {
                WebViewHelper.postUrlData(contentWebView, url, pheadObject);
            } else {
                String postStr = pheadObject.toString();
                LogUtils2.cptLog("url="+url);
                // postStr is "{}" only when neither phead nor postData added anything, and then
                // the plain url is loaded without extra headers.
                if (TextUtils.isEmpty(postStr) || postStr.equals("{}")) {
                    contentWebView.loadUrl(url);
                } else {
                    //phead通过请求头传递
                    contentWebView.loadUrl(url, map);
                }
            }
        } catch (Exception e) {
            // Any exception, such as postData that is not valid JSON, skips loading while the
            // timeout armed above stays pending.
            e.printStackTrace();
        }
    }


    final void showContentView() {
        ViewUtils.showView(contentWebView);
    }

    final void hideContentView() {
        ViewUtils.hideView(contentWebView);
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.showView(pageLoading);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hideView(pageLoading);
    }

    final void showNoDataView() {
        ViewUtils.showView(noDataView);
    }

    final void hideNoDataView() {
        ViewUtils.hideView(noDataView);
    }

    private void showTitle() {
        ViewUtils.showView(mActionBar);
    }

    private void hideTitle() {
        ViewUtils.hideView(mActionBar);
    }

    /**
     * 是否允许下拉刷新
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setRefreshEnabled(enable);
        }
    }

    /**
     * 是否允许下拉自动刷新
     */
    @Override
    public void enablePullToAutoRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnablePullToAutoRefresh(enable);
        }
    }

    /**
     * 是否登录时重新加载界面
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Overrides the injected flag that handleLoginEvent reads.
        whenLoginReloadPage = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Once enabled, back presses reach the page only while loadSuccess is true and hasError is
        // false.
        takeOverBackPressed = enable;
    }

    /**
     * 模拟下拉刷新操作
     */
    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setRefreshing(true);
        }
    }

    /**
     * 结束刷新状态
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setActionButtons(final String buttonsString) {

        // Buttons sent after destruction are ignored.
        if (isDestroy) {
            return;
        }

        if (mActionBarMenuController == null) {
            mActionBarMenuController = new ActionBarMenuController(getApplicationContext());
        }

        //使用fastjson进行转换处理
        final ActionBarButtonList actionBarButtonList = JSON.parseObject(buttonsString, ActionBarButtonList.class);

        // Buttons go into whichever bar is on screen: the covered bar when inflated and visible,
        // otherwise the standard action bar.
        if (mCoveredActionBar != null && mCoveredActionBar.getVisibility() == View.VISIBLE) {
            mActionBarMenuController.setButtons(actionBarButtonList, mCoveredActionBar.getMenuContainer(), contentWebView);
        } else {
            mActionBarMenuController.setButtons(actionBarButtonList, mActionBar.getMenuContainer(), contentWebView);
        }

    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public void payByWeixin(AppWXPayBean appWXPayBean) {
        // The result's first element is spliced into a call to the page's onAppPayResult; e.g.
        // first = 1 runs javascript:onAppPayResult(1). Alipay results below use the same call.
        PayHandler.handleWXPay(this, appWXPayBean, result -> WebViewHelper.evaluateJavascript(contentWebView, "javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    public void payByAlipay(String payResult) {
        PayHandler.handleAliPay(this, payResult, result -> WebViewHelper.evaluateJavascript(contentWebView, "javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page gets onResume() only when the extra or enableOnResumeOnPause turned this on;
        // the status bar settings are reapplied on every resume.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onResume()");
        }

        refreshStatusBar();
    }

    private void refreshStatusBar() {
        StatusBarUtils.setTranslate(this, isFullScreen);
        // The covered bar updates its own status-bar state only while it is visible.
        if (mCoveredActionBar != null && mCoveredActionBar.getVisibility() == View.VISIBLE) {
            mCoveredActionBar.updateStatusBarTranslate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onPause()");
        }
    }

    /**
     * Overlays come first: an ad dialog tagged with its class name may consume the key, and a
     * guide view is hidden with no further action. After that it follows clickBackBtn's chain but
     * falls back to the default back behaviour instead of finish().
     */
    @Override
    public void onBackPressed() {
        View contentView = findViewById(android.R.id.content);
        AdDialogView adDialogView = contentView.findViewWithTag(AdDialogView.class.getName());
        if (adDialogView != null && adDialogView.onBackPressed()) {
            // 广告弹窗已处理返回键
            return;
        }

        CommonGuideView commonGuideView = contentView.findViewWithTag(CommonGuideView.class.getName());
        if (commonGuideView != null) {
            commonGuideView.hide(false);
            return;
        }

        //处理是否需要生效
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            //如果接管了返回事件,并且页面加载正常(未失败),执行js回调
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onBackPressed()");
        } else if (isZeroBuy && (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(this) ||
                AppConfigManager.getInstance().getNewUserSeckillQualification())) {
            AccountManager.getInstance().getMallService().showZeroBuyPrivilegeDialog(this);
        } else {
            if (controlPageBack) {
                //如果需要控制回退,并且可以回退
                if (contentWebView.canGoBack()) {
                    //webview返回
                    contentWebView.goBack();
                } else {
                    //finish当前Activity
                    super.onBackPressed();
                }
            } else {
                //如果不需要控制回退,直接finish
                super.onBackPressed();
            }
        }
    }

    /**
     * Whichever of this and onDestroy runs first destroys the WebView and nulls the field, so the
     * other one skips it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    /**
     * The dialog and its listeners are built once and reused. mPhotoChosen is reset before each
     * show so the dismiss listener can tell a cancel from a choice.
     */
    private void showPhotoDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog(getActivity());
            mPhotoDialog.setCancelable(true);
            mPhotoDialog.setItemText(getString(R.string.info_update_take_photo), getString(R.string.info_update_from_gallery));
            mPhotoDialog.setListener(data -> {
                mPhotoChosen = true;
                switch (data) {
                    case PhotoDialog.CHOICE_CAMERA:
                        getImageFromCamera();
                        break;
                    case PhotoDialog.CHOICE_PHOTO:
                        getImageFromAlbum();
                        break;
                    default:
                        break;
                }
            });

            // The loading page covers the WebView while the dialog is open and is hidden again on
            // dismiss.
            mPhotoDialog.setOnShowListener(dialog -> {
                showLoadingPage();
            });

            mPhotoDialog.setOnDismissListener(dialog -> {
                hideLoadingPage();

                //如果没有选择照片，取消处理
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(null);
                }
                // When camera or gallery was chosen, the array callback is kept for
                // onActivityResult to answer; only a plain cancel answers it with null here and
                // clears it.
                if (!mPhotoChosen && mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(null);
                    mUploadMsg5Plus = null;
                }
            });
        }
        mPhotoChosen = false;
        mPhotoDialog.show();
    }

    protected void getImageFromAlbum() {

        Intent intent = new Intent();
        // 指定操作类型
        intent.setAction("android.intent.action.PICK");
        // Picks from external image content; the result returns under REQUEST_CODE_PICK_IMAGE.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //选择照片
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    protected void getImageFromCamera() {
        // Requests the camera permission group; the rationale callback always asks again, and
        // CameraPermissionCallback handles the grant or denial.
        PermissionUtils.permission("android.permission-group.CAMERA")
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new CameraPermissionCallback(this))
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only image results with RESULT_OK go to the worker thread. A cancelled result from any
        // request answers both pending chooser callbacks with null without clearing them.
        if ((requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_CAPTURE_CAMERA) && resultCode == RESULT_OK) {
            //在工作线程处理选择的图片
            ThreadUtils.runInGlobalWorkThread(new ImageResultRunnable(this, requestCode, data));
        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(null);
                }
                if (mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(null);
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending layer requests registered under this activity's TAG.
        LayerManager.getInstance(CommonWebViewActivity.this).clearRequestTask(TAG);
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // The title fallback reads the WebView's title, so this report has to run before the
        // WebView is destroyed below.
        if (mIsUploadAdSdkStatistic) {
            SceneAdSdk.pageHideStatistic(TextUtils.isEmpty(title) ? contentWebView.getTitle() : title, SystemClock.elapsedRealtime() - mAdSdkStatisticStartTime);
        }
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }
        if (noDataView != null) {
            noDataView.setRefrshBtClickListner(null);
            noDataView = null;
        }
        if (handler != null) {
            // Removing both callbacks stops the timeout and the progress hide from running after
            // the activity is gone.
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(mProgressRunnable);
            handler = null;
        }
        timeoutRunnable = null;
        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.clean();
            mAndroidBug5497Workaround = null;
        }

        if (mActionBarMenuController != null) {
            mActionBarMenuController.clean();
            mActionBarMenuController = null;
        }

        // Leaving a withdraw page while the withdraw-guide qualification holds triggers a new
        // qualification query with a null callback.
        if (AppConfigManager.getInstance().getWithdrawGuideQualification() && AgreementUrlProvider.isWithdrawPage(url)) {
            AccountManager.getInstance().getAccountProvider().getQualification(null);
        }

        mEnergyCountdownTip = null;
        mEnergyCountdownCloseTip = null;

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stores the single-uri callback before opening the dialog; the dismiss listener and
        // onActivityResult answer it.
        mUploadMsg = uploadMsg;
        showPhotoDialog();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        // Stores the array callback; the dismiss listener clears it only when nothing was chosen.
        mUploadMsg5Plus = filePathCallback;
        showPhotoDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // Delivered on the main thread; events after destroy are ignored.
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            // Event codes 3, 4 and 6 reload the page only when whenLoginReloadPage is set; codes
            // 1, 2 and any other value do nothing.
            case 3:
                if (whenLoginReloadPage) {
                    reload();
                }

                break;
            case 4:

                if (whenLoginReloadPage) {
                    reload();
                }

                break;
            case 6:

                if (whenLoginReloadPage) {
                    reload();
                }

                break;
            case 1:
            case 2:
            default:

                break;
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return !isFullScreen;
    }

    private void createCoveredActionBarLayout() {
        // ViewStub.inflate may be called only once; the null check guarantees that, and the
        // covered bar's buttons, title callback and scroll callback are wired only on first
        // inflation.
        if (mCoveredActionBar == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_covered_actionbar_layout);
            viewStub.inflate();
            mCoveredActionBar = (CommonCoveredActionBar) findViewById(R.id.covered_action_bar);
            initCoveredActionBarStatus();
        }
    }

    private void initCoveredActionBarStatus() {
        mCoveredActionBar.showBackBtn();
        mCoveredActionBar.setCloseClickListener(new CommonWebViewActivity$15(this));

        mCoveredActionBar.setCoveredActionBarCallBack(title, new CoveredActionBarCallback(this));

        // WebView scroll changes go to WebScrollChangedCallback only once the covered bar exists.
        contentWebView.setOnScrollChangedCallback(new WebScrollChangedCallback(this));
    }

    @Override
    public Activity getActivity() {
        return CommonWebViewActivity.this;
    }

}
