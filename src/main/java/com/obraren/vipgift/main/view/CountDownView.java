/*
 * Canvas-drawn HH:MM:SS countdown with a fixed look: every cell gets the rounded background,
 * digits use one fixed color and colons another, and the hour cell is always shown. A date string
 * is turned into seconds left against ServiceTimeHelper's server time, show posts tickWhat
 * messages a second apart, and tick decrements the fields, redraws and stops with
 * FinishListener.finished at 00:00:00. The target string is kept so reattaching recomputes the
 * remaining time; detaching drops only the pending message.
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

/**
 * 倒计时自定义view
 */
public class CountDownView extends View {


    /**
     * 总宽度
     */
    private int totalWidth;
    /**
     * 高度
     */
    private int digitHeight;
    /**
     * 单个数字宽度
     */
    private int digitWidth;
    /**
     * 冒号间隔宽度
     */
    private int intervalWidth;
    /**
     * 数字背景圆角
     */
    private int bgRadius;
    /**
     * 数字背景画笔
     */
    private Paint bgPaint;
    /**
     * 数字背景的大小（同digitWidth、digitHeight）
     */
    private RectF bgRect;
    private TextPaint textPaint;
    private float textBaseline;
    // 时分秒
    private int hours, minutes, seconds;
    private FinishListener finishListener;


    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //默认数据
        digitHeight = ScreenUtils2.dip2px(16);
        digitWidth = ScreenUtils2.dip2px(15);
        intervalWidth = ScreenUtils2.dip2px(6);
        bgRadius = ScreenUtils2.dip2px(1);
        // Fixed to three cells and two colon slots, e.g. 45 px cells and 18 px slots give 171 px.
        totalWidth = 3 * digitWidth + 2 * intervalWidth;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFF505050);

        bgRect = new RectF();
        bgRect.set(0, 0, digitWidth, digitHeight);

        // Vertical centre of the text in a cell: half the cell height minus the midpoint of ascent
        // and descent.
        textBaseline = digitHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure specs are ignored; the view always reports its fixed width and cell height.
        setMeasuredDimension(totalWidth, digitHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String hursStr = hours < 10 ? ("0" + String.valueOf(hours)) : String.valueOf(hours);
        // Each cell draws its background and text at the canvas origin, then translate moves the
        // origin right, so the same bgRect and centring offset (slot width minus text width,
        // halved) serve every cell.
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xFFFFFFFF);
        float hourTextWidth = textPaint.measureText(hursStr);
        canvas.drawText(hursStr, (digitWidth - hourTextWidth) / 2, textBaseline, textPaint);
        canvas.translate(digitWidth, 0);

        textPaint.setColor(0xFF727272);
        float interval1TextWidth = textPaint.measureText(":");
        canvas.drawText(":", (intervalWidth - interval1TextWidth) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String minutesStr = minutes < 10 ? ("0" + String.valueOf(minutes)) : String.valueOf(minutes);
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xFFFFFFFF);
        float minuetTextWidth = textPaint.measureText(minutesStr);
        canvas.drawText(minutesStr, (digitWidth - minuetTextWidth) / 2, textBaseline, textPaint);
        canvas.translate(digitWidth, 0);

        textPaint.setColor(0xFF727272);
        float interval2TextWidth = textPaint.measureText(":");
        canvas.drawText(":", (intervalWidth - interval2TextWidth) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String secondsStr = seconds < 10 ? ("0" + String.valueOf(seconds)) : String.valueOf(seconds);
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xFFFFFFFF);
        float secondTextWidth = textPaint.measureText(secondsStr);
        canvas.drawText(secondsStr, (digitWidth - secondTextWidth) / 2, textBaseline, textPaint);

    }

    private final int tickWhat = 1;
    private String timeText = null;
    Handler handler = new CountDownViewHandler(this);

    public void show(String timeStr) {
        // Stored for onAttachedToWindow, which recomputes from it after a detach.
        timeText = timeStr;

        long mills = DateUtils.strToDate(timeStr).getTime();
        long serviceTime = ServiceTimeHelper.getInstance().getServiceTime();
        // Whole seconds from server time to the target; zero or negative means already due.
        long time = (mills - serviceTime) / 1000;

        if (time <= 0) {
            show(0, 0, 0);
        } else {
            // E.g. 3725 s gives 5 s, then 62 min split into 2 min and 1 h; hours over 99 are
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

        // Non-positive input reports finished immediately; otherwise the pending tick is removed
        // first so that a single one-second chain runs.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(tickWhat);
            if (finishListener != null){
                finishListener.finished();
            }
        } else {
            handler.removeMessages(tickWhat);
            handler.sendEmptyMessageDelayed(tickWhat, 1000);
        }
        invalidate();
        setVisibility(VISIBLE);
    }


    public void hide() {
        handler.removeMessages(tickWhat);
        setVisibility(INVISIBLE);
        // With no stored target, reattaching does not restart the countdown.
        timeText = null;
    }

    final void tick() {
        // Borrowing turns 01:00:00 into 00:59:59.
        if (--seconds < 0) {
            --minutes;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                --hours;
            }
        }

        invalidate();

        // Only an exact 00:00:00 ends the chain and calls finished; otherwise the next message is
        // posted a second later.
        if (this.hours == 0 && this.minutes == 0 && this.seconds == 0) {
            handler.removeMessages(tickWhat);
            if (finishListener != null){
                finishListener.finished();
            }
        } else {
            // 正常计时
            handler.sendEmptyMessageDelayed(tickWhat, 1000);
        }
    }

    /**
     * 退出view时移除计时消息
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(tickWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timeText != null){
            // Recomputes from the target, so time spent detached is counted.
            show(timeText);
        }
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void finished();
    }


}
