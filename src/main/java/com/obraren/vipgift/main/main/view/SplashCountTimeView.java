/*
 * Round skip button for a splash screen: a translucent black disc with centred skip text and a red
 * ring drawn over it. show starts a ValueAnimator from 360 to 0 over the given time and attaches
 * two listeners to it. The ring is drawn from the sweepAngle field, which those listeners share
 * with onDraw. pass and clean cancel the animator, and clean also drops the CountDownListener when
 * the view is detached.
 */
package com.obraren.vipgift.main.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class SplashCountTimeView extends View {
    private static final String skipText = "跳过";
    private int viewWidth;
    private int viewHeight;
    private Paint arcPaint;
    private TextPaint textPaint;
    private int strokeWidth;
    private RectF arcRect;
    private float textX;
    private float textBaselineY;
    /**
     * Degrees of ring that onDraw draws; the animation runs its value from 360 down to 0.
     */
    float sweepAngle;
    private ValueAnimator animator;
    boolean passed;
    CountDownListener countDownListener;

    public SplashCountTimeView(@NonNull Context context) {
        super(context);
        this.initPaints();
    }

    public SplashCountTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public SplashCountTimeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaints();
    }

    private void initPaints() {
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokeWidth = ScreenUtils2.dip2px(2.0f);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(((float)ScreenUtils2.sp2px(11.0f)));
        this.textPaint.setColor(-1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // ascent is negative, so this centres the text's height on the view's centre; for height
        // 100, ascent -10 and descent 3, the baseline is 50 - (-7 / 2) = 53.5. The height and
        // width are halved in int arithmetic before the cast.
        this.textBaselineY = (((float)(this.viewHeight / 2))) - ((this.textPaint.descent() + this.textPaint.ascent()) / 2.0f);
        this.textX = (((float)(this.viewWidth / 2))) - (this.textPaint.measureText("跳过") / 2.0f);
        // The ring's rectangle is inset by half the stroke so the stroke stays inside the view;
        // with a 6 px stroke and a 100 x 100 view, it runs from 3,3 to 97,97.
        this.arcRect = new RectF(((float)(this.strokeWidth / 2)), ((float)(this.strokeWidth / 2)), ((float)(this.viewWidth - this.strokeWidth / 2)), ((float)(this.viewHeight - this.strokeWidth / 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.viewWidth > 0 && this.viewHeight > 0) {
            canvas.save();
            float posX = ((float)(this.viewWidth / 2));
            float posY = ((float)(this.viewHeight / 2));
            // The disc's radius reaches the centre line of the ring and is based on the width
            // only.
            int radius = this.viewWidth / 2 - this.strokeWidth / 2;
            this.arcPaint.setStyle(Paint.Style.FILL);
            this.arcPaint.setStrokeWidth(0f);
            this.arcPaint.setColor(0x4C000000);
            canvas.drawCircle(posX, posY, ((float)radius), this.arcPaint);
            canvas.drawText("跳过", this.textX, this.textBaselineY, this.textPaint);
            this.arcPaint.setColor(-65536);
            this.arcPaint.setStyle(Paint.Style.STROKE);
            this.arcPaint.setStrokeWidth(((float)this.strokeWidth));
            // Remaining-time arc, rotated so it ends at the top
            float angle = this.sweepAngle;
            // Canvas angles run clockwise from three o'clock. For angle 90 the rotation is -180,
            // so the arc starts at nine o'clock and sweeps to twelve; as angle falls, only the
            // start moves.
            canvas.rotate((-90.0f) - angle, posX, posY);
            canvas.drawArc(this.arcRect, 0f, angle, false, this.arcPaint);
            canvas.restore();
        }
    }

    public void show(long duration, CountDownListener countDownListener) {
        this.passed = false;
        this.countDownListener = countDownListener;
        // Each call builds a new animator, and duration is in milliseconds, as
        // ValueAnimator.setDuration expects.
        this.animator = ValueAnimator.ofFloat(360.0f, 0f);
        this.animator.addListener(new SplashCountTimeView$1(this));
        this.animator.addUpdateListener(new CountTimeUpdateListener(this));
        this.animator.setDuration(duration);
        this.animator.start();
        this.setVisibility(View.VISIBLE);
    }

    public void pass() {
        // passed is set before cancel because cancelling a running animator calls its cancel and
        // end callbacks at once, and those callbacks then see passed as true.
        this.passed = true;
        if(this.animator != null) {
            this.animator.cancel();
        }
        this.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.clean();
    }

    public void clean() {
        if(this.animator != null) {
            this.animator.cancel();
        }
        this.countDownListener = null;
    }

    public interface CountDownListener {
        void countDownFinished();
    }
}
