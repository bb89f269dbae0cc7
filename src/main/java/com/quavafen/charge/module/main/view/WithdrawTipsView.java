/*
 * A floating withdraw-tip banner that reacts to WithdrawStateEvent posts on the main thread. Event
 * 1 shows one of three things: a ready amount, a bean shortfall, or a per-second countdown. Event
 * 2 shows an earn-beans prompt. Wording, underline and visibility depend on
 * AbTestManager.isWithdrawAb and AppStateHolder.showWithdrawTips. The countdown runs on a
 * java.util.Timer whose ticks are posted to the UI thread, and it shares countDownMillis,
 * countDownMoney and countDownTimer with the attach and detach callbacks, which pause it and
 * resume it from the time left. Tip clicks either route to the main page or ask MainPresenter for
 * red-packet times.
 */
package com.quavafen.charge.module.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.charge.module.mine.dialog.WithdrawCompleteDialog;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.obraren.sceneadsdk.log.LogUtils;
import com.youbale.chargelibrary.utils.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AbTestManager;
import unnamed.MainPresenter;

public class WithdrawTipsView extends FrameLayout {

    @BindView(R.id.tv_guide_content)
    TextView tvGuideContent;
    @BindView(R.id.tv_guide_tip)
    TextView tvGuideTip;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;

    /**
     * 16 h in milliseconds, kept inside countDownMillis. Every check of the real remaining time
     * subtracts it first, and onAttachedToWindow subtracts it before resuming.
     */
    private static final long SIXTEEN_HOURS_MILLIS = 57600000L;
    /**
     * Created with a null second argument in initView and used here only for the red-packet
     * request and display in bindClaimClick.
     */
    private MainPresenter withdrawManager;
    /**
     * Remaining countdown plus the offset, in ms. It drops by 1000 per tick and is read on
     * reattach to resume.
     */
    private long countDownMillis;
    private Timer countDownTimer;
    /**
     * Set true the first time a countdown reaches zero.
     */
    private boolean countdownFinished;
    /**
     * Amount of the running countdown, kept so a reattach can restart with the same money.
     */
    private float countDownMoney;
    /**
     * True only when detach cancelled a live timer; reattach clears it and resumes the countdown.
     */
    private boolean countdownPaused;

    /**
     * Set by either event branch that shows the banner and cleared by case 2 in the withdraw AB
     * group. While it is false, updateVisibility always hides the view.
     */
    private boolean shouldShow = false;

    public WithdrawTipsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WithdrawTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithdrawTipsView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WithdrawTipsView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Shared by all four constructors: it creates the presenter, inflates the layout into this
     * FrameLayout and binds the views.
     */
    private void initView() {
        withdrawManager = new MainPresenter(getContext(), null);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_withdraw_tips,
                this);
        // Fills the three @BindView fields, which must be set before the underline flag below
        // touches tvGuideTip.
        ButterKnife.bind(this, rootView);
        // Registration happens in onAttachedToWindow; onDetachedFromWindow undoes it.
        // Outside the withdraw AB group the tip is underlined from the start; inside it, showMoney
        // adds the underline.
        if (!AbTestManager.isWithdrawAb()) {
            tvGuideTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        }
    }

    /**
     * Runs on the main thread. Every non-null event first switches the coin icon to the red-packet
     * image, and codes other than 1 and 2 change nothing else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFuliFragmentEventEvent(WithdrawStateEvent event) {
        if (event == null) {
            return;
        }

        JbbWithdrawAbInfo jbbWithdrawAbInfo;
        ivCoin.setImageResource(R.mipmap.icon_main_red_packet);

        switch (event.getWhat()) {
            case 1:
                shouldShow = true;
                //展示跳转活动
                GuideRewardUtils.statisticsWithdraw(getContext(), "浮窗展示");
                // Case 1 expects the event data to be a WithdrawConfig carrying the jbb withdraw
                // AB info.
                WithdrawConfig withdrawConfig = (WithdrawConfig) event.getData();
                jbbWithdrawAbInfo = withdrawConfig.getJbbWithdrawAb();
                long countDownSecs = jbbWithdrawAbInfo.getCountDownSecs();
                String abGroup = jbbWithdrawAbInfo.getGroup();
                // Ready now: zero seconds left and withdrawal allowed. Any running timer is
                // cancelled first, so a later tick can't overwrite the amount with countdown text.
                if (countDownSecs == 0 && jbbWithdrawAbInfo.isCanWithdraw()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    showMoney(jbbWithdrawAbInfo.getMoney());
                } else {
                    // Group "a", no group or no wait left shows a bean shortfall, e.g. total 100,
                    // num 30 gives 70; any other group counts down.
                    if (!"a".equals(abGroup) && !TextUtils.isEmpty(abGroup) && countDownSecs > 0) {
                        startCountdown(countDownSecs, jbbWithdrawAbInfo.getMoney());
                    } else {
                        showTipContent(String.format("今日距离提现还差%d金豆", jbbWithdrawAbInfo.getTotal() - jbbWithdrawAbInfo.getNum()));
                    }
                }
                break;
            case 2:

                // 金币提现ab,如果是ab都不展示
                if (AbTestManager.isWithdrawAb()) {
                    setVisibility(GONE);
                    shouldShow = false;
                    break;
                }

                shouldShow = true;
                setVisibility(VISIBLE);
                tvGuideContent.setText("只要赚金豆就可以领现金");
                tvGuideTip.setText("去赚金豆");
                bindClaimClick();

                break;
        }
    }

    /**
     * Returns early if the text views are unbound. In the AB group the amount is formatted to two
     * decimals (1.5f gives 今日可提现1.50元), and the final visibility follows showWithdrawTips,
     * overriding the VISIBLE set above.
     */
    private void showMoney(float money) {
        if (tvGuideTip == null || tvGuideContent == null) {
            return;
        }

        // Set before the branch so the non-AB path, which sets no later visibility, ends up shown.
        setVisibility(VISIBLE);
        if (AbTestManager.isWithdrawAb()) {
            tvGuideTip.setVisibility(VISIBLE);
            tvGuideTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            tvGuideTip.setText("去提取");
            tvGuideContent.setText(String.format("今日可提现%.2f元", money));
            tvGuideTip.setOnClickListener(v -> onRewardTipClick(v));

            setVisibility(AppStateHolder.showWithdrawTips ? VISIBLE : GONE);

        } else {
            tvGuideTip.setVisibility(VISIBLE);
            tvGuideTip.setText("去提现");
            tvGuideContent.setText("您有现金待领取，最高5元");
            tvGuideTip.setOnClickListener(v -> onCashTipClick(v));
        }
    }

    /**
     * Logs the float click, opens the main page with tabId 3, then reports the click to Sensors
     * auto-tracking.
     */
    @SensorsDataInstrumented
    private void onRewardTipClick(View view) {
        GuideRewardUtils.statisticsWithdraw(getContext(), "浮窗点击");
        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 3).navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Listener for the non-AB group; its steps match onRewardTipClick.
     */
    @SensorsDataInstrumented
    private void onCashTipClick(View view) {
        GuideRewardUtils.statisticsWithdraw(getContext(), "浮窗点击");
        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 3).navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Replaces any running timer, then ticks at once and every 1000 ms. Example: 90 s gives
     * countDownMillis 90,000 + 57,600,000 = 57,690,000. The first tick shows 90 s left and
     * subtracts 1000, and the 91st tick finds 0 left and finishes.
     */
    private void startCountdown(long countDownSecond, float money) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 剩余时间加上 16 小时偏移，再按 HH:mm:ss 格式化显示
        countDownMillis = countDownSecond * 1000 + SIXTEEN_HOURS_MILLIS;
        countDownMoney = money;
        // 时分秒的格式化工具
        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        final Date date = new Date(countDownMillis);

        // The Timer runs its task on its own background thread, so each tick is posted to the UI
        // thread before it touches views or fields.
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runInUIThread(() -> updateCountdown(date, formatter, money));
            }
        }, 0, 1000);
    }

    /**
     * Called on the UI thread once per second. A tick already posted before the timer was
     * cancelled can still arrive, and the null check below drops it.
     */
    private void updateCountdown(Date date, SimpleDateFormat formatter, float money) {
        if (countDownTimer == null) { // 计时器已被取消
            return;
        }
        date.setTime(countDownMillis);
        String formatTime = formatter.format(date);

        // 扣除偏移后剩余时间已到
        if (countDownMillis - SIXTEEN_HOURS_MILLIS <= 0) {
            // 倒计时完成
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (!countdownFinished) {
                countdownFinished = true;
            }
            // Shows the money passed in at start. Outside the withdraw AB group it also opens the
            // completion dialog and applies mode 0 after show.
            showMoney(money);
            if (!AbTestManager.isWithdrawAb()) {
                WithdrawCompleteDialog withdrawCompleteDialog =
                        new WithdrawCompleteDialog(getContext());
                withdrawCompleteDialog.show();
                withdrawCompleteDialog.applyMode(0);
            }
            return;
        }

        // 显示剩余倒计时
        if (AbTestManager.isWithdrawAb()) {
            // AB group: hides the tip link and shows the clock, with visibility following
            // showWithdrawTips on every tick.
            tvGuideTip.setVisibility(GONE);
            tvGuideContent.setText("今天距离提现时间 " + formatTime);
            setVisibility(AppStateHolder.showWithdrawTips ? VISIBLE : GONE);
        } else {
            // Other groups: the tip becomes a 先领其他 link bound to the red-packet click, rebound on
            // every tick.
            showClaimOtherText("倒计时" + formatTime + "后可领现金");
        }

        // Decremented after display, so the first tick shows the full starting time.
        countDownMillis -= 1000;
    }

    /**
     * Empty text or unbound views leave the banner untouched. Otherwise it is hidden only in the
     * AB group with showWithdrawTips off.
     */
    private void showClaimOtherText(String configText) {
        if (tvGuideTip == null || tvGuideContent == null) {
            return;
        }

        if (TextUtils.isEmpty(configText)) {
            return;
        }

        setVisibility(!AppStateHolder.showWithdrawTips && AbTestManager.isWithdrawAb() ? GONE : VISIBLE);
        tvGuideTip.setText("先领其他");
        tvGuideContent.setText(configText);
        bindClaimClick();
    }

    /**
     * Shows the text alone, hiding the tip link; the banner's own visibility is left as it was.
     */
    private void showTipContent(String content) {
        if (tvGuideTip == null || tvGuideContent == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }

        tvGuideTip.setVisibility(GONE);
        tvGuideContent.setText(content);

    }

    /**
     * The click asks the presenter for red-packet times. True opens the red packet with argument
     * 6, and false or a failure navigates to the main page by tabName. The Sensors tracking call
     * runs as soon as the request is issued, not after it returns.
     */
    private void bindClaimClick() {
        tvGuideTip.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                withdrawManager.requestRedPacketTimes(new NetworkResultHelper<Boolean>() {
                    @Override
                    public void onSuccess(final Boolean data) {
                        handleRepeatResult(data);
                    }

                    /**
                     * 返回 true 时打开红包，否则跳到首页“领100元”页签
                     */
                    public void handleRepeatResult(Boolean data) {
                        LogUtils.loge("lycTag", "100元红包次数返回" + data);
                        if (data) {
                            withdrawManager.showRedPacket(getContext(), 6);
                        } else {
                            ARouter.getInstance().build("/main/MainPage").withString(
                                    "tabName", "领100元"
                            ).navigation();
                        }
                    }

                    @Override
                    public void onFail(final CommonServerError data) {
                        ARouter.getInstance().build("/main/MainPage").withString(
                                "tabName", "领100元"
                        ).navigation();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The isRegistered guard keeps repeat attaches from registering twice. A paused countdown
     * resumes from the stored time: 57,630,000 ms gives (57,630,000 − 57,600,000) / 1000 = 30 s,
     * and integer division drops any partial second.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (countdownPaused) {
            countdownPaused = false;
            startCountdown((countDownMillis - SIXTEEN_HOURS_MILLIS) / 1000, countDownMoney);
        }
    }

    /**
     * countdownPaused is set only when a timer was running, so a finished or never-started
     * countdown is not resumed on reattach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countdownPaused = true;
        }
    }

    /**
     * 未标记展示时隐藏；isShow 为 false 时在提现 AB 下隐藏
     */
    public void updateVisibility(boolean isShow) {
        if (!shouldShow) {
            setVisibility(GONE);
            return;
        } else if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(AbTestManager.isWithdrawAb() ? GONE : VISIBLE);
        }
    }
}
