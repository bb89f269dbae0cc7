/*
 * Drives a two-step phone login screen: the first page takes a phone number, and "next" animates
 * to a second page where a verification code fills four boxes. Launch extras are injected into the
 * annotated fields, and the views are bound from the layout in init. Code requests and logins go
 * through AccountModel, and the results come back as LoginEvent posts on the main thread. Those
 * posts show errors or, on success, run entry-specific follow-up and navigate to targetUri. finish
 * reports status 5 to the model whenever the screen closes without a login, and clicks and page
 * changes are tracked as analytics events.
 */
package com.obraren.vipgift.account.login;

import com.obraren.vipgift.business.net.HostManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.view.LoginPhoneView;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.KeyboardUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.GuideTaskApi;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.utils.WebPageStatistics;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountModel;
import unnamed.AccountService;
import unnamed.AgreementUrlProvider;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.LoginStatusEvent;
import unnamed.PushProviderService;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

@Route(path = "/account/login/LoginActivity")
public class LoginActivity extends BaseLoadingActivity {
    /**
     * What sent to handler on every code request; handleGetCodeNet removes any queued copy first,
     * so at most one of these from that path is pending.
     */
    private final int HANDLER_MAG_COUNT_DOWN = 0x01;
    private final int HANDLER_MAG_HIDE_ERROR = 0x02;
    /**
     * Value mSecondCount is reset to on each code request; handleNext asks for a fresh code again
     * once the count has reached zero or below.
     */
    public static final int SCODE_COUNT = 60;
    /**
     * When non-null after a successful login, this is the route opened before the screen closes.
     */
    @Autowired
    protected String targetUri;
    @Autowired
    protected String phone;
    /**
     * Selects extra work after login in handleEntryOperate; only the guide-task dialog value is
     * acted on.
     */
    @Autowired
    protected String entryType;
    /**
     * For the guide-task entry this must hold an Integer task id, since handleEntryOperate casts
     * it to int.
     */
    @Autowired
    protected Object params;
    /**
     * Switches the page to the new-user variant, but only when first_day_active also equals
     * today's short date string.
     */
    @Autowired
    protected boolean isFromSignUp;

    @BindView(R.id.edittext_phone)
    LoginPhoneView mEditViewPhone;

    @BindView(R.id.edittext_code)
    EditText mEditViewCode;

    @BindView(R.id.iv_tip_login)
    ImageView mIvLoginTip;

    @BindView(2131429424)
    TextView mTvTipLogin;

    @BindView(R.id.btn_next)
    TextView mBtnNext;

    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;

    @BindView(R.id.btn_phone_clear)
    ImageView mBtnClearPhone;

    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    @BindView(2131429386)
    TextView mTvResultError;

    @BindView(2131429510)
    View mLinePhone;

    @BindViews({2131429315, 2131429316, 2131429317, 2131429318})
    TextView[] mTvCode;

    @BindView(2131429423)
    TextView mTvTipCode;

    @BindView(2131428478)
    LinearLayout mLayoutAgreement;

    @BindView(2131428479)
    FrameLayout mLayoutCode;

    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;

    @BindView(2131428481)
    RelativeLayout mLayoutMainView;

    /**
     * onDestroy clears this handler's queue and then sets the field to null, so nothing may use it
     * after destruction.
     */
    Handler handler = new LoginHandler(this);

    /**
     * Set on the success event before finish runs, which keeps finish from reporting status 5 on a
     * completed login.
     */
    private boolean isLoginSuccess;

    private AccountModel mModel;

    private boolean isPhoneValid;

    /**
     * Countdown value for the get-code button; it is reset to SCODE_COUNT in handleGetCodeNet.
     */
    int mSecondCount = 60;

    /**
     * Code characters shown in the four boxes and sent by handleLogin; updateCodeView treats null
     * as an empty code.
     */
    String mCurrentScode;
    /**
     * Phone number the latest code was requested for. Login sends this rather than the field's
     * current text, and handleNext compares against it to decide whether a new code is needed.
     */
    private String mCurrentPhone;

    boolean mIsNewUserType;
    /**
     * While true, handleNext, handleBack and onBackPressed ignore page switches, so two
     * transitions never overlap.
     */
    boolean mIsAniming;
    boolean mIsKeyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is placed on the intent before super.onCreate, so any base-class code
        // reading the intent during creation already sees it.
        getIntent().putExtra("title", "登录");
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind finds the views, and
     * mModel must exist before finish or a login event can use it.
     */
    private void init() {
        StatusBarUtils.setTranslate(this, false);
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.account_activity_login);
        // Pairs with the unregister in onDestroy; handleLoginEvent receives the model's results
        // only between the two.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initGetuiSDK();
        mModel = AccountModel.getInstance(this.getApplicationContext());
        mBtnNext.setSelected(false);
        mBtnNext.setEnabled(false);

        mEditViewPhone.addTextChangedListener(new PhoneTextWatcher(this));
        mEditViewCode.addTextChangedListener(new CodeTextWatcher(this));

        // Prefills the phone field from the launch extra; with a null or empty extra the field
        // starts blank.
        if (!TextUtils.isEmpty(phone)) {
            mEditViewPhone.setText(phone);
            mEditViewPhone.setSelection(phone.length() + 2);
        }

        getWindow().getDecorView().addOnLayoutChangeListener(new DecorLayoutChangeListener(this));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new DecorGlobalLayoutListener(this));

        mEditViewPhone.postDelayed(new PhoneEditRunnable(this), 100);

        // The default empty string makes the new-user branch impossible when the preference was
        // never stored.
        String first_day = PreferenceHelper.getDefaultSharedPreference(LoginActivity.this).getString("first_day_active", "");
        if (isFromSignUp && (!TextUtils.isEmpty(first_day) && first_day.equals(DateUtils.getStringDateShort()))) {
            mIsNewUserType = true;
            mIvLoginTip.setVisibility(View.VISIBLE);
            mTvTipLogin.setVisibility(View.INVISIBLE);
            mBtnNext.setText("登录领取5元现金红包");
            // Widens the next button to 180 dp, converted to pixels, to fit the longer new-user
            // label.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
            layoutParams.width = ScreenUtils2.dip2px(180);
            mBtnNext.setLayoutParams(layoutParams);
        } else {
            mIsNewUserType = false;
            mIvLoginTip.setVisibility(View.INVISIBLE);
            mTvTipLogin.setVisibility(View.VISIBLE);
        }

        /*------------SensorsData-----------*/
        JSONObject properties = new JSONObject();
        // Records the initial view of page 1, the phone-number page.
        try {
            properties.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 参数是 JsonObject
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties);
    }

    /**
     * 初始化个推sdk
     */
    private void initGetuiSDK() {
        //初始化个推sdk
        PushProviderService pushProviderService = (PushProviderService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        pushProviderService.initGeTuiPush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mEditViewPhone);
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mEditViewCode);
        EventBus.getDefault().unregister(this);
        // Dropping pending messages stops queued countdown work from reaching a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // Events that arrive after destruction are ignored, so no dialog or view is touched on a
        // dead activity.
        if (event != null && !isDestroy) {
            // What 1 shows the loading dialog, 3 is a successful login and 2 is a failed one;
            // other values do nothing.
            switch (event.getWhat()) {
                case 1: {
                    showLoadingDialog();
                    break;
                }
                case 3: {
                    KeyboardUtils.hideKeyBoard(this, mEditViewCode);
                    // The entry follow-up runs before the screen finishes, and isLoginSuccess is
                    // set before any finish call below, so no status 5 is reported.
                    handleEntryOperate();
                    isLoginSuccess = true;
                    hideLoadingDialog();

                    if (targetUri != null) {
                        if (targetUri.contains("&htmlUrl=")) {
                            // The 9 skips the length of "&htmlUrl=". For example,
                            // "/a/b?k=1&htmlUrl=p?q=1" keeps "/a/b?k=1&htmlUrl=" and encodes
                            // "p?q=1" to "p%3Fq%3D1", so the inner URL's own query stays intact as
                            // one parameter value.
                            int biggerUrlIndex = targetUri.indexOf("&htmlUrl=") + 9;
                            String httpUrl = targetUri.substring(biggerUrlIndex);
                            String realityUrl = targetUri.substring(0, targetUri.indexOf("&htmlUrl=") + 9) + URLEncoder.encode(httpUrl);
                            LogUtils2.cptLog("处理:" + realityUrl);
                            WebPageStatistics.uploadWebPageReach(httpUrl);
                            ARouter.getInstance().build(Uri.parse(realityUrl)).navigation();
                            finish();
                        } else {
                            ARouter.getInstance().build(Uri.parse(targetUri)).navigation();
                            finish();
                        }
                    } else {
                        finish();
                    }

                    // Broadcasts status 1 to other subscribers only after navigation has started
                    // and this screen has finished.
                    EventBus.getDefault().post(new LoginStatusEvent(1));
                    ToastUtils.makeText(LoginActivity.this.getApplicationContext(), R.string.login_success, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 2: {
                    hideLoadingDialog();
                    // An Integer payload of 1000 shows the code-error text, and any other Integer
                    // shows the generic error text. Both return early without the toast; a null or
                    // non-Integer payload falls through to the login-error toast.
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        if ((Integer) event.getData() == 1000) {
                            mTvResultError.setText(R.string.mobile_phone_error_scode);
                            mTvResultError.setVisibility(View.VISIBLE);
                        } else {
                            mTvResultError.setText(R.string.mobile_phone_error_other);
                            mTvResultError.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    ToastUtils.makeText(LoginActivity.this.getApplicationContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
                    break;
                }

            }
        }
    }

    /**
     * Only the guide-task dialog entry does anything: it reports the task in params as finished
     * for the current user's id. Both response callbacks ignore the result, and exceptions raised
     * while building the request are printed and swallowed.
     */
    private void handleEntryOperate() {
        if (!TextUtils.isEmpty(entryType)) {
            switch (entryType) {
                case "login_page_entry_task_guide_login_dialog": {
                    GuideTaskApi api = new GuideTaskApi(this);
                    AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
                    int taskId = (int) params;
                    try {
                        api.finishGuideTask(taskId, String.valueOf(accountService.getUserInfo(this).getId()),
                                response -> {
                                }, error -> {
                                }, DebugFlags.isDebug());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        if (!isLoginSuccess) {
            //登录页面被终止退出
            mModel.notifyLoginStatus(5);
        }
    }

    /*
    *    SensorsData-----------
    *    sign_in_page_order	整型	注册登录界面的页面

        页面1代表输入手机号界面
        页面2代表输入验证码界面

    *    sign_in_click_content	字符串	点击的事件
    * */
    @OnClick({2131427524, 2131427536, 2131427534, 2131428479, 2131427526, 2131427528, 2131427538})
    @SensorsDataInstrumented
    public void onClick(View view) {

        // The annotation lists numeric ids, while the branches compare against R ids; a click
        // whose id matches no branch still reaches the tracking call at the end.
        int i = view.getId();

        if (i == R.id.btn_get_code) {
            handleGetCodeNet();
        } else if (i == R.id.btn_next) {
            // On a debug build pointed at the test host, "next" skips the code page and logs in
            // immediately with a fixed code.
            if (DebugFlags.isDebug() && AccountTokenHelper.getHost(true).equals(HostManager.TEST_HOST)) {
                mModel.loginByPhone(mEditViewPhone.getPhone(), "9999");
            } else {
                handleNext();
            }
        } else if (i == R.id.btn_back) {
            /*------------SensorsData-----------*/
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击返回按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 参数是 JsonObject
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            handleBack();
        } else if (i == R.id.layout_code) {
            // Tapping the code area opens the keyboard, because the four boxes only display what
            // the code field holds.
            KeyboardUtils.showKeyBoard(LoginActivity.this, view);
        } else if (i == R.id.btn_close) {
            /*------------SensorsData-----------*/
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击关闭按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 参数是 JsonObject
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            // The keyboard is hidden before finish so it doesn't linger over the screen
            // underneath.
            KeyboardUtils.hideKeyBoard(LoginActivity.this, mEditViewCode);
            finish();
        } else if (i == R.id.btn_phone_clear) {
            // Clearing the text resets the caret to the start of the now-empty field.
            mEditViewPhone.setText("");
            mEditViewPhone.setSelection(0);
        } else if (i == R.id.btn_agreement) {
            /*------------SensorsData-----------*/
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击用户协议");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 参数是 JsonObject
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            ARouter.getInstance().build(Uri.parse(AgreementUrlProvider.getUserAgreementUrl())).navigation();
        }
        // Reported for every handled click, after the branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Moves to the code page and requests a code when one is needed, then animates the switch.
     * Focus and the cleared code are set before the animation starts, so input goes to the code
     * field during the transition.
     */
    private void handleNext() {
        if (mIsAniming) {
            return;
        }
        // Because mCurrentPage is already 2 when uploadNextStatics runs, the "next" click event is
        // recorded with page order 2, not 1.
        mCurrentPage = 2;

        uploadNextStatics();

        // A code is requested again when the phone number changed since the last request or the
        // countdown has run out. Otherwise the earlier code is reused and no new request is sent.
        if (!mEditViewPhone.getPhone().equals(mCurrentPhone) || mSecondCount <= 0) {
            handleGetCodeNet();
        }

        // The phone field stops taking touch focus, so typing on page 2 can only reach the code
        // field.
        mEditViewPhone.setFocusableInTouchMode(false);
        mEditViewPhone.clearFocus();
        mEditViewCode.setFocusable(true);
        mEditViewCode.setFocusableInTouchMode(true);
        mEditViewCode.requestFocus();

        // Empties the code field and blanks all four boxes, and the error text is hidden, so a
        // retry starts clean.
        clearCode();
        mTvResultError.setVisibility(View.INVISIBLE);
        mTvResultError.setVisibility(View.INVISIBLE);

        // The phone field rises by cpt_50dp and shrinks to 125/210 (about 0.595) of its size.
        // Page-1 controls fade out and page-2 controls fade in, all together over 500 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mEditViewPhone, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.cpt_50dp));
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 1f, 125 / 210f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 1f, 125 / 210f);

        ObjectAnimator tipLoginAlphaAnimator = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 1f, 0f);
        ObjectAnimator layoutAgreementAlphaAnimator = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 1f, 0f);
        ObjectAnimator btnClearPhoneAlphaAnimator = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 1f, 0f);
        ObjectAnimator linePhoneAlphaAnimator = ObjectAnimator.ofFloat(mLinePhone, "alpha", 1f, 0f);
        ObjectAnimator btnNextAlphaAnimator = ObjectAnimator.ofFloat(mBtnNext, "alpha", 1f, 0f);
        ObjectAnimator ivLoginTipAlphaAnimator = ObjectAnimator.ofFloat(mIvLoginTip, "alpha", 1f, 0f);

        ObjectAnimator tipCodeAlphaAnimator = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 0f, 1f);
        ObjectAnimator layoutCodeAlphaAnimator = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 0f, 1f);
        ObjectAnimator btnGetCodeAlphaAnimator = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 0f, 1f);
        ObjectAnimator btnBackAlphaAnimator = ObjectAnimator.ofFloat(mBtnBack, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, scaleAnimatorX, scaleAnimatorY,
                tipLoginAlphaAnimator, layoutAgreementAlphaAnimator, btnClearPhoneAlphaAnimator,
                linePhoneAlphaAnimator, btnNextAlphaAnimator,
                tipCodeAlphaAnimator, layoutCodeAlphaAnimator, btnGetCodeAlphaAnimator,
                btnBackAlphaAnimator, ivLoginTipAlphaAnimator);
        animatorSet.setDuration(500);
        // The listener receives the set's start and end callbacks; handleBack uses the
        // mirror-image listener.
        animatorSet.addListener(new NextAnimatorListener(this));
        animatorSet.start();

    }

    /**
     * 1 is the phone page and 2 is the code page; the value is copied into every click analytics
     * event.
     */
    private int mCurrentPage = 1;

    /**
     * Sends a view event for page 2, then a "next" click event carrying mCurrentPage.
     */
    private void uploadNextStatics() {
        /*------------SensorsData-----------*/
        JSONObject properties2 = new JSONObject();
        try {
            properties2.put("sign_in_page_order", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 参数是 JsonObject
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties2);

        JSONObject properties = new JSONObject();
        try {
            properties.put("sign_in_page_order", mCurrentPage);
            properties.put("sign_in_click_content", "点击下一步");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 参数是 JsonObject
        SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
    }

    /**
     * Returns to the phone page by running the exact reverse of handleNext's animation: the same
     * views, the swapped start and end values, and the same 500 ms duration. Focus and any entered
     * code are left unchanged.
     */
    private void handleBack() {
        if (mIsAniming) {
            return;
        }

        mCurrentPage = 1;
        /*------------SensorsData-----------*/
        JSONObject properties2 = new JSONObject();
        try {
            properties2.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 参数是 JsonObject
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties2);


        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mEditViewPhone, "translationY", -getResources().getDimensionPixelSize(R.dimen.cpt_50dp), 0);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 125 / 210f, 1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 125 / 210f, 1f);

        ObjectAnimator tipLoginAlphaAnimator = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 0f, 1f);
        ObjectAnimator layoutAgreementAlphaAnimator = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 0f, 1f);
        ObjectAnimator btnClearPhoneAlphaAnimator = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 0f, 1f);
        ObjectAnimator linePhoneAlphaAnimator = ObjectAnimator.ofFloat(mLinePhone, "alpha", 0f, 1f);
        ObjectAnimator BtnNextAlphaAnimator = ObjectAnimator.ofFloat(mBtnNext, "alpha", 0f, 1f);
        ObjectAnimator ivLoginTipAlphaAnimator = ObjectAnimator.ofFloat(mIvLoginTip, "alpha", 0f, 1f);

        ObjectAnimator tipCodeAlphaAnimator = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 1f, 0f);
        ObjectAnimator layoutCodeAlphaAnimator = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 1f, 0f);
        ObjectAnimator btnGetCodeAlphaAnimator = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 1f, 0f);
        ObjectAnimator btnBackAlphaAnimator = ObjectAnimator.ofFloat(mBtnBack, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, scaleAnimatorX, scaleAnimatorY,
                tipLoginAlphaAnimator, layoutAgreementAlphaAnimator, btnClearPhoneAlphaAnimator,
                linePhoneAlphaAnimator, BtnNextAlphaAnimator,
                tipCodeAlphaAnimator, layoutCodeAlphaAnimator, btnGetCodeAlphaAnimator,
                btnBackAlphaAnimator, ivLoginTipAlphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new BackAnimatorListener(this));
        animatorSet.start();

    }

    /**
     * Remembers which phone the code was sent to and asks the model for a code. It then restarts
     * the countdown from SCODE_COUNT and disables the get-code button.
     */
    private void handleGetCodeNet() {
        mCurrentPhone = mEditViewPhone.getPhone();
        mModel.getScodeFromNet(mCurrentPhone);
        mSecondCount = SCODE_COUNT;

        // Removing before sending keeps repeated taps from stacking countdown messages.
        handler.removeMessages(HANDLER_MAG_COUNT_DOWN);
        handler.sendEmptyMessage(HANDLER_MAG_COUNT_DOWN);

        mBtnGetCode.setEnabled(false);
    }

    private void clearCode() {
        mEditViewCode.setText("");
        updateCodeView();
    }


    /**
     * Uses the phone that the code was requested for, so editing the phone field afterwards
     * doesn't change the login target.
     */
    final void handleLogin() {
        mModel.loginByPhone(mCurrentPhone, mCurrentScode);
    }

    @Override
    public void onBackPressed() {
        // A visible back button means page 2 is showing, so system back returns to page 1. During
        // an animation, or on page 1, back falls through to the default and closes the screen.
        if (mBtnBack.getVisibility() == View.VISIBLE && !mIsAniming) {
            handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With mCurrentScode "12" and four boxes, boxes 0 and 1 show "1" and "2" and are selected,
     * while boxes 2 and 3 are blank and unselected. Characters beyond the fourth are not shown.
     */
    final void updateCodeView() {
        for (int i = 0; i < mTvCode.length; i++) {
            TextView codeView = mTvCode[i];
            if (mCurrentScode == null || i >= mCurrentScode.length()) {
                codeView.setSelected(false);
                codeView.setText("");
            } else {
                codeView.setSelected(true);
                codeView.setText(String.valueOf(mCurrentScode.charAt(i)));
            }
        }
    }
}
