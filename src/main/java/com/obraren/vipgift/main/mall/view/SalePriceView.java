/*
 * Draws a sale price in one line: an optional regular-weight prefix, a bold ¥ sign, then the price
 * text. setPrice stores the texts and adds up their widths using the same sizes and typefaces that
 * onDraw uses, then requests layout. onMeasure uses that sum as the width. If the text settings in
 * setPrice and onDraw drift apart, the drawn text and the measured width no longer match.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class SalePriceView extends View {

    private TextPaint paint;
    private float priceWidth;
    private boolean showPrefix;
    private String priceText;

    public SalePriceView(Context context) {
        super(context);
        initPaint();
    }

    public SalePriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SalePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff4d4d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        if (height <= 0) {
            return;
        }

        // The baseline sits 3 dp above the bottom edge; the ¥ sign and the price sit half a dp
        // lower.
        int baseLine = height - ScreenUtils2.dip2px(3);
        if (showPrefix) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(ScreenUtils2.dip2px(13));
            canvas.drawText("到手价 ", 0, baseLine, paint);
            // Shifting the canvas after each piece lets every drawText start at x 0.
            canvas.translate(paint.measureText("到手价 ") + ScreenUtils2.dip2px(2), 0);
        }
        paint.setTextSize(ScreenUtils2.dip2px(23.8f));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText("¥", 0, baseLine + ScreenUtils2.dip2px(0.5f), paint);
        canvas.translate(paint.measureText("¥") + ScreenUtils2.dip2px(2), 0);
        canvas.drawText(priceText, 0, baseLine + ScreenUtils2.dip2px(0.5f), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes only from setPrice and ignores the width spec, so it is 0 until a price is
        // set; height is the size the parent offers.
        setMeasuredDimension((int) priceWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setPrice(boolean showPrefix, String priceText) {
        this.showPrefix = showPrefix;
        this.priceText = priceText;
        priceWidth = 0;
        if (this.showPrefix) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(ScreenUtils2.dip2px(13));
            priceWidth += paint.measureText("到手价 ") + ScreenUtils2.dip2px(2);
        }
        paint.setTextSize(ScreenUtils2.dip2px(23.8f));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        priceWidth += paint.measureText("¥") + ScreenUtils2.dip2px(2) + paint.measureText(this.priceText);
        // The width changed, so layout must run again as well as the redraw.
        requestLayout();
        invalidate();
    }
}
