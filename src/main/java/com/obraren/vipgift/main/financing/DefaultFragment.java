/*
 * Hosts one tab's web page and connects it to native features such as the action bar, payment,
 * photo picking, cover dialogs and statistics. onCreateView reads the URL, title, tab id and
 * lazy-init flag from the arguments. Once the base class initializes the fragment, firstInit wires
 * the views, adjusts the host in debug builds and loads the URL that getNeedLoadUrl builds. The
 * page's script turns on back-key takeover, resume and pause callbacks and reload-on-login through
 * the WebViewCallback overrides, and lifecycle changes and EventBus events then call back into the
 * page or reload it. Most members use mQuanWebView, which exists only after firstInit.
 */
package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.net.HostManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.dialog.PhotoDialog;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.pay.PayHandler;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonCoveredActionBar;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.WebViewContainerFragment;
import com.obraren.vipgift.business.web.WebViewCallbacks;
import com.obraren.vipgift.business.web.WebViewHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.financing.model.FinancingNetModel;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.view.MainActionBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils;
import unnamed.LightStatusBarUtils;
import unnamed.LoginEvent;
import unnamed.AccountService;
import unnamed.ChannelUtils;
import unnamed.ProductConfig;
import unnamed.WebViewAutoAdapter;
import unnamed.DebugFlags;
import unnamed.ActionEvent;
import unnamed.SignModalShowEvent;
import unnamed.UvDialogManager;

public class DefaultFragment extends WebViewContainerFragment implements QuanWebView.QuanWebViewListener, WebViewCallbacks.WebViewCallback {

	/**
	 * Used only as the log tag for the debug output in handleLoginEvent.
	 */
	private String TAG = DefaultFragment.class.getSimpleName();
	/**
	 * Marker checked in refreshStatusBar; it has an effect only together with KEY_HIDE_TITLE.
	 */
	private static final String KEY_ENABLE_LIGHT = "enableLight=true";
	private ViewGroup mMainView;
	private AccountService mAccountService;
	private PreferenceHelper mSharePreference;
	/**
	 * URL from the "url" argument. firstInit calls contains on it without a null check, so that
	 * argument must be present. In debug builds checkUrlHost may rewrite its host.
	 */
	private String mRedirecturl;
	/**
	 * These three flags start false and are set only by the page, through enableOnBackPressed,
	 * enableReloadWhenLogin and enableOnResumeOnPause.
	 */
	protected boolean takeOverBackPressed;
	protected boolean whenLoginReloadPage;
	protected boolean callbackWhenResumAndPause;
	MainActionBar mMainActionBar;
	CommonCoveredActionBar mCoveredActionBar;
	QuanWebView mQuanWebView;
	private CommonIconView mCommonIconView;
	private ViewStub mCommonIconViewStub;
	//是否是去扒图
	boolean mIsGotoChasePic;
	PhotoDialog mPhotoDialog;
	private static final String KEY_HIDE_TITLE = "hideTitle=true";
	/**
	 * Both request codes are matched in onActivityResult to pick out image results from other
	 * results.
	 */
	public static final int REQUEST_CODE_PICK_IMAGE = 10000;
	public static final int REQUEST_CODE_CAPTURE_CAMERA = 10001;
	File outPutImageFile;
	private CommonCoverLayerDialog mCoverLayerDialog;
	/**
	 * Makes lazyFetchData refresh the jump configs at most once per fragment instance.
	 */
	private boolean uvDialogStatus;
	/**
	 * Last URL passed to loadWebUrl, also given to UvDialogManager.
	 */
	private String mLastHomeUrl;
	/**
	 * Pending file-chooser callbacks, one taking a single Uri and one taking an array. They are
	 * stored here until the chooser result arrives.
	 */
	ValueCallback<Uri> mUploadMsg;
	ValueCallback<Uri[]> mUploadMsg5Plus;
	String mTabName;
	/**
	 * Default used when there are no arguments. getInt returns 0 for a missing key, so with
	 * arguments but no tab value this becomes 0.
	 */
	int mTabId = 2000;
	/**
	 * Tab id used for layer data and the cover dialog. It equals mTabId, except that 2021 is
	 * mapped to 1999.
	 */
	int mDialogTabId;
	private boolean mIsLazyInit = false;
	private boolean mIsUploadAdSdkStatistic;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. The sticky ActionEvent can therefore
		// arrive before firstInit has run.
		EventBus.getDefault().register(this);
	}

	@Override
	protected int layoutResID() {
		// Returns 0 because onCreateView inflates fragment_financing_layout itself.
		return 0;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		/* 创建主页View，用于容纳所有的View */
		mMainView = (ViewGroup) inflater.inflate(R.layout.fragment_financing_layout, container, false);
		if (getArguments() != null) {
			mRedirecturl = getArguments().getString("url");
			mTabName = getArguments().getString("title");
			mTabId = getArguments().getInt("key_tab_value");
			mIsLazyInit = getArguments().getBoolean("key_tab_lazy_init");
			// Non-lazy tabs count as selected at once, so resume and pause callbacks and the cover
			// dialog work before any onSelected call.
			hasSelect = !mIsLazyInit;

			mDialogTabId = mTabId;
			if (mDialogTabId == 2021) {
				mDialogTabId = 1999;
			}

		}
		return mMainView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before initialization mQuanWebView is still null, so visibility changes are ignored.
		if (!hasInit()) {
			return;
		}
		if (isVisibleToUser) {
			if (callbackWhenResumAndPause) {
				WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onResume()");
			}
			// Runs the resume task on a worker thread 300 ms after the tab becomes visible.
			ThreadUtils.runInGlobalWorkThreadDelay(new FinancingResumeTask(this), 300);
		} else {
			if (callbackWhenResumAndPause) {
				WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onPause()");
			}
		}
	}

	@Override
	protected void lazyFetchData() {
		super.lazyFetchData();
		StatusBarUtils.setTranslate(getActivity(), true);
		tryInit();
		//请求dialog跳转配置接口
		if (!uvDialogStatus) {
			UvDialogManager.getInstance().refreshJumpConfigsStatusBuyUrlType(mLastHomeUrl);
			uvDialogStatus = true;
		}
		showCommonCoverDialog();
	}

	@Override
	public void enableReloadWhenLogin(boolean enable) {
		whenLoginReloadPage = enable;
	}

	/**
	 * 微信支付
	 */
	@Override
	public void payByWeixin(AppWXPayBean wxPayInfoBean) {
		// The first element of the pay result is put straight into the script call. For example, a
		// result of 0 yields "javascript:onAppPayResult(0)".
		PayHandler.handleWXPay(getActivity(), wxPayInfoBean, payResult ->
				WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onAppPayResult(" + payResult.first + ")"));
	}

	/**
	 * 支付宝支付
	 *
	 * @param orderInfor
	 */
	@Override
	public void payByAlipay(String orderInfor) {
		PayHandler.handleAliPay(getActivity(), orderInfor, payResult ->
				WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onAppPayResult(" + payResult.first + ")"));
	}


	@Override
	public String getPathId() {
		return null;
	}

	@Override
	public String getPushArriveId() {
		return "";
	}

	@Override
	public String getWebviewTitle() {
		return mTabName;
	}

	@Override
	public void enableUploadAdSdkStatistic(boolean enable) {
		mIsUploadAdSdkStatistic = enable;
		// 在onDestroy中调用 pageHideStatistic
		if (mIsUploadAdSdkStatistic && !mHasUploadedStatistic) {
			mHasUploadedStatistic = true;
			mAdSdkStatisticStartTime = SystemClock.elapsedRealtime();
			SceneAdSdk.pageShowStatistic(mTabName);
		}
	}

	private boolean mHasUploadedStatistic;
	private long mAdSdkStatisticStartTime;

	/**
	 * 是否让webView来接管系统返回键
	 */
	@Override
	public void enableOnBackPressed(boolean enable) {
		takeOverBackPressed = enable;
	}

	@Override
	public void reload() {
		// Rebuilds the URL rather than reloading the current page, so the page returns home with
		// the latest login parameters.
		loadHomeData();
	}

	@Override
	public void enableOnResumeOnPause(boolean enable) {
		callbackWhenResumAndPause = enable;
	}

	@Override
	public void firstInit() {
		// Preferences are read here because showCommonCoverDialog needs them once
		// mCoverLayerDialog exists below.
		mSharePreference = PreferenceHelper.getDefaultSharedPreference(getContext());
		refreshStatusBar();
		mMainActionBar = mMainView.findViewById(R.id.finance_actionbar);
		mMainActionBar.setCloseClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuanWebView != null && mQuanWebView.canGoBack()) {
					mQuanWebView.goBack();
				}
			}
		});
		mMainActionBar.setTitle(mTabName);
		// A URL containing "hideTitle=true" hides the native action bar.
		mMainActionBar.setVisibility(mRedirecturl.contains(KEY_HIDE_TITLE) ? View.GONE : View.VISIBLE);
		mQuanWebView = mMainView.findViewById(R.id.finance_webview);
		WebViewAutoAdapter.getInstance().autoAdaptationWebView(mQuanWebView.getWebView(), mRedirecturl);
		mQuanWebView.setFileChooserCallBack(this);
		mQuanWebView.setLoadListener(this);
		mQuanWebView.enablePullToRefresh(true);
		mQuanWebView.initWebViewInterface(this);
		// Pull-to-refresh is handed to PullRefreshListener.
		mQuanWebView.setOnRefreshProxyListener(new PullRefreshListener(this));

		// The account service must be resolved before loadHomeData, because getNeedLoadUrl asks it
		// for the login state.
		mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
		mCommonIconViewStub = mMainView.findViewById(R.id.commonIconViewStub);
		// Until this dialog exists, showCommonCoverDialog returns at once.
		mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
		mCoverLayerDialog.setTabId(mDialogTabId);
		mCoverLayerDialog.setPageTitle(mTabName);
		mCoverLayerDialog.isJustOnce(true);
		// The host must be checked before loadHomeData so that the rewritten URL is the one
		// loaded.
		checkUrlHost();
		loadHomeData();
		loadIconData();
		handleLayer();

		try {
			JSONObject properties = new JSONObject();
			properties.put("$title", mTabName);
			properties.put("$url", mRedirecturl);
			SensorsDataAPI.sharedInstance().track("pageview_start", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void checkUrlHost() {
		// In a non-debug build, a URL pointing at the test host is reported as an error event with
		// source path "T" plus the tab id, for example "T2000". The URL is not changed.
		if (!DebugFlags.isDebug() && mRedirecturl.contains(HostManager.TEST_HOST)) {
			try {
				JSONObject properties = new JSONObject();
				properties.put("$title", mTabName);
				properties.put("$url", mRedirecturl);
				properties.put(StatisticsKeys.SOURCE_PATH, "T" + mTabId);
				properties.put("error_type", "配置h5测试域名");
				SensorsDataAPI.sharedInstance().track("error_collect", properties);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (DebugFlags.isDebug()) {
			if (AccountTokenHelper.isPreServerAddress()) {
				// In debug builds the host is swapped to match the server the account helper has
				// selected.
				mRedirecturl = mRedirecturl.replace(ProductConfig.NORMAL_DATA_SERVER_ADDRESS, HostManager.PRE_HOST);
			} else if (AccountTokenHelper.isDevServerAddress()) {
				mRedirecturl = mRedirecturl.replace(HostManager.TEST_HOST, HostManager.DEV_HOST);
			}
			String host = AccountTokenHelper.getHost(DebugFlags.isDebug());
			if (!mRedirecturl.contains(host)) {
				int startPos = mRedirecturl.indexOf("://") + 3;
				int endPos = mRedirecturl.indexOf("/", startPos);
				String url = mRedirecturl.substring(startPos, endPos);
				ToastUtils.showSingleToast(getContext(), "请检查域名：" + url);
			}
		}
	}


	private void handleLayer() {
		// Layer data is loaded with the dialog tab id, so tab 2021 requests the data for 1999.
		LayerManager.getInstance(getContext()).loadTabDataForNet(mDialogTabId, new LayerDataCallback(this));
	}

	final void initIconView(List<LayerItemBean> iconItemBeans) {
		// The stub is inflated only once, and the inflated view is reused on later calls.
		if(mCommonIconView == null){
			mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
			mCommonIconView.setPageId(mTabId);
		}
		for (LayerItemBean itemBean : iconItemBeans) {
			// Icon type 0 goes to the left slot and type 1 to the right slot. Any other type is
			// ignored.
			if(itemBean.getIconType() == 0) {
				mCommonIconView.setLeftIconAndClick(itemBean);
			}else if(itemBean.getIconType() == 1) {
				mCommonIconView.setRightIconAndClick(itemBean);
			}
		}
	}

	private void loadIconData() {
		// Only tab 2000 loads title-bar icons.
		if (mTabId != 2000) {
			return;
		}
		FinancingNetModel netDataManager = new FinancingNetModel(getContext());
		try {
			netDataManager.getTitleBarIconFromNet(new TitleIconSuccessCallback(this), new TitleIconErrorCallback(this), DebugFlags.isDebug());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadHomeData() {
		// Does nothing before firstInit has created the web view.
		if (mQuanWebView != null) {
			mLastHomeUrl = getNeedLoadUrl();
			if (mLastHomeUrl != null) {
				mQuanWebView.loadWebUrl(mLastHomeUrl, true);
			}
		}
	}

	private String getNeedLoadUrl() {
		// Other tabs load the raw URL unchanged; only tab 2000 gets extra parameters.
		if (mTabId != 2000) {
			return mRedirecturl;
		}
		StringBuilder headUrl = new StringBuilder();
		headUrl.append(mRedirecturl);
		if (!mRedirecturl.contains("?")) {
			headUrl.append("?meishayongdecanshu=1");
		}
		// These checks look for the "&"-prefixed form in the raw URL. A parameter placed directly
		// after "?" is not found and is appended again.
		if (!mRedirecturl.contains("&prd_id=")) {
			headUrl.append("&prd_id=10001");
		}

		if (!mRedirecturl.contains("&platform=")) {
			headUrl.append("&platform=android");
		}

		// Phone id and channel are added only when they are non-empty and not already in the URL.
		if (!TextUtils.isEmpty(AccountTokenHelper.getPhoneId(getContext())) && !mRedirecturl.contains("&phone_id=")) {
			headUrl.append("&phone_id=").append(AccountTokenHelper.getPhoneId(getContext()));
		}

		if (!TextUtils.isEmpty(ChannelUtils.getChannelFromApk(getContext())) && !mRedirecturl.contains("&channel=")) {
			headUrl.append("&channel=").append(ChannelUtils.getChannelFromApk(getContext()));
		}

		// A union_auth value is added only for a logged-in user whose union auth is non-empty.
		// Otherwise any union_auth already in the URL is kept as it is.
		if (mAccountService.isLogined(getContext())) {
			UserInfoBean userInfo = mAccountService.getUserInfo(getContext());
			if (userInfo != null && !TextUtils.isEmpty(userInfo.getUnionAuth())) {
				if (!mRedirecturl.contains("&union_auth=")) {
					headUrl.append("&union_auth=").append(userInfo.getUnionAuth());
				} else {
					// When the URL already carries a union_auth, this cuts that parameter out of
					// the original URL and then appends the current value. Parameters
					// appended above come after that range and survive. For example,
					// "p?a=1&union_auth=old&b=2" plus "&prd_id=10001" becomes
					// "p?a=1&b=2&prd_id=10001&union_auth=new".
					int unionAuthStart = mRedirecturl.indexOf("&union_auth=");
					int unionAuthEnd = mRedirecturl.indexOf("&", unionAuthStart + 1);
					if (unionAuthEnd < 0) {
						unionAuthEnd = mRedirecturl.length();
					}
					headUrl.delete(unionAuthStart, unionAuthEnd);
					headUrl.append("&union_auth=").append(userInfo.getUnionAuth());
				}
			}
		}
		return headUrl.toString();
	}

	@Override
	public boolean onBackPressed() {
		// Returns true when the back press was handled here and false to let the host handle it.
		if (!hasInit()) {
			return false;
		}
		//当触发返回时，交给JS做处理
		if (takeOverBackPressed && mQuanWebView != null) {
			// While takeover is on, the fragment does no navigation of its own, and the page
			// decides what back does.
			WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onBackPressed()");
			return true;
		}

		String needLoadUrl = getNeedLoadUrl();

		// Goes back only while there is history and the current page is not exactly the home URL.
		// Any difference in the string, such as after a redirect, counts as not home.
		if (mQuanWebView != null && mQuanWebView.canGoBack() && needLoadUrl != null && !needLoadUrl.equals(mQuanWebView.getWebView().getUrl())) {
			mQuanWebView.goBack();
			return true;
		}
		return false;
	}

	private void showPhotoDialog() {
		// The dialog is built once and reused. Its listeners start the camera or album flows.
		if (mPhotoDialog == null) {
			mPhotoDialog = new PhotoDialog(getActivity());
			mPhotoDialog.setCancelable(true);
			mPhotoDialog.setItemText(getString(R.string.info_update_take_photo), getString(R.string.info_update_from_gallery));
			mPhotoDialog.setListener(new PhotoDialogListener(this));
			mPhotoDialog.setOnShowListener(new PhotoDialogShowListener(this));
			mPhotoDialog.setOnDismissListener(new PhotoDialogDismissListener(this));

		}

		mPhotoDialog.show();
	}

	protected void getImageFromAlbum() {
		Intent getAlbum = new Intent();
		getAlbum.setAction(Intent.ACTION_PICK);
		// The picked image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
		getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(getAlbum, REQUEST_CODE_PICK_IMAGE);
	}

	protected void getImageFromCamera() {
		// The rationale always asks again. CameraPermissionCallback decides what happens on grant
		// or denial.
		PermissionUtils.permission("android.permission-group.CAMERA").rationale((activity, shouldRequest) -> {
			shouldRequest.again(true);
		}).callback(new CameraPermissionCallback(this)).theme(activity -> {
			ScreenUtils.setFullScreen(activity);
		}).request();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Successful picks and captures are processed off the main thread by ActivityResultTask.
		if ((requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_CAPTURE_CAMERA) && resultCode == Activity.RESULT_OK) {
			ThreadUtils.runInGlobalWorkThread(new ActivityResultTask(this, requestCode, data));
		} else if (resultCode == Activity.RESULT_CANCELED) {
			try {
				if (mUploadMsg != null) {
					mUploadMsg.onReceiveValue(null);
				}
				if (mUploadMsg5Plus != null) {
					mUploadMsg5Plus.onReceiveValue(null);
				}
			} catch (Exception e) {
				//ignore
			}

		}
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> messager, String acceptType) {
		// Stored until the photo flow finishes and onActivityResult delivers a value.
		mUploadMsg = messager;
		showPhotoDialog();
	}


	@Override
	public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
		mUploadMsg5Plus = filePathCallback;
		showPhotoDialog();
	}

	@Override
	public void onLoaded() {
		// Uses the same history and home-URL test as onBackPressed, so the back button appears
		// only when back would navigate.
		if (!isDestroy() && mMainActionBar != null && mQuanWebView != null) {
			String url = mQuanWebView.getWebView().getUrl();
			String needLoadUrl = getNeedLoadUrl();
			if (mQuanWebView.canGoBack() && (needLoadUrl != null && !needLoadUrl.equals(url))) {
				mMainActionBar.showBackBtn();
			} else {
				mMainActionBar.hideBackBtn();
			}
		}
	}


	@Override
	public FeedAdContainerView getFeedAdContainer() {
		if (mQuanWebView != null) {
			return mQuanWebView.getFeedAdContainer();
		}
		return null;
	}

	@Override
	public int[] getWebViewLocationOnScreen() {
		if (mQuanWebView != null) {
			return mQuanWebView.getWebViewLocationOnScreen();
		}
		// Before init the location falls back to the origin.
		return new int[]{0, 0};
	}

	@Override
	public void updateCoveredActionBar(JSONObject actionBarInfo) {
		// The covered bar is inflated on the first update and reused afterwards.
		createCoveredActionBarLayout();
		mCoveredActionBar.updateCoveredActionBarInfo(actionBarInfo);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent loginEvent) {
		if (!hasInit()) {
			return;
		}
		if (loginEvent != null) {
			if (isDestroy) {
				return;
			}
			// Codes 1 and 2 are ignored. Code 3 reloads only when the page has called
			// enableReloadWhenLogin(true). Codes 4 and 6 always reload.
			switch (loginEvent.getWhat()) {
				case 1:
				case 2:
					break;
				case 3:
					if (this.whenLoginReloadPage) {
						if (isDestroy() || mQuanWebView == null) {
							return;
						}
						String needLoadUrl = getNeedLoadUrl();
						if (DebugFlags.isDebug()) {
							Log.e(TAG, "onLoaded        : " + mLastHomeUrl);
							Log.d(TAG, "getNeedLoadUrl(): " + needLoadUrl);
						}
						if (needLoadUrl != null) {
							loadHomeData();
						}
					}
					break;
				case 4:
					loadHomeData();
					break;
				case 6:
					loadHomeData();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Because it is sticky, the last posted event is delivered on registration. mCoverLayerDialog
	 * is still null then, so showCommonCoverDialog returns early.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void handleHomeEvent(ActionEvent event) {
		if (event != null) {
			if (isDestroy) {
				return;
			}
			switch (event.getWhat()) {
				case 15:
				case 20:
					// Cover dialogs are shown only for a tab that is selected.
					if (!hasSelect) {
						return;
					}
					showCommonCoverDialog();
					break;
				default:
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void signModalShowEvent(SignModalShowEvent signModalEvent) {
		if(mQuanWebView != null && mQuanWebView.getWebView() != null) {
			// Calls the page's signModalShow through loadUrl whenever the web view exists.
			mQuanWebView.getWebView().loadUrl("javascript:signModalShow()");
		}
	}

	@Override
	protected void lazyLoadProxyFragmentOnResume() {
		// Lazy tabs skip the proxy resume until they are selected.
		if (!hasSelect) {
			return;
		}
		super.lazyLoadProxyFragmentOnResume();
	}

	@Override
	public void onSelected() {
		super.onSelected();
		refreshStatusBar();
		showCommonCoverDialog();
	}

	/**
	 * Called from lazy fetch, selection and home events. The dialog was set to run just once, and
	 * start(false) is called only when the checks below pass.
	 */
	void showCommonCoverDialog(){
		if(mCoverLayerDialog == null){
			return;
		}
		// Because && binds tighter than ||, this reduces to: not authoHome, or a launch count
		// above 1. For example, with authoHome on and a count of 1 nothing is shown.
		if(!AppConfigManager.getInstance().isAuthoHome() || AppConfigManager.getInstance().isAuthoHome() && mSharePreference.getInt("app_launch_frequency", 0) > 1) {
			Log.i("debug", "DefaultFragment showCommonCoverDialog ", new Throwable());
			// FloatingViewManager can refuse, and then the dialog does not start.
			if (!FloatingViewManager.getInstance().showCoverLayerDialog()) {
				return;
			}

			mCoverLayerDialog.start(false);
		}
	}

	private void refreshStatusBar() {
		if (mRedirecturl != null) {
			// The light status bar is used only when the URL has both markers. Otherwise it is
			// cleared.
			if (mRedirecturl.contains(KEY_HIDE_TITLE) && mRedirecturl.contains(KEY_ENABLE_LIGHT)) {
				LightStatusBarUtils.enableLightStatusBar(getActivity());
			} else {
				LightStatusBarUtils.clearLightStatusBar(getActivity());
			}
		}
		// A visible covered action bar re-applies its own status-bar settings.
		if (mCoveredActionBar != null && mCoveredActionBar.getVisibility() == View.VISIBLE) {
			mCoveredActionBar.updateStatusBarTranslate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unselected lazy tabs send no resume or pause calls to the page.
		if (!hasSelect()) {
			return;
		}

		if (callbackWhenResumAndPause) {
			WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onResume()");
		}
		refreshStatusBar();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!hasSelect()) {
			return;
		}

		if (callbackWhenResumAndPause) {
			WebViewHelper.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onPause()");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sends the time since the show statistic in enableUploadAdSdkStatistic.
		if (mIsUploadAdSdkStatistic) {
			SceneAdSdk.pageHideStatistic(mTabName, SystemClock.elapsedRealtime() - mAdSdkStatisticStartTime);
		}
		EventBus.getDefault().unregister(this);
		if (mQuanWebView != null) {
			mQuanWebView.destroy();
		}
		if (mCoverLayerDialog != null) {
			// Set to null so that later showCommonCoverDialog calls return early.
			mCoverLayerDialog.clean();
			mCoverLayerDialog = null;
		}
	}

	private void createCoveredActionBarLayout() {
		if (mCoveredActionBar == null) {
			// A ViewStub can be inflated only once, so the null check on mCoveredActionBar guards
			// this.
			ViewStub vsCoveredActionBarLayout = mMainView.findViewById(R.id.vs_covered_actionbar_layout);
			vsCoveredActionBarLayout.inflate();
			mCoveredActionBar = mMainView.findViewById(R.id.covered_action_bar);
			initCoveredActionBarStatus();
		}
	}

	private void initCoveredActionBarStatus() {
		mCoveredActionBar.setCoveredActionBarCallBack(mTabName, new CoveredActionBarCallback(this));
		// Web view scroll events go to WebViewScrollCallback once the covered bar exists.
		mQuanWebView.setOnWebViewScrollCallBack(new WebViewScrollCallback(this));
	}

	@Override
	public void enablePullToRefresh(boolean enabled) {
		super.enablePullToRefresh(enabled);
		// Like the two methods below, this uses mQuanWebView without a null check, so it must only
		// be called after firstInit.
		mQuanWebView.enablePullToRefresh(enabled);
	}

	@Override
	public void enablePullToAutoRefresh(boolean enabled) {
		mQuanWebView.enablePullToAutoRefresh(enabled);
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		mQuanWebView.onRefreshComplete();
	}
}
