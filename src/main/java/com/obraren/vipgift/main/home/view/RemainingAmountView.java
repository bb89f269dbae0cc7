/*
 * Shows a balance badge with a countdown. updateCountdown splits the remaining milliseconds into
 * hours, minutes and seconds, and a Handler then decrements them once a second through tick. When
 * the count ends, or starts under one second, a HomeEvent with code 6 is posted on the default
 * EventBus. show makes the badge visible and clickable: a click navigates to
 * AgreementUrlProvider.getCashBackRedEnvelope and slides the badge right until it goes GONE. hide
 * scales the badge away, hideImmediate and clean hide it at once, and detaching stops the
 * countdown.
 */
package com.obraren.vipgift.main.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.HomeEvent;
import unnamed.AgreementUrlProvider;
import unnamed.ThreadUtils;

/**
 * 主页浮层，展示剩余金额与倒计时
 *
 */
public class RemainingAmountView extends FrameLayout {

    private TextView amountView, countdownView;
    private Context context;

    public RemainingAmountView(@NonNull Context context) {
        super(context);
        this.context = context;

        initView();
        onFinishInflate();
    }

    public RemainingAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public RemainingAmountView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
        onFinishInflate();
    }

    private void initView() {
        // The layout is inflated into this view. The two TextViews are looked up in
        // onFinishInflate, which the constructors that XML inflation does not use call themselves.
        inflate(getContext(), R.layout.home_remaining_amount_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        amountView = findViewById(R.id.tv_amount);
        countdownView = findViewById(R.id.tv_countdown);
    }

    public void show() {
        setVisibility(VISIBLE);

        // Each show call replaces the previous click listener rather than adding another.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //跳转到订单红包列表页面
                Context context = getContext().getApplicationContext();
                NavigationUtils.navigation(AgreementUrlProvider.getCashBackRedEnvelope(), context);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        //我的余额红包动画
                        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(RemainingAmountView.this, "translationX", 0, ScreenUtils2.dip2px(100f));
                        objectAnimator1.setInterpolator(new FastOutSlowInInterpolator());
                        objectAnimator1.addListener(new Animator.AnimatorListener() {

                            /** 动画是否已开始 */
                            private boolean animStarted;

                            @Override
                            public void onAnimationStart(Animator animation) {
                                animStarted = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (animStarted) {
                                    setVisibility(GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        objectAnimator1.setDuration(300);
                        objectAnimator1.start();
                    }
                });
                // The click is reported to SensorsData after navigation has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /** 消失动画 */
    public void hide() {
        // An already hidden badge is left alone, so no animation runs on it.
        if (getVisibility() != VISIBLE)
            return;

        // Shrinks to zero around the centre over 500ms, accelerating. A view animation does not
        // change the view's real properties, so clean sets GONE when it ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            /** 动画结束后隐藏控件 */
            @Override
            public void onAnimationEnd(Animation animation) {
                clean();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(scaleAnimation);
    }

    public void hideImmediate() {
        clean();
    }

    public void clean() {
        // Only visibility changes here; the countdown keeps ticking until the view is detached or
        // updateCountdown is called again.
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 停止计时
        countdownHandler.removeMessages(countdownMessageId);
    }

    public void updateAmount(double amount) {
        // The amount uses Java's double-to-string form, so 12.5 shows "￥12.5" and 3 shows "￥3.0";
        // the span makes the first character, the sign, 8dp.
        SpannableString span = new SpannableString("￥" + amount);
        span.setSpan(new AbsoluteSizeSpan(8, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountView.setText(span);
    }

    /** 根据剩余毫秒数重新开始倒计时 */
    public void updateCountdown(long millis) {
        // 停止老的计时器
        countdownHandler.removeMessages(countdownMessageId);

        if (millis >= 1000) {

            // 3725000 ms gives 3725 s and 62 minutes, so 1 hour, 2 minutes and 5 seconds, shown as
            // "01:02:05". Sub-second remainders are dropped, so 1500 ms shows "00:00:01". Hours
            // above 99 print in full.
            long second = millis / 1000;

            minutes = (int) (second / 60);
            hours = minutes / 60;
            minutes = minutes % 60;
            this.seconds = (int) (second % 60);

            StringBuffer sb = new StringBuffer();
            if (this.hours < 10) sb.append("0");
            sb.append(this.hours);
            sb.append(":");

            if (this.minutes < 10) sb.append("0");
            sb.append(this.minutes);
            sb.append(":");

            if (this.seconds < 10) sb.append("0");
            sb.append(this.seconds);

            countdownView.setText(sb);

            // 启动新的计时器
            countdownHandler.sendEmptyMessageDelayed(countdownMessageId, 1000);
        } else {
            // A remainder under one second posts HomeEvent(6) at once and leaves the text unchanged.
            EventBus.getDefault().post(new HomeEvent(6));
        }
    }

    /**
     * The running countdown's state, set by updateCountdown and decremented by tick.
     */
    private int hours;
    private int minutes;
    private int seconds;
    private final int countdownMessageId = 1;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == countdownMessageId) {
                tick();
            }
        }
    };

    /** 每秒更新一次倒计时 */
    final void tick() {
        //秒数减1
        seconds = seconds - 1;

        //秒数小于0时分钟就减去一分钟，分钟也减一时小时也减去一格小时
        if (seconds < 0) {
            minutes = minutes - 1;
            if (minutes < 0) {
                hours = hours - 1;
                minutes = 59;  //当分钟小于0(到60)是，把小时数减一格再把分钟设59
            }
            seconds = 59;//当数到0时退回59重新数
        }
        // At zero no next message is sent, and the same event as a sub-second updateCountdown is
        // posted.
        if (seconds == 0 && minutes == 0 && hours == 0) {
            countdownHandler.removeMessages(countdownMessageId);

            EventBus.getDefault().post(new HomeEvent(6));

        } else {
            StringBuffer sb = new StringBuffer();
            if (hours < 10) sb.append("0");
            sb.append(hours);
            sb.append(":");

            if (minutes < 10) sb.append("0");
            sb.append(minutes);
            sb.append(":");

            if (seconds < 10) sb.append("0");
            sb.append(seconds);

            countdownView.setText(sb);
            // Each tick schedules the next, so the count runs only while this chain continues.
            countdownHandler.sendEmptyMessageDelayed(countdownMessageId, 1000);
        }
    }
}
