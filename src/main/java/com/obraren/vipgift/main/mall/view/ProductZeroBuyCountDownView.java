/*
 * Shows a countdown to an end time on the server clock. Above an hour it shows days, hours,
 * minutes and seconds; below an hour it shows minutes, seconds and tenths. countDownEndTime splits
 * the remaining time into units and passes them to setRemaining. setRemaining either reports the
 * finish through the listener or schedules message 1 on the handler 100 ms ahead and draws. tick
 * lowers the stored units by one tenth, schedules message 1 again while time remains, and redraws.
 * Detaching drops the pending message, and attaching recomputes from the saved endTime, so the
 * count follows server time again.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.R;

public class ProductZeroBuyCountDownView extends LinearLayout {
    private TextView dayView;
    private TextView dayWordView;
    private TextView hourView;
    private TextView hourWordView;
    private TextView minuteView;
    private TextView secondView;
    private TextView millisecondView;
    private TextView millisecondWordView;
    private ProductZeroBuyCountDownFinishListener countDownCallback;
    private final int tickUnit = 1;

    public ProductZeroBuyCountDownView(Context context) {
        this(context, null);
    }

    public ProductZeroBuyCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductZeroBuyCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing attachToRoot as true makes the layout's views children of this view, so
        // initViews can find them at once.
        LayoutInflater.from(context).inflate(R.layout.view_product_zero_buy_count_down, this, true);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binds the same ids again after any children declared in XML have been added.
        initViews();
    }

    private void initViews() {
        dayView = findViewById(R.id.tv_day);
        dayWordView = findViewById(R.id.tv_day_word);
        hourView = findViewById(R.id.tv_hour);
        hourWordView = findViewById(R.id.tv_hour_word);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);
        millisecondView = findViewById(R.id.tv_millisecond);
        millisecondWordView = findViewById(R.id.tv_millisecond_word);
    }

    /**
     * Remaining time is measured against ServiceTimeHelper's server time and cut down to whole
     * seconds. Example: 93,784,000 ms gives 93,784 s, 1,563 min and 26 h, which is 1 day, 2 h, 3
     * min and 4 s. Days are capped at 99 so they fit in two digits.
     */
    public void countDownEndTime(long endTime) {
        this.endTime = endTime;
        long millisecondsInFuture = endTime - ServiceTimeHelper.getInstance().getServiceTime();
        long seconds = millisecondsInFuture / 1000;
        // A past end time, or less than one second left, counts as finished.
        if (seconds <= 0) {
            setRemaining(0, 0, 0, 0);
        } else {
            long minutes = seconds / 60;
            long hours = minutes / 60;
            setRemaining((int) Math.min(99, hours / 24), (int) (hours % 24),
                    (int) (minutes % 60), (int) (seconds % 60));
        }
    }

    private int days, hours, minutes, seconds;
    /**
     * Tenth-second steps left in the current second, counting down from 10; the short layout shows
     * this value as its smallest unit.
     */
    private int tickCounter;

    private void setRemaining(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        tickCounter = 10;
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(1);
            if (countDownCallback != null) {
                countDownCallback.onFinish();
            }
        } else {
            // Clearing first stops repeated calls from stacking pending messages, which would make
            // the count run faster.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 100);
            refreshViews(this.days, this.hours, this.minutes, this.seconds, tickCounter);
        }
    }

    Handler handler = new CountDownHandler(this);

    /**
     * 此处不是很精准，实际计时时间与该方法运行时间之和应在100ms左右
     */
    final void tick() {
        // Ten calls make one second: seconds drop only when tickCounter reaches 0, and then it
        // refills to 10. Each underflow borrows from the next unit, so 1 h 0 min 0 s becomes 0 h
        // 59 min 59 s.
        tickCounter--;
        if (tickCounter <= 0) {
            seconds--;
            tickCounter = 10;
            if (seconds < 0) {
                minutes--;
                seconds = 59;
                if (minutes < 0) {
                    minutes = 59;
                    hours--;
                    if (hours < 0) {
                        days--;
                        hours = 23;
                    }
                }
            }
        }
        // Finishing needs every unit at exactly zero, and the view is still redrawn below on that
        // last step.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(1);
            if (countDownCallback != null) {
                countDownCallback.onFinish();
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 100);
        }
        refreshViews(days, hours, minutes, seconds, tickCounter);
    }

    /**
     * When days and hours are both zero, the day and hour fields are hidden and the tenths shown;
     * otherwise the reverse. A value that is not two characters long gets a leading zero, so 5
     * shows as 05 and 10 stays 10.
     */
    private void refreshViews(int days, int hours, int minutes, int seconds, int tenMilliSec) {
        if (days == 0 && hours == 0 && (minutes > 0 || seconds > 0 || tenMilliSec > 0)) {
            dayView.setVisibility(GONE);
            dayWordView.setVisibility(GONE);
            hourView.setVisibility(GONE);
            hourWordView.setVisibility(GONE);
            millisecondView.setVisibility(VISIBLE);
            millisecondWordView.setVisibility(VISIBLE);

            minuteView.setText(String.valueOf(minutes).length() == 2 ? String.valueOf(minutes) : ("0" + minutes));
            secondView.setText(String.valueOf(seconds).length() == 2 ? String.valueOf(seconds) : ("0" + seconds));
            millisecondView.setText(String.valueOf(tenMilliSec).length() == 2 ? String.valueOf(tenMilliSec) : ("0" + tenMilliSec));
        } else {
            dayView.setVisibility(VISIBLE);
            dayWordView.setVisibility(VISIBLE);
            hourView.setVisibility(VISIBLE);
            hourWordView.setVisibility(VISIBLE);
            millisecondView.setVisibility(GONE);
            millisecondWordView.setVisibility(GONE);

            dayView.setText(String.valueOf(days).length() == 2 ? String.valueOf(days) : ("0" + days));
            hourView.setText(String.valueOf(hours).length() == 2 ? String.valueOf(hours) : ("0" + hours));
            minuteView.setText(String.valueOf(minutes).length() == 2 ? String.valueOf(minutes) : ("0" + minutes));
            secondView.setText(String.valueOf(seconds).length() == 2 ? String.valueOf(seconds) : ("0" + seconds));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending message stops the count from stepping while the view is off screen.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    private long endTime;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // If countDownEndTime was never called, endTime is 0, the remaining time is negative,
            // and the finish path runs.
            countDownEndTime(endTime);
        }
    }

    public void setCountDownCallBack(ProductZeroBuyCountDownFinishListener countDownCallBack) {
        this.countDownCallback = countDownCallBack;
    }

    public interface ProductZeroBuyCountDownFinishListener {
        void onFinish();
    }
}
