/*
 * Draws a circular progress ring as three arcs: a full background ring, a fixed arc from the top
 * (270°) up to where the animation begins, and an arc that grows over time from that point.
 * setProgressNum computes the fixed sweep, the start angle and the amount to animate, stores the
 * new progress, then runs SweepAnimation. Each animation frame updates animatedSweep and posts a
 * redraw, and onDraw reads these shared fields. When a frame's angle for the whole stored progress
 * equals exactly 360, the listener from setProgressListener is called. setSize supplies the stroke
 * inset used for the ring's bounds.
 */
package com.obraren.vipgift.main.read.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 圆形进度条
 */
public class CircleBarView extends View {

    /**
     * Replaced with the measured width on every onDraw, so the value from setSize is not used for
     * drawing.
     */
    private float viewSize;   //控件尺寸
    /**
     * Only insets the arc bounds; the painted stroke width comes from paintStrokeWidth.
     */
    private float strokeWidth;    //绘画线宽

    /**
     * Reused by each onDraw to avoid allocating during drawing.
     */
    private RectF arcBounds;
    private Paint bgPaint;   //底色背景画笔
    private Paint progressPaint;    //当前进度画笔
    private Paint sweepPaint;    //起点进度画笔
    private float progress;    //当前进度
    private float maxProgress;    //总进度
    /**
     * Progress units the animated arc covers, converted to degrees per frame.
     */
    private float progressDelta;    //进度变化量
    private float fullAngle;
    private float paintStrokeWidth;
    /**
     * Angle where the animated arc begins, kept in the 0–360 range.
     */
    private float startAngle;
    /**
     * Written by SweepAnimation on each frame and read by onDraw.
     */
    private float animatedSweep;
    /**
     * Sweep of the fixed arc drawn from 270°.
     */
    private float arcSweep;

    private SweepAnimation sweepAnimation;    //动画
    private ProgressListener progressListener;   //动画结束回调

    public CircleBarView(Context context) {
        this(context, null);
    }


    public CircleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Progress runs from 0 to 100 mapped onto 360°. The two progress paints get round caps; the
     * background ring does not.
     */
    private void initPaints() {
        maxProgress = 100;
        fullAngle = 360;
        paintStrokeWidth = 10;

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#FFDCD5"));
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(paintStrokeWidth);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#FF3408"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(paintStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        sweepPaint = new Paint();
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setColor(Color.parseColor("#FF3408"));
        sweepPaint.setAntiAlias(true);
        sweepPaint.setStrokeWidth(paintStrokeWidth);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);

        arcBounds = new RectF();
        sweepAnimation = new SweepAnimation();
    }

    /**
     * 设置进度条参数
     */
    public void setSize(float size, float strokeWidth) {
        this.viewSize = size;
        this.strokeWidth = strokeWidth;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width is used for both sides, so the ring stays circular even if the height differs.
        viewSize = getMeasuredWidth();

        // Insets by half the stroke so the stroke is not clipped: width 100 and stroke 10 give
        // bounds 5..95.
        arcBounds.set((0 + strokeWidth / 2), (0 + strokeWidth / 2), (viewSize - strokeWidth / 2), (viewSize - strokeWidth / 2));

        canvas.drawArc(arcBounds, 0, fullAngle, false, bgPaint);
        // 270° is the top of the circle, so progress fills clockwise from 12 o'clock.
        canvas.drawArc(arcBounds, 270, arcSweep, false, sweepPaint);
        canvas.drawArc(arcBounds, startAngle, animatedSweep, false, progressPaint);
    }

    /**
     * 设置进度条
     *
     * @param progress 当前进度
     * @param delta    进度行进百分比
     * @param duration 动画时长
     */
    public boolean setProgressNum(float progress, float delta, int duration, boolean isReading) {

        //100%进度还继续增加时，禁止刷新
        if (isReading && this.progress == 100)
            return false;

        // A new run starts only when the animation has never started or has ended. Otherwise the
        // call changes nothing and returns false.
        if (sweepAnimation != null && (!sweepAnimation.hasStarted() || sweepAnimation.hasEnded())) {
            // Below 1, delta is a fraction of the maximum. Example: progress 50, delta 0.2 gives
            // arcSweep 108, startAngle 378 wrapped to 18, and progressDelta 20, so the growing arc
            // adds 72° and ends at the 50% point.
            if (delta < 1) {
                arcSweep = fullAngle * (progress / maxProgress - delta);
                startAngle = arcSweep + 270;
                if (startAngle >= 360) {
                    startAngle = startAngle - 360;
                }
                progressDelta = maxProgress * delta;
            } else {
                arcSweep = fullAngle * this.progress / maxProgress;
                startAngle = arcSweep + 270;
                if (startAngle >= 360) {
                    startAngle = startAngle - 360;
                }
                progressDelta = progress - this.progress;
            }

            // Stored only after the sweeps are computed, because the else branch needs the
            // previous value.
            this.progress = progress;

            sweepAnimation.setDuration(duration);
            startAnimation(sweepAnimation);

            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置进度完成监听
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private class SweepAnimation extends Animation {


        /**
         * interpolatedTime runs from 0 to 1. With progressDelta 30, halfway gives 360·0.5·30/100 =
         * 54°.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            animatedSweep = fullAngle * interpolatedTime * progressDelta / maxProgress;
            postInvalidate();

            // Exact float comparison. With maximum 100, this holds for example when progress is
            // 100 at interpolatedTime 1.
            if (fullAngle * interpolatedTime * progress / maxProgress == 360) {
                progressListener.onFinish();
            }
        }
    }

    public interface ProgressListener {

        /**
         * 动画结束
         */
        void onFinish();
    }


}
