/*
 * Draws a fixed-size HH:MM:SS countdown as three dark rounded boxes with white digits, separated
 * by dark colons. show(String) turns an end date into the time left against server time. show(int,
 * int, int) stores that time and starts a one-second Handler chain in which tick decrements the
 * count and redraws. When the count reaches zero, at start or in tick, the FinishListener is
 * called and the chain stops. Detaching stops ticking, and attaching again recomputes from the
 * saved end date, so time spent detached is counted; hide clears that date.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.view.CountDownView;

import java.util.Date;

/**
 * 秒杀 v2 倒计时view
 */
public class ScareV2CountDownView extends View {

    /**
     * 通知倒计时结束的接口
     */
    public interface FinishListener {
        void finished();
    }

    private int height;
    private int totalWidth;
    private int digitWidth;
    private int colonWidth;
    private int cornerRadius;

    private int hours;
    private int minutes;
    private int seconds;

    private TextPaint textPaint;
    private RectF rect;
    private float textBaseline;
    private Paint bgPaint;

    /** 倒计时结束的日期。设置后自动倒计时，且时间变0时有一次回调。 */
    private String dateString = null;

    public ScareV2CountDownView(Context context) {
        super(context);

        initSize();
    }

    public ScareV2CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initSize();
    }

    public ScareV2CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSize();
    }

    private void initSize() {
        this.height = ScreenUtils2.dip2px(15f);
        this.digitWidth = ScreenUtils2.dip2px(15f);
        this.colonWidth = ScreenUtils2.dip2px(6f);
        this.cornerRadius = ScreenUtils2.dip2px(2f);

        // Three 15dp boxes plus two 6dp colon slots make the width, and onMeasure returns this
        // size whatever the parent allows.
        totalWidth = digitWidth * 3 + colonWidth * 2;

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(0xffffffff);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xff333333);

        rect = new RectF();
        // One rect at the origin serves all three boxes; onDraw moves the canvas instead of the
        // rect.
        rect.set(0, 0, digitWidth, height);

        // Centres text vertically: ascent is negative, so subtracting half of descent plus ascent
        // puts the baseline below the middle. For example, height 45, ascent -28 and descent 7
        // give 22 + 10.5 = 32.5, since height / 2 is integer division.
        textBaseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(totalWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画小时数
        String hourText;
        if (hours < 10) {
            hourText = "0" + String.valueOf(hours);
        } else {
            hourText = String.valueOf(hours);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        // Each value is centred horizontally by halving the space the text leaves in its box.
        canvas.drawText(hourText, (digitWidth - textPaint.measureText(hourText)) / 2, textBaseline, textPaint);

        // 画小时数与分钟数中间的冒号
        canvas.translate(digitWidth, 0f);
        // Colons use the box color and sit on the view's own background; digits are white.
        textPaint.setColor(0xff333333);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);

        // 画分钟数
        canvas.translate(colonWidth, 0f);
        String minuteText;
        if (minutes < 10) {
            minuteText = "0" + String.valueOf(minutes);
        } else {
            minuteText = String.valueOf(minutes);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        canvas.drawText(minuteText, (digitWidth - textPaint.measureText(minuteText)) / 2, textBaseline, textPaint);

        // 画分钟数与秒数中间的冒号
        canvas.translate(digitWidth, 0f);
        textPaint.setColor(0xff333333);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);

        // 画秒数
        canvas.translate(colonWidth, 0f);
        String secondText;
        if (seconds < 10) {
            secondText = "0" + String.valueOf(seconds);
        } else {
            secondText = String.valueOf(seconds);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        canvas.drawText(secondText, (digitWidth - textPaint.measureText(secondText)) / 2, textBaseline, textPaint);
    }

    /**
     * 启动倒计时。
     * <p>
     * 会计算倒计时结束的日期-当前时间的时间间隔，再做倒计时。
     *
     * @param dateString 倒计时结束的日期字符串
     */
    public void show(String dateString) {
        this.dateString = dateString;

        Date date = com.obraren.vipgift.base.utils.DateUtils.strToDate(dateString);

        // The remaining time is measured in seconds against server time from ServiceTimeManager,
        // not the device clock. A part second left counts as a second: shown as 0, the finish
        // listener would find the sale still running and show it again without end.
        long time = (date.getTime() - ServiceTimeHelper.getInstance().getServiceTime() + 999) / 1000;

        if (time <= 0) {
            show(0, 0, 0);
        } else {
            int second = (int) (time % 60);
            int minute = (int) (time / 60 % 60);
            // Hours are capped at 99 to fit two digits, while minutes and seconds come from the
            // true total; for example, 3661 s shows 01:01:01.
            int hour = (int) Math.min(99, (time / 60) / 60);
            show(hour, minute, second);
        }
    }

    /** 开始倒计时 */
    public void show(int hour, int minute, int second) {
        this.hours = hour;
        this.minutes = minute;
        this.seconds = second;

        // Zero or negative input notifies the listener at once and schedules nothing. Otherwise
        // any pending tick is removed before a new one is scheduled, so repeated calls never run
        // two chains.
        if (hour <= 0 && minute <= 0 && second <= 0) {
            handler.removeMessages(messageWhat);

            if (finishListener != null)
                finishListener.finished();
        } else {
            handler.removeMessages(messageWhat);
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }


        invalidate();

        // The view always ends up visible here, which undoes hide's INVISIBLE.
        setVisibility(VISIBLE);
    }

    public void hide() {
        handler.removeMessages(messageWhat);

        // INVISIBLE keeps the view's space in the layout, and clearing dateString stops
        // onAttachedToWindow from restarting the count.
        setVisibility(INVISIBLE);

        dateString = null;
    }

    private final int messageWhat = 1;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                tick();
            }
        }
    };

    final void tick() {
        // Borrowing works like a clock: 01:00:00 becomes 00:59:59.
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;
            }
        }

        // Redrawing before the zero check lets 00:00:00 appear when the count ends.
        invalidate();

        if (hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(messageWhat);

            if (finishListener != null)
                finishListener.finished();

        } else {
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (handler != null) {
            handler.removeMessages(messageWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (dateString != null) {
            // Recomputing from the date, rather than resuming the stored fields, counts the time
            // spent detached. A view started only through show(int, int, int), with no earlier
            // date, is not resumed.
            show(dateString);
        }
    }

    /** 倒计时结束通知 */
    private FinishListener finishListener;

    public void setFinishListener(FinishListener finishListener) {
        // Replaces any earlier listener; with null, reaching zero only stops the ticks.
        this.finishListener = finishListener;
    }

}
