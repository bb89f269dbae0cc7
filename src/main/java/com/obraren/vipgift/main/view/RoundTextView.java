/*
 * Draws a filled rounded shape with white centred text in a single View instead of a TextView. The
 * text comes from the RoundTextView_text attribute at construction, and the size captured in
 * onSizeChanged sizes the shape in onDraw.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

public class RoundTextView extends View {

    private String text;
    private Paint paint;
    int width;
    int height;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        text = ta.getString(R.styleable.RoundTextView_text);
        // A missing attribute becomes an empty string, so onDraw never draws null text.
        if (text == null) {
            text = "";
        }
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils2.dip2px(12));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(0, 0, width, height);
        paint.setColor(0xffff4338);
        // Corner radius is half the width, so a square view draws a circle and a view wider than
        // tall gets fully rounded ends.
        canvas.drawRoundRect(rectF, width / 2, width / 2, paint);

        paint.setColor(0xffffffff);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The baseline is placed so the middle of the font's top-to-bottom box sits at the
        // rectangle's centre; the text is then drawn 3% of the height higher.
        float textY = rectF.centerY() - fontMetricsInt.top - (fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2, textY - height * 0.03f, paint);
    }
}
