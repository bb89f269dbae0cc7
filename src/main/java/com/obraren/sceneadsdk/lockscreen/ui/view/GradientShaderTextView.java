package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a light band running across it ("slide to unlock"), until released.
 */
public class GradientShaderTextView extends AppCompatTextView {

    private static final long FRAME_MS = 50;

    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private float offset;
    private boolean released;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (released || gradient == null) {
                return;
            }
            offset = (offset + getWidth() / 30f) % (2 * getWidth());
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public GradientShaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0) {
            return;
        }
        int color = getCurrentTextColor();
        gradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, 0xFFFFFFFF, color},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
        removeCallbacks(step);
        if (!released) {
            post(step);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient != null) {
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    public void release() {
        released = true;
        removeCallbacks(step);
    }
}
