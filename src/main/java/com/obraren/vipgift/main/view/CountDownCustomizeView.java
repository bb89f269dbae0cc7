/*
 * Draws an HH:MM:SS countdown directly on a canvas in fixed-size cells, optionally with rounded
 * backgrounds and with the hour cell removable when it reads 00. A target time, as millis or a
 * date string, is turned into seconds left against ServiceTimeHelper's server time and split into
 * hours, minutes and seconds; show then posts tickWhat messages a second apart and tick decrements
 * the fields and redraws. Reaching zero stops the messages and calls FinishListener.finished. The
 * target string is kept so that reattaching to a window recomputes the remaining time, while
 * detaching only drops the pending message.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;

/**
 * 倒计时自定义view
 * 可设置参数：
 * 文字颜色：setTimeNumberColor
 * 文字字号：setTimeNumberSize
 * 背景是否显示：showTimeNumberBg
 * 背景颜色：setTimeNumberBgColor
 * 背景圆角：setTimeNumberBgRound
 * 冒号颜色：setTimeIntervalColor
 *
 * 当小时数为0时，是否显示：showHourNumber
 */
public class CountDownCustomizeView extends View {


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

    // 设置可设置参数
    /**
     * 是否展示时分秒bg背景
     */
    private boolean showBg;
    /**
     * 是否展示小时
     */
    private boolean showHour;
    /**
     * True while onDraw has shrunk the view to the minutes and seconds cells; onDraw and
     * showHourNumber keep totalWidth in step with it.
     */
    private boolean hourCollapsed;

    private int numberColor;
    private int intervalColor;


    public CountDownCustomizeView(Context context) {
        super(context);
        init();
    }

    public CountDownCustomizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownCustomizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CountDownCustomizeView setTimeNumberColor(@ColorInt int color){
        this.numberColor=color;
        return this;
    }

    public CountDownCustomizeView setTimeNumberSize(float size){
        textPaint.setTextSize(size);
        // Centres the text vertically in a cell: half the cell height minus the midpoint of ascent
        // and descent, e.g. height 48, ascent -28, descent 7 gives 24 + 10.5 = 34.5.
        textBaseline = digitHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2f;
        return this;
    }

    public CountDownCustomizeView setTimeIntervalColor(@ColorInt int color){
        this.intervalColor=color;
        return this;
    }

    public CountDownCustomizeView setTimeIntervalSize(int size){
        // Only the colon slot used in drawing changes here; totalWidth takes the new value when
        // showHourNumber or onDraw next resizes the view.
        this.intervalWidth=size;
        return this;
    }

    public CountDownCustomizeView showTimeNumberBg(boolean showBg){
        this.showBg = showBg;
        return this;
    }

    public CountDownCustomizeView setTimeNumberBgColor(@ColorInt int bgColor){
        this.bgPaint.setColor(bgColor);
        return this;
    }

    public CountDownCustomizeView setTimeNumberBgRound(int round){
        this.bgRadius=round;
        return this;
    }

    public CountDownCustomizeView showHourNumber(boolean showHour){
        // Restores the full three-cell width before clearing the flag; if hours still read 00 and
        // showHour is false, the next onDraw collapses it again.
        if (this.hourCollapsed){
            totalWidth=3*digitWidth+2*intervalWidth;
            requestLayout();
        }
        this.hourCollapsed=false;
        this.showHour=showHour;
        return this;
    }

    public void requestLayoutInFinally(){
        invalidate();
        requestLayout();
    }

    private void init() {
        //默认数据
        digitHeight = ScreenUtils2.dip2px(16);
        digitWidth = ScreenUtils2.dip2px(15);
        intervalWidth = ScreenUtils2.dip2px(6);
        bgRadius = ScreenUtils2.dip2px(1);
        totalWidth = 3 * digitWidth + 2 * intervalWidth;

        numberColor = Color.WHITE;
        intervalColor = Color.WHITE;
        showHour=true;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFF505050);

        bgRect = new RectF();
        bgRect.set(0, 0, digitWidth, digitHeight);

        textBaseline = digitHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored and the size is always totalWidth by one cell height, e.g.
        // cells of 45 px and colon slots of 18 px give 3*45 + 2*18 = 171 px.
        setMeasuredDimension(totalWidth, digitHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String hursStr = hours < 10 ? ("0" + hours) : String.valueOf(hours);

        // Collapsing changes totalWidth from inside onDraw, so requestLayout is needed for the
        // next measure to report the narrower size; in this frame the minutes are already drawn
        // from the left edge.
        if ("00".equals(hursStr) && !showHour){
            if (!hourCollapsed){
                hourCollapsed=true;
                totalWidth=digitWidth*2+intervalWidth;
                requestLayout();
            }
        }else {
            if (hourCollapsed){
                hourCollapsed=false;
                totalWidth=3*digitWidth+2*intervalWidth;
                requestLayout();
            }

            if (showBg){
                // Each cell is drawn at the canvas origin and the canvas is then translated right
                // by the slot width, so the same bgRect and centring offset (slot width minus text
                // width, halved) serve every cell.
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
            }
            textPaint.setColor(numberColor);
            float hourTextWidth = textPaint.measureText(hursStr);
            canvas.drawText(hursStr, (digitWidth - hourTextWidth) / 2, textBaseline, textPaint);
            canvas.translate(digitWidth, 0);

            textPaint.setColor(intervalColor);
            float interval1TextWidth = textPaint.measureText(":");
            canvas.drawText(":", (intervalWidth - interval1TextWidth) / 2, textBaseline, textPaint);
            canvas.translate(intervalWidth, 0);
        }

        String minutesStr = minutes < 10 ? ("0" + minutes) : String.valueOf(minutes);

        if (showBg){
            canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        }
        textPaint.setColor(numberColor);
        float minuetTextWidth = textPaint.measureText(minutesStr);
        canvas.drawText(minutesStr, (digitWidth - minuetTextWidth) / 2, textBaseline, textPaint);
        canvas.translate(digitWidth, 0);

        textPaint.setColor(intervalColor);
        float interval2TextWidth = textPaint.measureText(":");
        canvas.drawText(":", (intervalWidth - interval2TextWidth) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String secondsStr = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);

        if (showBg){
            canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        }
        textPaint.setColor(numberColor);
        float secondTextWidth = textPaint.measureText(secondsStr);
        canvas.drawText(secondsStr, (digitWidth - secondTextWidth) / 2, textBaseline, textPaint);

    }

    private final int tickWhat = 1;
    private String timeText = null;
    /**
     * Constructed with this view; tickWhat messages posted on it a second apart carry the
     * countdown.
     */
    Handler handler = new CountDownCustomizeViewHandler(this);

    /**
     * @param timeMills 时间（ms）,如：System.currentTimeMillis()
     */
    public void show(long timeMills) {
        // Goes through a formatted string so the same parsing and timeText storage as show(String)
        // apply.
        show(DateUtils.timeToStr(timeMills));
    }

    public void show(String timeStr) {
        // Kept so onAttachedToWindow can recompute the remaining time from server time after a
        // detach.
        timeText = timeStr;

        long time = getDuration(timeStr);

        if (time <= 0) {
            show(0, 0, 0);
        } else {
            // Splits the seconds left, e.g. 3725 gives 5 s, then 62 min split into 2 min and 1 h;
            // hours are capped at 99, so 400000 s shows 99:06:40.
            int seconds = (int) (time % 60);
            time /= 60;
            int minutes = (int) (time % 60);
            int hours = (int) Math.min(99L, time / 60);
            show(hours, minutes, seconds);
        }
    }

    public long getDuration(String timeStr) {
        try {
            long mills = DateUtils.strToDate(timeStr).getTime();
            long serviceTime = ServiceTimeHelper.getInstance().getServiceTime();
            // Whole seconds from server time to the target; negative once the target has passed.
            return (mills - serviceTime) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        // Non-positive input stops ticking and reports finished at once; otherwise the pending
        // tick is removed before a new one is posted, so only one one-second chain runs.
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
        // Clearing timeText stops onAttachedToWindow from restarting the countdown.
        timeText = null;
    }

    final void tick() {
        // Borrows down the fields, e.g. 01:00:00 becomes 00:59:59: seconds wraps to 59, minutes
        // wraps to 59 and hours drops by one.
        if (--seconds < 0) {
            --minutes;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                --hours;
            }
        }

        invalidate();

        // Finishes only on an exact 00:00:00; otherwise the next tick is posted a second later.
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
            // Restarts from the stored target rather than the old fields, so time spent detached
            // is counted.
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
