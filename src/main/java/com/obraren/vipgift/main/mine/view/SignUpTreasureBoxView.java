/*
 * A sign-in and treasure-box widget that shows one of four rows: sign up, already signed, open
 * treasure or waiting. It can also hide all four. The state is switched by TreasureBoxEvent codes
 * from EventBus, by setState codes, or by calling the show methods directly. The view registers
 * with the default EventBus when it is constructed, and unregisters only when an ActionEvent with
 * what 14 and data 1000 arrives. When the sign-up row is shown and the sign coin is not yet
 * available, the label counts down in mm:ss to the account's sign time. The countdown is driven by
 * a main-looper Handler message that re-posts itself every second. That message is cleared on each
 * restart and on detach.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.ActionEvent;
import unnamed.AgreementUrlProvider;
import unnamed.TreasureBoxEvent;

public class SignUpTreasureBoxView extends LinearLayout {
    private LinearLayout signUpLayout;
    private LinearLayout hasSignUpLayout;
    private LinearLayout openTreasureLayout;
    private LinearLayout waitTreasureLayout;
    private TextView countTimeView;
    private TextView hasSignUpText;
    private TextView signUpText;
    private int unusedCount;

    public SignUpTreasureBoxView(Context context) {
        this(context, null);
    }

    public SignUpTreasureBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpTreasureBoxView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views are bound only in onFinishInflate. Android calls that only when this view is
        // itself inflated from XML, so the show and set methods rely on that having happened.
        LayoutInflater.from(context).inflate(R.layout.view_mine_sign_up_treasure_box, this, true);
        // Registering here means events arrive from construction onward; the only unregister path
        // is handleHomeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initListeners();
    }

    private void initViews() {
        signUpLayout = findViewById(R.id.sign_up_layout);
        hasSignUpLayout = findViewById(R.id.has_sign_up_layout);
        openTreasureLayout = findViewById(R.id.open_treasure_layout);
        waitTreasureLayout = findViewById(R.id.wait_treasure_layout);
        countTimeView = findViewById(R.id.count_time_tv);
        hasSignUpText = findViewById(R.id.has_text_sign_up);
        signUpText = findViewById(R.id.text_sign_up);

        TextStyleUtils.setTextRegular((TextView) findViewById(R.id.text_sign_up));
        TextStyleUtils.setTextRegular((TextView) findViewById(R.id.has_text_sign_up));
    }

    private void initListeners() {
        signUpLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Login state is looked up through ARouter at tap time, and it picks which entry
                // label is passed to the sign-in SDK.
                SceneAdLauncher.jumpSignInSdk(((AccountService) ARouter.getInstance()
                        .build("/account/provider/AccountServiceImp").navigation()).isLogined(getContext()) ?
                        "我的(已登录)-右上角入口" : "我的(未登录)-右上角入口");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hasSignUpLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SceneAdLauncher.jumpSignInSdk("我的(已登录)-右上角入口");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        openTreasureLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NavigationUtils.navigation(AgreementUrlProvider.getTaskCenterUrl(), getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showSignUpLayout() {
        signUpLayout.setVisibility(VISIBLE);
        hasSignUpLayout.setVisibility(GONE);
        openTreasureLayout.setVisibility(GONE);
        waitTreasureLayout.setVisibility(GONE);

        // Clearing any pending tick first keeps two chains from running, which would otherwise
        // decrement the same counters twice per second.
        countDownHandler.removeMessages(countDownWhat);
        AccountService accountService = AccountManager.getInstance().getAccountProvider();
        if (accountService.getSignCoinStatus()) {
            signUpText.setText("签到");
        } else {
            // The time left is converted from milliseconds to seconds and then split. For example,
            // a difference of 125,000 ms gives 125 s, so minutes is 2, seconds is 5 and the label
            // reads "02:05".
            long signTime = (accountService.getSignCoinTime() - ServiceTimeHelper.getInstance().getServiceTime()) / 1000;
            minutes = (int) (signTime / 60);
            seconds = (int) (signTime % 60);
            StringBuffer textSb = new StringBuffer();
            if (minutes < 10) {
                textSb.append("0");
            }
            textSb.append(minutes).append(":");
            if (seconds < 10) {
                textSb.append("0");
            }
            textSb.append(seconds);
            signUpText.setText(textSb);
            // The first tick fires one second later, and from then on tickCountDown re-posts
            // itself.
            countDownHandler.sendEmptyMessageDelayed(countDownWhat, 1000);
        }
    }

    public void showSignUpLayoutBySigned() {
        signUpLayout.setVisibility(GONE);
        hasSignUpLayout.setVisibility(VISIBLE);
        openTreasureLayout.setVisibility(GONE);
        waitTreasureLayout.setVisibility(GONE);
    }

    public void showOpenTreasureLayout() {
        signUpLayout.setVisibility(GONE);
        hasSignUpLayout.setVisibility(GONE);
        openTreasureLayout.setVisibility(VISIBLE);
        waitTreasureLayout.setVisibility(GONE);
    }

    public void showWaitTreasureLayout() {
        signUpLayout.setVisibility(GONE);
        hasSignUpLayout.setVisibility(GONE);
        openTreasureLayout.setVisibility(GONE);
        waitTreasureLayout.setVisibility(VISIBLE);
    }

    public void hideAllLayout() {
        signUpLayout.setVisibility(GONE);
        hasSignUpLayout.setVisibility(GONE);
        openTreasureLayout.setVisibility(GONE);
        waitTreasureLayout.setVisibility(GONE);
    }

    public void setCountTimeText(String countTime) {
        countTimeView.setText(countTime);
    }

    public void setContinueCountDay(int unusedCount) {
    }

    /**
     * Delivered on the main thread, so views can be changed directly. The codes map as follows: 0
     * is signed, 1 is sign up (which may start the countdown), 2 is open, 3 is wait and 4 hides
     * everything. Code 5 only replaces the waiting row's text with the event data, cast to String;
     * empty or null text is ignored. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTreasureBoxEventEvent(TreasureBoxEvent treasureBoxEvent) {
        switch (treasureBoxEvent.getWhat()) {
            case 0:
                showSignUpLayoutBySigned();
                break;
            case 2:
                showOpenTreasureLayout();
                break;
            case 3:
                showWaitTreasureLayout();
                break;
            case 5:
                String countTime = (String) treasureBoxEvent.getData();
                if (!TextUtils.isEmpty(countTime)) {
                    setCountTimeText(countTime);
                }
                break;
            case 4:
                hideAllLayout();
                break;
            case 1:
                showSignUpLayout();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(ActionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 14) {
            // The data is unboxed from Object to int, so here it must be a non-null Integer. After
            // the unregister, this view gets no more events of either type.
            int request = (int) event.getData();
            if (request == 1000) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Offers the same transitions as the event handler, but with the separate codes 989 to 993;
     * any other value leaves the view unchanged.
     */
    public void setState(int state) {
        switch (state) {
            case 990:
                showSignUpLayout();
                break;
            case 989:
                showSignUpLayoutBySigned();
                break;
            case 991:
                showOpenTreasureLayout();
                break;
            case 992:
                showWaitTreasureLayout();
                break;
            case 993:
                hideAllLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Time remaining. It is seeded by showSignUpLayout and decremented by tickCountDown; both run
     * on the main thread.
     */
    int minutes;
    int seconds;
    private final int countDownWhat = 1;
    /**
     * Bound to the main looper, so tickCountDown can update signUpText whichever thread built the
     * view.
     */
    Handler countDownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case countDownWhat:
                    tickCountDown();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain on detach. Reattaching does not restart it; showSignUpLayout has to be
        // called again.
        countDownHandler.removeMessages(countDownWhat);
    }

    /**
     * Decrements by one second, borrowing a minute when seconds go below zero: 02:00 becomes
     * 01:59. From 00:01 the result is 00:00, which meets the stop condition, so "00:00" itself is
     * never displayed.
     */
    final void tickCountDown() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;
        }
        // At or below 00:00 the chain stops without posting another tick, and the label goes back to 签到.
        if (minutes < 0 || (seconds <= 0 && minutes == 0)) {
            countDownHandler.removeMessages(countDownWhat);
            signUpText.setText("签到");
        } else {
            // Each field is zero-padded to two digits, so 5:07 shows as "05:07". A minute count of
            // 100 or more prints three digits.
            StringBuffer textSb = new StringBuffer();
            if (minutes < 10) {
                textSb.append("0");
            }
            textSb.append(minutes).append(":");
            if (seconds < 10) {
                textSb.append("0");
            }
            textSb.append(seconds);
            signUpText.setText(textSb);
            countDownHandler.sendEmptyMessageDelayed(countDownWhat, 1000);
        }
    }
}
