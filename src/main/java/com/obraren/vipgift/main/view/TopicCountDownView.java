/*
 * Draws a fixed-size countdown strip of boxed two-digit days, a "天" label, hours, minutes and
 * seconds separated by colons, and a red one-digit tenths box, and counts it down every 100 ms.
 * show(String) turns a target date into the time left against ServiceTimeHelper's server time and
 * hands the parts to show(int, int, int, int), which stores them and posts the first tickWhat
 * message on tickHandler. Each tick borrows down through the parts, redraws, and either posts the
 * next message or, once all four are zero, stops and calls finishListener. targetDate lets
 * reattachment recompute the time left, while detaching and hide() drop pending ticks.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;

public class TopicCountDownView extends View {

    private TextPaint textPaint;
    private Paint boxPaint;
    private RectF boxRect;

    /**
     * Vertical baselines that centre text in a box, one for each paint setup onDraw uses for
     * digits, the day label and colons.
     */
    private float textBaselineY, dayBaselineY, colonBaselineY;
    private int boxWidth;
    private int boxHeight;
    private int dayWidth;
    private int colonWidth;
    private int totalWidth;
    private int cornerRadius;

    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Counts 10 down to 1 within each second; the value 10 is drawn as 0.
     */
    private int tenths;

    /**
     * Message code for tickHandler; every post and removal uses it, so removeMessages cancels any
     * pending tick.
     */
    private final int tickWhat = 1;

    /**
     * Last date passed to show(String); while non-null, onAttachedToWindow restarts the countdown
     * from it, and hide() clears it.
     */
    private String targetDate = null;

    // 结束CountDown的监听器。
    private CountDownView.FinishListener finishListener;

    public TopicCountDownView(Context context) {
        super(context);
        init();
    }

    public TopicCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boxHeight = ScreenUtils2.dip2px(16);
        boxWidth = ScreenUtils2.dip2px(16);
        dayWidth = ScreenUtils2.dip2px(12);
        colonWidth = ScreenUtils2.dip2px(9);
        cornerRadius = ScreenUtils2.dip2px(1);
        // Width for five digit boxes, the day label and three colons, matching the translate steps
        // in onDraw; with the sizes above that is 5×16 + 12 + 3×9 = 119 dp.
        totalWidth = boxWidth * 5 + dayWidth + colonWidth * 3;

        // 初始化 textPaint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(Color.WHITE);

        // 初始化 boxPaint
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(0xff505050);

        // 初始化 box
        boxRect = new RectF();
        boxRect.set(0, 0, boxWidth, boxHeight);

        // 这是text的baseline。
        textBaselineY = boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        // 这是day的baseline。
        textPaint.setStrokeWidth(0);
        textPaint.setStyle(Paint.Style.FILL);
        dayBaselineY = boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        // 这是冒号的baseline
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        colonBaselineY = boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always totalWidth by boxHeight
        // whatever the layout params ask.
        setMeasuredDimension(totalWidth, boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The previous frame ended with boxPaint red and textPaint in the colon setup, so both are
        // reset before the first box is drawn.
        boxPaint.setColor(0xff505050);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        String dayStr;
        // Each part is zero-padded to two digits, e.g. 7 hours becomes "07".
        if (days < 10) {
            dayStr = "0" + String.valueOf(days);
        } else {
            dayStr = String.valueOf(days);
        }
        String hoursStr;
        if (hours < 10) {
            hoursStr = "0" + String.valueOf(hours);
        } else {
            hoursStr = String.valueOf(hours);
        }
        String minutesStr;
        if (minutes < 10) {
            minutesStr = "0" + String.valueOf(minutes);
        } else {
            minutesStr = String.valueOf(minutes);
        }
        String secondsStr;
        if (seconds < 10) {
            secondsStr = "0" + String.valueOf(seconds);
        } else {
            secondsStr = String.valueOf(seconds);
        }
        // 十分之一秒只显示一位，满10时显示0
        String tenthsStr = "0";
        // Since show() sets tenths to 10, the box reads 0 first, then 9 down to 1 over the next
        // ticks, then 0 again when the second rolls over.
        if (tenths < 10) {
            tenthsStr = String.valueOf(tenths);
        }

        // draw days
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        textPaint.setColor(Color.WHITE);
        // Text is centred horizontally by offsetting half the unused width: (cell width − measured
        // text width) / 2.
        canvas.drawText(dayStr, (boxWidth - textPaint.measureText(dayStr)) / 2f, textBaselineY,
                textPaint);

        // draw "天"
        canvas.translate(boxWidth, 0);
        textPaint.setStrokeWidth(0);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff727272);
        canvas.drawText("天", (dayWidth - textPaint.measureText("天")) / 2f, dayBaselineY, textPaint);

        // draw hours
        canvas.translate(dayWidth, 0);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(hoursStr, (boxWidth - textPaint.measureText(hoursStr)) / 2f,
                textBaselineY, textPaint);
        // draw first colon
        canvas.translate(boxWidth, 0);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(0xff727272);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2f, colonBaselineY,
                textPaint);

        // draw minutes
        canvas.translate(colonWidth, 0);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(minutesStr, (boxWidth - textPaint.measureText(minutesStr)) / 2f,
                textBaselineY,
                textPaint);

        //draw second colon
        canvas.translate(boxWidth, 0);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(0xff727272);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2f, colonBaselineY,
                textPaint);

        //draw seconds
        canvas.translate(colonWidth, 0);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(secondsStr, (boxWidth - textPaint.measureText(secondsStr)) / 2f,
                textBaselineY,
                textPaint);

        // draw last colon
        canvas.translate(boxWidth, 0);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(0xff727272);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2f, colonBaselineY,
                textPaint);

        // draw 1/10 seconds
        canvas.translate(colonWidth, 0);
        // Only the tenths box uses the red fill.
        boxPaint.setColor(0xffff4d4d);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(tenthsStr, (boxWidth - textPaint.measureText(tenthsStr)) / 2f, textBaselineY,
                textPaint);
    }

    /**
     * Time left is the target minus the server time, truncated to whole seconds; zero or negative
     * becomes all zeros, which reports finished at once.
     */
    public void show(String targetDate) {
        this.targetDate = targetDate;
        long targetTime = DateUtils.strToDate(targetDate).getTime();

        long serviceTime = ServiceTimeHelper.getInstance().getServiceTime();
        long durationMills = targetTime - serviceTime;
        long durationSeconds = durationMills / 1000;

        if (durationSeconds <= 0) {
            show(0, 0, 0, 0);
        } else {
            // Worked example: 90061 s gives 1 s, 1501 min → 1 min, 25 h → 1 h, and 1 day. When
            // days exceed 99 only the day part is capped; hours, minutes and seconds stay the true
            // remainders.
            int calculateSeconds = (int) (durationSeconds % 60);
            long durationMinutes = durationSeconds / 60;
            int calculateMinutes = (int) (durationMinutes % 60);
            long durationHours = durationMinutes / 60;
            int calculateHours = (int) durationSeconds / 60 / 60 % 24;
            long durationDays = durationHours / 24;
            // 天数目前设置的上限是99，如果超过了99还是按照99来显示，没有进位
            int calculateDays = (int) Math.min(99, durationDays);
            show(calculateDays, calculateHours, calculateMinutes, calculateSeconds);
        }
    }

    /**
     * Any pending tick is removed before a new one is posted, so repeated calls never run two tick
     * chains at once. With all parts zero no tick is posted and finishListener is called
     * immediately, yet the view is still made visible.
     */
    public void show(int days, int hours, int minutes, int seconds) {
        tenths = 10;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.days = days;

        // Start ticking if any time remains
        if (hours > 0 || minutes > 0 || seconds > 0 || days > 0) {
            tickHandler.removeMessages(tickWhat);
            tickHandler.sendEmptyMessageDelayed(tickWhat, 100);
        } else {
            tickHandler.removeMessages(tickWhat);
            if (finishListener != null) {
                finishListener.finished();
            }
        }

        invalidate();
        setVisibility(VISIBLE);
    }

    /**
     * Clearing targetDate keeps onAttachedToWindow from restarting the countdown; INVISIBLE keeps
     * the view's layout space.
     */
    public void hide() {
        tickHandler.removeMessages(tickWhat);
        setVisibility(INVISIBLE);
        this.targetDate = null;
    }

    /**
     * Each call takes one tenth off; reaching 0 borrows a second and resets tenths to 10, and a
     * negative part borrows from the next larger one, e.g. 1 day 00:00:00 at roll-over becomes 0
     * days 23:59:59. After redrawing it stops and notifies once days, hours, minutes and seconds
     * are all zero, otherwise it posts the next tick 100 ms later.
     */
    final void tick() {
        tenths--;
        if (tenths <= 0) {
            seconds--;
            tenths = 10;

            if (seconds < 0) {
                minutes--;
                seconds = 59;
                if (minutes < 0) {
                    hours--;
                    minutes = 59;
                    if (hours < 0) {
                        days--;
                        hours = 23;
                    }
                }
            }
        }
        invalidate();

        if (hours == 0 && minutes == 0 && seconds == 0 && days == 0) {
            tickHandler.removeMessages(tickWhat);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            tickHandler.sendEmptyMessageDelayed(tickWhat, 100);
        }
    }

    Handler tickHandler = new TickHandler(this);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != tickHandler) {
            tickHandler.removeMessages(tickWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != targetDate) {
            show(targetDate);
        }
    }

    public interface FinishListener {
        /**
         * 倒计时结束后回调这个函数。
         */
        void finished();
    }

    public void setFinishListener(CountDownView.FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
