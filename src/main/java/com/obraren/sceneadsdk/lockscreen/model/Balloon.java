package com.obraren.sceneadsdk.lockscreen.model;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.obraren.sceneadsdk.lockscreen.ui.view.BalloonView;

import java.util.Random;

/**
 * One balloon rising from the bottom of a view of the given size to above its top.
 */
public class Balloon {

    private static final int[] COLORS = {0x80FFFFFF, 0x8066CCFF, 0x8099FF99};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private final float x;
    private final float radius;
    private final int height;
    private float y;
    private boolean end;
    private BalloonView.Invalidator invalidator;

    public Balloon(int width, int height) {
        Random random = new Random();
        this.height = height;
        radius = Math.max(4, width / 30f) * (0.6f + random.nextFloat() * 0.8f);
        x = radius + random.nextFloat() * Math.max(1, width - 2 * radius);
        y = height + radius;
        paint.setColor(COLORS[random.nextInt(COLORS.length)]);
        animator = ValueAnimator.ofFloat(height + radius, -radius);
        animator.setDuration(4000 + random.nextInt(2000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            y = (float) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() >= 1f) {
                end = true;
            }
            if (invalidator != null) {
                invalidator.onInvalidate();
            }
        });
        animator.start();
    }

    public void setInvalidator(BalloonView.Invalidator invalidator) {
        this.invalidator = invalidator;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
        paint.setStrokeWidth(1);
        int color = paint.getColor();
        paint.setColor(Color.argb(96, 255, 255, 255));
        canvas.drawLine(x, y + radius, x, Math.min(height, y + radius * 3), paint);
        paint.setColor(color);
    }

    public boolean isEnd() {
        return end;
    }

    public void stop() {
        end = true;
        invalidator = null;
        animator.cancel();
    }
}
