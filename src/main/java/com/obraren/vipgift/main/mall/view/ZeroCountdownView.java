/*
 * Shows the hours, minutes and seconds left until an end time on the server clock, stepping once a
 * second. countDownEndTime splits the remaining time and passes it to setRemaining. setRemaining
 * either fires the finish listener at zero or schedules message 1 on the handler a second ahead
 * and draws. tick lowers the stored seconds, borrowing from minutes and hours, and schedules
 * message 1 again until all three reach zero. Detaching drops the pending message, and attaching
 * recomputes from the saved endTime.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.R;

public class ZeroCountdownView extends LinearLayout {
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private ZeroCountdownFinishListener countDownCallback;
    private final int tickUnit = 1;

    public ZeroCountdownView(Context context) {
        this(context, null);
    }

    public ZeroCountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nothing is inflated here, so the hour, minute and second views must come from XML children
     * bound in onFinishInflate.
     */
    public ZeroCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    private void initViews() {
        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);
    }

    /**
     * Example: 3,725,000 ms left gives 3,725 s and 62 min, which is 1 h 2 min 5 s. Hours have no
     * cap, so a value of 100 is padded to 0100.
     */
    public void countDownEndTime(long endTime) {
        this.endTime = endTime;
        long millisecondsInFuture = endTime - ServiceTimeHelper.getInstance().getServiceTime();
        long seconds = millisecondsInFuture / 1000;
        if (seconds <= 0) {
            setRemaining(0, 0, 0);
        } else {
            long minutes = seconds / 60;
            setRemaining((int) (minutes / 60),
                    (int) (minutes % 60), (int) (seconds % 60));
        }
    }

    private int hours, minutes, seconds;

    private void setRemaining(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(1);
            if (countDownCallback != null) {
                countDownCallback.onFinish();
            }
        } else {
            // Clearing before scheduling stops repeated calls from stacking messages and speeding
            // up the count.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
            refreshViews(this.hours, this.minutes, this.seconds);
        }
    }

    Handler handler = new ZeroCountdownHandler(this);

    /**
     * 此处不是很精准，实际计时时间与该方法运行时间之和应在1s左右
     */
    final void tick() {
        // Borrows like a clock, so 1:00:00 steps to 0:59:59.
        seconds --;
        if (seconds < 0) {
            minutes --;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours --;
            }
        }
        // Finishing needs all three units at exactly zero, and the last frame is still drawn
        // below.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(1);
            if (countDownCallback != null) {
                countDownCallback.onFinish();
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        refreshViews(hours, minutes, seconds);
    }

    private void refreshViews(int hours, int minutes, int seconds) {
        // A value that is not two characters long gets a leading zero, so 7 shows as 07.
        hourView.setText(String.valueOf(hours).length() == 2 ? String.valueOf(hours) : ("0" + hours));
        minuteView.setText(String.valueOf(minutes).length() == 2 ? String.valueOf(minutes) : ("0" + minutes));
        secondView.setText(String.valueOf(seconds).length() == 2 ? String.valueOf(seconds) : ("0" + seconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    private long endTime;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // If countDownEndTime was never called, endTime is 0 and the remaining time is
            // negative, so the finish path runs.
            countDownEndTime(endTime);
        }
    }

    public void setCountDownCallBack(ZeroCountdownFinishListener countDownCallBack) {
        this.countDownCallback = countDownCallBack;
    }

    public interface ZeroCountdownFinishListener {
        void onFinish();
    }
}
