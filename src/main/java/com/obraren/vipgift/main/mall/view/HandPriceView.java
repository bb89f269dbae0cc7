/*
 * Draws a price as a small currency sign followed by a larger number. The pair is centred
 * horizontally, with its baseline 3dp above the bottom edge. setPrice stores the text and
 * invalidates, so onDraw picks it up on the next frame.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class HandPriceView extends View {

    public HandPriceView(Context context) {
        super(context);
        initPaint();
    }


    public HandPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HandPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff333333);
    }

    private TextPaint paint;
    private String price;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // Nothing is drawn until layout has given the view a height, because the baseline is
        // measured up from the bottom.
        if (height <= 0) return;
        int y = height - ScreenUtils2.dip2px(3);

        paint.setTextSize(ScreenUtils2.dip2px(18));
        // The sign is measured at 18dp and the number at 30dp, so centring uses the real combined
        // width. For example, a 200px view with 80px of text gives a startX of 60.
        float widthS = paint.measureText("¥");

        paint.setTextSize(ScreenUtils2.dip2px(30));
        widthS += paint.measureText(price);

        // center the currency sign and the price horizontally
        float startX = (getWidth() - widthS) / 2f;

        canvas.translate(startX, 0);

        paint.setTextSize(ScreenUtils2.dip2px(18));

        float i = ScreenUtils2.dip2px(0.5f);
        // Both parts sit 0.5dp below the shared baseline.
        canvas.drawText("¥", 0, y + i, paint);

        // The text size is still 18dp here, so the shift equals the sign's drawn width and the
        // number starts right where the sign ends.
        canvas.translate(paint.measureText("¥"), 0);
        String pc = price;
        paint.setTextSize(ScreenUtils2.dip2px(30));
        canvas.drawText(pc, 0, y + ScreenUtils2.dip2px(0.5f), paint);
    }


    public void setPrice(String price) {
        this.price = price;
        invalidate();
    }
}
