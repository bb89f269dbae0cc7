/*
 * Draws a centred countdown label with a fixed prefix and a zero-padded hours:minutes:seconds
 * value. show(String) turns a target time into the remaining h/m/s using the server clock.
 * show(int,int,int) stores the values and starts a one-second handler tick that calls countDown
 * until zero, when the finish listener fires. Attaching to a window recomputes the time from the
 * stored target, and detaching stops the ticks.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;

import java.util.Date;

public class ActivityCountDownView extends View {

    private int hours;
    private int minutes;
    private int seconds;

    private TextPaint paint;
    private float textBaseline;

    private OnFinishListener finishListener;
    private final int refreshIntervalMs = 1;

    public ActivityCountDownView(Context context) {
        super(context);
        initPaint();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ScreenUtils2.sp2px(10));
        paint.setColor(0xFF999999);
        // Vertical centre of an 11dp box. ascent is negative, so subtracting half of descent plus
        // ascent shifts the baseline down to centre the glyphs.
        textBaseline = ScreenUtils2.dip2px(11) / 2 - (paint.descent() + paint.ascent()) / 2;
    }

    public void setSize(int height, int textSize) {
        paint.setTextSize(textSize);
        // height / 2 is integer division, so a height of 31 gives 15 before the font correction.
        textBaseline = height / 2 - (paint.descent() + paint.ascent()) / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pads single digits with a leading zero. Hours reached through show(String) are capped at
        // 99, so they stay two digits.
        String hourStr = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
        String minuteStr = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
        String secondStr = seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
        String text = "距离开场还有" + hourStr + ":" + minuteStr + ":" + secondStr;
        // The x offset centres the measured text in the view's width.
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, textBaseline, paint);
    }

    private String targetTime = null;

    /**
     * 设置倒计时目标时间
     */
    public void show(String time) {
        targetTime = time;
        Date target = DateUtils.strToDate(time);
        long now = ServiceTimeHelper.getInstance().getServiceTime();
        // Whole seconds left, truncated toward zero.
        long diffSecond = (target.getTime() - now) / 1000;
        // A target at or before the server time shows 00:00:00 and fires the finish listener at
        // once.
        if (diffSecond <= 0) {
            show(0, 0, 0);
            return;
        }
        // Example: 3725 s left gives s = 5, m = 62 % 60 = 2 and h = 1.
        int s = (int) (diffSecond % 60);
        int m = (int) (diffSecond / 60 % 60);
        int h = (int) Math.min(99, diffSecond / 3600);
        show(h, m, s);
    }

    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        // Any all-non-positive input counts as finished.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(1);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            // Removing pending ticks first keeps repeated show calls from running two tick chains
            // at once.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        invalidate();
        // Becomes visible even when the time is already zero.
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        handler.removeMessages(1);
        setVisibility(View.INVISIBLE);
        // Clearing the target stops onAttachedToWindow from restarting the countdown.
        targetTime = null;
    }

    /**
     * Decrements with borrow. For example, 1:00:00 drops seconds to -1, so minutes borrow to 59
     * and hours drop to 0, giving 0:59:59.
     */
    final void countDown() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours--;
            }
        }
        invalidate();
        // Counting down from any positive time lands exactly on 0:00:00, so an equality test ends
        // the chain.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(1);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, and message
     * 1 is the only tick it handles.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countDown();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Stops ticking while detached, so no countDown runs off-screen.
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a countdown started from a target time resumes, and it is recomputed from the
        // server clock, so the time spent detached is accounted for.
        if (targetTime != null) {
            show(targetTime);
        }
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
        void finished();
    }

}
