/*
 * Countdown row built from inflated TextViews for hours, minutes and seconds plus a leading label,
 * bound by ButterKnife. startCountTime turns a date string into seconds left against
 * ServiceTimeHelper's server time, show stores the fields and schedules tickWhat, and tick
 * decrements them, writes zero-padded texts and posts the next tick until 00:00:00. onDestory
 * removes every pending message and releases the handler.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

public class CountDownLayout extends LinearLayout {

    @BindView(R2.id.tv_before)
    TextView mTvBefore;
    @BindView(R2.id.tv_hour)
    TextView mTvHour;
    @BindView(R2.id.tv_minute)
    TextView mTvMinute;
    @BindView(R2.id.tv_second)
    TextView mTvSecond;

    /**
     * 时分秒
     */
    private int hours, minutes, seconds;


    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_count_down, this, true);
        // Fills the four @BindView fields by id through CountDownLayout_ViewBinding; every text
        // setter here depends on this having run.
        ButterKnife.bind(this, rootView);
    }

    public void setBeforeText(String text){
        mTvBefore.setText(text);
    }

    public void startCountTime(String timeStr) {
        long mills = DateUtils.strToDate(timeStr).getTime();
        long serviceTime = ServiceTimeHelper.getInstance().getServiceTime();
        long time = (mills - serviceTime) / 1000;

        if (time <= 0) {
            show(0, 0, 0);
        } else {
            // Same split as the canvas countdown views: 3725 s gives 01:02:05, and hours are
            // capped at 99.
            int seconds = (int) (time % 60);
            time /= 60;
            int minutes = (int) (time % 60);
            int hours = (int) Math.min(99L, time / 60);

            show(hours, minutes, seconds);
        }
    }

    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        // No callback fires here. For a positive time the digit texts are written only in tick,
        // about a second after show schedules it.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(tickWhat);
            mTvHour.setText("00");
            mTvMinute.setText("00");
            mTvSecond.setText("00");
        } else {
            handler.removeMessages(tickWhat);
            handler.sendEmptyMessageDelayed(tickWhat, 1000);
        }
        setVisibility(VISIBLE);
    }

    private final int tickWhat = 1;
    Handler handler = new CountDownLayoutHandler(this);

    final void tick() {
        if (--seconds < 0) {
            --minutes;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                --hours;
            }
        }

        // The stop check comes before the texts are set, so the final 00:00:00 is still written.
        if (this.hours == 0 && this.minutes == 0 && this.seconds == 0) {
            handler.removeMessages(tickWhat);
        } else {
            // 正常计时
            handler.sendEmptyMessageDelayed(tickWhat, 1000);
        }

        // Padding applies below 10 only, so 7 shows as 07 and 99 as 99.
        mTvHour.setText(hours < 10 ? ("0" + hours) : String.valueOf(hours));
        mTvMinute.setText(minutes < 10 ? ("0" + minutes) : String.valueOf(minutes));
        mTvSecond.setText(seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
    }

    public void onDestory() {
        if (handler != null){
            // Passing null removes every callback and message on this handler, not only tickWhat.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
