/*
 * Runs a two-stage phone-binding screen: stage one takes the phone number and stage two takes the
 * verification code. handleNext and handleBack switch stages by animating the position, scale and
 * alpha of the same views rather than swapping layouts. Code requests go through AccountModel and
 * start a countdown message on handler. Bind results come back as LoginEvents over EventBus and
 * decide whether to close the page, show an error or open a result dialog. mIsAniming gates both
 * transitions, and mCurrentPage tags the Sensors analytics events with the current stage.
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
import com.obraren.vipgift.account.login.dialog.BindPhoneResultDialog;
import com.obraren.vipgift.account.login.view.LoginPhoneView;
import com.obraren.vipgift.base.utils.KeyboardUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountBindManager;
import unnamed.AccountModel;
import unnamed.AgreementUrlProvider;
import android.animation.AnimatorSet;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import android.animation.ObjectAnimator;
import unnamed.PushProviderService;

@Route(path = "/account/login/BindPhoneActivity")
public class BindPhoneActivity extends BaseLoadingActivity {

    /*  各阶段的序号：*/
    private int mCurrentPage = 1;
    /**
     * Message what-value for handler. handleGetCodeNet removes any queued countdown message before
     * sending a fresh one, so a restart leaves no earlier message queued beside the new one.
     */
    private final int HANDLER_MAG_COUNT_DOWN = 1;
    private final int HANDLER_MAG_HIDE_ERROR = 2;
    private boolean isPhoneValid = false; // 保存手机号是否有效
    public static final String CLOSE_BACK_TO_VERIFICATION_PAGE = "CLOSE_BACK_TO_VERIFICATION_PAGE";

    /**
     * If this is true when finish() runs, the page hands off to AccountBindManager.bindByPhone. A
     * successful bind clears it first, so that hand-off is skipped.
     */
    @Autowired(name = CLOSE_BACK_TO_VERIFICATION_PAGE)
    protected boolean closeBackToVerificationPage = false;
    @Autowired
    protected String targetUri;
    /**
     * If non-empty, init prefills the phone field with it.
     */
    @Autowired
    protected String phone;
    @Autowired
    protected String entryType;
    /**
     * Filled only when a SerializationService is registered; otherwise it keeps its default of
     * null.
     */
    @Autowired
    protected Object params;

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.edittext_phone)
    LoginPhoneView mEditViewPhone;
    @BindView(R.id.edittext_code)
    EditText mEditViewCode;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(2131428478)
    LinearLayout mLayoutAgreement;
    @BindView(2131428479)
    FrameLayout mLayoutCode;

    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    /**
     * Four digit boxes; updateCodeView puts character i of mCurrentScode into box i.
     */
    @BindViews({2131429315, 2131429316, 2131429317, 2131429318})
    TextView[] mTvCode;
    @BindView(R.id.btn_phone_clear)
    ImageView mBtnClearPhone;
    @BindView(2131429510)
    View mLinePhone;
    @BindView(2131429386)
    TextView mTvResultError;
    @BindView(2131429423)
    TextView mTvTipCode;
    @BindView(2131429424)
    TextView mTvTipLogin;
    @BindView(2131428481)
    RelativeLayout mLayoutMainView;


    public static final int SCODE_COUNT = 60; // 验证码倒数的秒数。

    private AccountModel mModel;

    /**
     * Drawn by updateCodeView and submitted by handleBindPhone; a null value shows all four boxes
     * empty.
     */
    String mCurrentScode;

    /**
     * handleNext compares this with the field's current number to decide whether a new code must
     * be requested.
     */
    private String mCurrentPhone; // 存储当前获取验证码的手机号
    /**
     * handleNext treats 0 or below as an expired code and requests another.
     */
    int mSecondCount = SCODE_COUNT; // 验证码计时数字
    boolean mIsAniming; // 是否正在执行动画
    boolean mIsKeyboardVisible; // 键盘是否显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put on the intent before super.onCreate runs, so the intent already holds it whenever
        // the base activity reads it during creation.
        getIntent().putExtra("title", "登录");
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        StatusBarUtils.setTranslate(this, false);
        // Keeps the keyboard hidden on entry and pans instead of resizing; the keyboard is
        // requested later through ShowKeyboardRunnable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.account_activity_bind_phone);

        // Registered before any code or bind request can be made, so their LoginEvents reach
        // handleLoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Must follow setContentView so the @BindView fields resolve; every line below uses them.
        ButterKnife.bind(this);
        initGetuiSDK();

        mModel = AccountModel.getInstance(getApplicationContext());

        // Next starts unselected and disabled, before the watchers are attached.
        mBtnNext.setSelected(false);
        mBtnNext.setEnabled(false);

        // The watchers are attached before setText(phone), so a prefilled number passes through
        // the phone watcher like typed input.
        mEditViewPhone.addTextChangedListener(new PhoneTextWatcher(this));
        mEditViewCode.addTextChangedListener(new CodeTextWatcher(this));
        if (!TextUtils.isEmpty(phone)) {
            mEditViewPhone.setText(phone);
            mEditViewPhone.setSelection(phone.length() + 2);
        }
        getWindow().getDecorView().addOnLayoutChangeListener(new DecorLayoutChangeListener(this));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        // Posted 100 ms later on the phone view, after the layout just set has had time to run.
        mEditViewPhone.postDelayed(new ShowKeyboardRunnable(this), 100);

        // Reports the stage-1 view; a JSONException from put is only printed, and the event is
        // still tracked.
        JSONObject properties = new JSONObject();
        try {
            properties.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties);
    }

    private void initGetuiSDK() {
        // The push provider is resolved through ARouter by its route path each time init runs.
        PushProviderService pushProviderService = (PushProviderService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        pushProviderService.initGeTuiPush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Dropping all queued messages stops the countdown once the activity is gone; the handler
        // reference is then cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // isDestroy comes from the base activity; events that arrive after teardown are ignored.
        if (event == null || isDestroy) {
            return;
        }

        switch (event.getWhat()) {
            case 19: // 绑定成功
                // Clearing the flag before finish() stops finish from calling
                // AccountBindManager.bindByPhone after a successful bind.
                closeBackToVerificationPage = false;
                KeyboardUtils.hideKeyBoard(this, mEditViewCode);
                hideLoadingDialog();
                ToastUtils.makeText(getApplicationContext(), R.string.bind_phone_success, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 20: // 绑定失败
                hideLoadingDialog();
                // Only Integer payloads get feedback; a null or non-Integer payload just hides the
                // dialog. -4 shows the code-error text inline, -2 and unlisted integers show
                // toasts, and 2 and 3 open BindPhoneResultDialog with true and false.
                if (event.getData() != null && (event.getData() instanceof Integer)) {
                    int result = (int) event.getData();
                    if (result == -4) {
                        mTvResultError.setText(R.string.mobile_phone_error_scode);
                        mTvResultError.setVisibility(View.VISIBLE);
                    } else if (result == -2) {
                        ToastUtils.makeText(getApplicationContext(), "该账号已绑定手机号码", Toast.LENGTH_SHORT).show();
                    } else if (result == 2) {
                        BindPhoneResultDialog dialog = new BindPhoneResultDialog(this);
                        dialog.setResult(true);
                        dialog.show();
                    } else if (result == 3) {
                        BindPhoneResultDialog dialog = new BindPhoneResultDialog(this);
                        dialog.setResult(false);
                        dialog.show();
                    } else {
                        ToastUtils.makeText(getApplicationContext(), R.string.bind_phone_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The flag is checked after super.finish. For example, a page launched with the extra set
        // to true and closed by the close button calls bindByPhone, but after event 19 it does
        // not.
        super.finish();

        if (closeBackToVerificationPage) {
            AccountBindManager.getInstance().bindByPhone(this);
        }
    }

    /**
     * One handler routes every bound click by view id, and trackViewOnClick at the end runs for
     * every branch.
     */
    @OnClick({2131427524, 2131427536, 2131427534, 2131428479, 2131427526, 2131427528, 2131427538})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_agreement) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击用户协议");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            // The agreement URL is opened as an ARouter URI route.
            ARouter.getInstance().build(Uri.parse(AgreementUrlProvider.getUserAgreementUrl())).navigation();

        } else if (viewId == R.id.btn_next) {
            // In debug builds against the test host, Next binds at once with the fixed code "9999"
            // and never moves to stage two.
            if (DebugFlags.isDebug() && AccountTokenHelper.getHost(true).equals(HostManager.TEST_HOST)) {
                mModel.bindPhone(mEditViewPhone.getPhone(), "9999");
            } else {
                handleNext();
            }
        } else if (viewId == R.id.btn_get_code) {
            handleGetCodeNet();

        } else if (viewId == R.id.btn_back) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击返回按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            handleBack();

        } else if (viewId == R.id.btn_close) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sign_in_page_order", mCurrentPage);
                properties.put("sign_in_click_content", "点击关闭按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties);
            KeyboardUtils.hideKeyBoard(this, mEditViewCode);
            finish();

        } else if (viewId == R.id.btn_phone_clear) {
            // Clearing goes through the phone watcher like any other edit; the cursor is reset to
            // the start.
            mEditViewPhone.setText("");
            mEditViewPhone.setSelection(0);

        } else if (viewId == R.id.layout_code) {
            KeyboardUtils.showKeyBoard(this, v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleNext() {
        // Ignored while a transition runs, so the show and hide animator sets never overlap.
        if (mIsAniming) {
            return;
        }
        mCurrentPage = 2;
        uploadNextStatics();

        // A new code is requested only if the number changed since the last request or the
        // countdown has run out. Example: going back and forward again within 60 s with the same
        // number skips the request.
        if (!mEditViewPhone.getPhone().equals(mCurrentPhone) || mSecondCount <= 0) {
            handleGetCodeNet();
        }

        // The phone field is locked and focus moves to the code field, so typed digits feed the
        // code watcher.
        mEditViewPhone.setFocusableInTouchMode(false);
        mEditViewPhone.clearFocus();

        mEditViewCode.setFocusable(true);
        mEditViewCode.setFocusableInTouchMode(true);
        mEditViewCode.requestFocus();

        // Wipes a code typed on an earlier visit and redraws the four boxes empty.
        clearCode();

        mTvResultError.setVisibility(View.INVISIBLE);
        mTvResultError.setVisibility(View.INVISIBLE);
        // 使用动画替换布局位置
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mEditViewPhone, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.cpt_50dp));
        // The phone view rises by cpt_50dp and scales to 0.5952381 while the stage-one views fade
        // out and the stage-two views fade in; handleBack plays the exact reverse.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 1f, 0.5952381f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 1f, 0.5952381f);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 1, 0);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 1, 0);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 1, 0);
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(mLinePhone, "alpha", 1, 0);
        ObjectAnimator alpha5 = ObjectAnimator.ofFloat(mBtnNext, "alpha", 1, 0);

        ObjectAnimator alpha6 = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 0, 1);
        ObjectAnimator alpha7 = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 0, 1);
        ObjectAnimator alpha8 = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 0, 1);
        ObjectAnimator alpha9 = ObjectAnimator.ofFloat(mBtnBack, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        // All twelve animators run together for 500 ms, with ShowAnimationListener attached to the
        // set.
        animatorSet.playTogether(translationY, scaleX, scaleY, alpha1, alpha2, alpha3, alpha4, alpha5, alpha6, alpha7, alpha8, alpha9);
        animatorSet.setDuration(500);
        animatorSet.addListener(new ShowAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Sends a stage-2 view event, then a Next click event. handleNext sets mCurrentPage to 2
     * before calling this, so both events carry order 2.
     */
    private void uploadNextStatics() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("sign_in_page_order", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties);

        JSONObject properties2 = new JSONObject();
        try {
            properties2.put("sign_in_page_order", mCurrentPage);
            properties2.put("sign_in_click_content", "点击下一步");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_click", properties2);
    }

    private void handleBack() {
        if (mIsAniming) {
            return;
        }
        // The countdown and mCurrentPhone are left untouched, so returning to stage two with the
        // same number inside the countdown reuses the earlier request.
        mCurrentPage = 1;
        JSONObject properties = new JSONObject();
        try {
            properties.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mEditViewPhone, "translationY", -getResources().getDimensionPixelSize(R.dimen.cpt_50dp), 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 0.5952381f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 0.5952381f, 1f);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 0, 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 0, 1);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 0, 1);
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(mLinePhone, "alpha", 0, 1);
        ObjectAnimator alpha5 = ObjectAnimator.ofFloat(mBtnNext, "alpha", 0, 1);

        ObjectAnimator alpha6 = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 1, 0);
        ObjectAnimator alpha7 = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 1, 0);
        ObjectAnimator alpha8 = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 1, 0);
        ObjectAnimator alpha9 = ObjectAnimator.ofFloat(mBtnBack, "alpha", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, scaleX, scaleY, alpha1, alpha2, alpha3, alpha4, alpha5, alpha6, alpha7, alpha8, alpha9);
        animatorSet.setDuration(500);
        animatorSet.addListener(new HideAnimationListener(this));
        animatorSet.start();
    }

    /**
     * 请求获取验证码 并开始倒计时
     */
    private void handleGetCodeNet() {
        // The number is saved at request time, and handleBindPhone submits this saved number
        // rather than what the field shows later.
        mCurrentPhone = mEditViewPhone.getPhone();
        mModel.getScodeFromNet(mCurrentPhone);

        // Resets to 60 and swaps any queued countdown message for one delivered immediately.
        mSecondCount = SCODE_COUNT;
        handler.removeMessages(HANDLER_MAG_COUNT_DOWN);
        handler.sendEmptyMessage(HANDLER_MAG_COUNT_DOWN);

        // Get-code is disabled as the countdown starts, so the button cannot send a second request
        // within the same countdown.
        mBtnGetCode.setEnabled(false);
    }

    private void clearCode() {
        mEditViewCode.setText("");
        updateCodeView();
    }


    @Override
    public void onBackPressed() {
        // Back returns to stage one only when the back button is visible and no animation runs.
        // Otherwise the default handling closes the page, which goes through finish and its
        // bindByPhone check.
        if (mBtnBack.getVisibility() == View.VISIBLE && !mIsAniming) {
            handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 执行绑定手机号
     */
    final void handleBindPhone() {
        // The loading dialog stays up until handleLoginEvent hides it on result event 19 or 20.
        showLoadingDialog();
        mModel.bindPhone(mCurrentPhone, mCurrentScode);
    }

    /*
     * 更新验证码显示布局*/
    final void updateCodeView() {
        // Example: with mCurrentScode "12", boxes 0 and 1 show 1 and 2 and are selected, and boxes
        // 2 and 3 are cleared and deselected.
        for (int i = 0; i < mTvCode.length; i++) {
            TextView textView = mTvCode[i];
            if (mCurrentScode != null && i < mCurrentScode.length()) {
                textView.setSelected(true);
                textView.setText(String.valueOf(mCurrentScode.charAt(i)));
            } else {
                textView.setSelected(false);
                textView.setText("");
            }
        }
    }

    /**
     * Built with this activity when the instance is constructed. onDestroy sets it to null, so
     * nothing may use it after teardown.
     */
    Handler handler = new ActivityMessageHandler(this);
}
