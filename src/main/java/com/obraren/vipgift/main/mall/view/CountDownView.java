/*
 * Draws a day:hour:minute:second countdown as four red rounded boxes holding centred two-digit
 * white text, separated by red colons. Sizes are fixed in init from dp and sp values, and
 * onMeasure reports exactly four boxes plus three colon slots, ignoring the parent's specs.
 * show(long) splits a millisecond duration into days, hours, minutes and seconds for show(int,
 * int, int, int), which stores them, redraws and makes the view visible. onDraw advances the
 * canvas with translate, so each box is drawn in the same local rectangle.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 倒计时View
 */

public class CountDownView extends View {

    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private int boxHeight;
    private int boxWidth;
    private int colonWidth;
    private int cornerRadius;
    private int totalWidth;
    private TextPaint textPaint;
    private Paint bgPaint;
    private RectF boxRect;
    private float textBaseline;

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

    /**
     * Converts every dimension once. The text baseline is boxHeight/2, an integer division, minus
     * half of descent plus ascent; an 18px box with ascent -12 and descent 3 gives 9 + 4.5 = 13.5,
     * which centres the digits vertically.
     */
    private void init(){
        boxHeight = ScreenUtils2.dip2px(18);
        boxWidth = ScreenUtils2.dip2px(17);
        colonWidth = ScreenUtils2.dip2px(5);
        cornerRadius = ScreenUtils2.dip2px(2);
        // Four boxes and three colon slots; at 1px per dp that is 4×17 + 3×5 = 83px.
        totalWidth = boxWidth * 4 + colonWidth * 3;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(13));
        textPaint.setColor(0xFFFFFFFF);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFFff4d4d);
        boxRect = new RectF();
        boxRect.set(0, 0, boxWidth, boxHeight);
        // 使文字基线居中
        textBaseline = boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension alone satisfies the measure contract, so the view is always exactly
        // totalWidth by boxHeight.
        setMeasuredDimension(totalWidth, boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int days = this.days;
        int hours = this.hours;
        int minutes = this.minutes;
        int seconds = this.seconds;

        // Values below 10 get a leading zero, so 5 becomes 05.
        String daysS = days < 10 ? "0" + String.valueOf(this.days) : String.valueOf(days);
        String hoursS = hours < 10 ? "0" + String.valueOf(this.hours) : String.valueOf(hours);
        String minutesS = minutes < 10 ? "0" + String.valueOf(this.minutes) : String.valueOf(minutes);
        String secondsS = seconds < 10 ? "0" + String.valueOf(this.seconds) : String.valueOf(seconds);

        // 日，整数居中，冒号全部用和背景一样的颜色填充
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, bgPaint);
        // The text colour is reset to white before each number because the preceding colon step
        // leaves it red.
        textPaint.setColor(Color.WHITE);
        canvas.drawText(daysS, (boxWidth - textPaint.measureText(daysS)) / 2, textBaseline, textPaint);
        // Each translate accumulates, so the next box starts boxWidth + colonWidth to the right of
        // the previous one.
        canvas.translate(boxWidth, 0);
        textPaint.setColor(0xFFff4d4d);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(colonWidth, 0);

        // 时
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(hoursS, (boxWidth - textPaint.measureText(hoursS)) / 2, textBaseline, textPaint);
        canvas.translate(boxWidth, 0);
        textPaint.setColor(0xFFff4d4d);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(colonWidth, 0);

        // 分
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(minutesS, (boxWidth - textPaint.measureText(minutesS)) / 2, textBaseline, textPaint);
        canvas.translate(boxWidth, 0);
        textPaint.setColor(0xFFff4d4d);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(colonWidth, 0);

        // 秒
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(secondsS, (boxWidth - textPaint.measureText(secondsS)) / 2, textBaseline, textPaint);
    }

    public void show(long millis){
        if (millis <= 0) {
            // Zero or negative time shows all zeros and still makes the view visible.
            show(0, 0, 0, 0);
        } else {
            // Rounds up to whole seconds, so 3723500 ms becomes 3724 s and displays as
            // 00:01:02:04; any remaining fraction of a second still shows as 1.
            long seconds = (long) Math.ceil(millis * 1.0f / 1000);
            int secondsInt = (int) (seconds % 60);
            long minutes = seconds / 60;
            int minutesInt = (int) (minutes % 60);
            long hours = minutes / 60;
            int hoursInt = (int) (hours % 24);
            // Days take the remaining quotient with no upper cap.
            int dayInt = (int) (hours / 24);
            show(dayInt, hoursInt, minutesInt, secondsInt);
        }
    }

    public void show(int days, int hours, int minutes, int seconds){
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        invalidate();
        // Visibility is set here so that a view previously hidden reappears on the next show.
        setVisibility(View.VISIBLE);
    }

    public void hide(){
        // INVISIBLE keeps the measured space, so the surrounding layout does not shift while the
        // countdown is hidden.
        setVisibility(View.INVISIBLE);
    }
}
