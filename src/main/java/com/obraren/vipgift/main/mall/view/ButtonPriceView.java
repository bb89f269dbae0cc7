/*
 * Draws a currency sign followed by a price string in white, with the pair centred horizontally on
 * a baseline near the bottom edge. setPrice stores the text and invalidates; onDraw measures both
 * pieces at their own sizes before drawing them.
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

/**
 * 按钮上的价格信息view。
 * 显示如下形式：¥ 9.99
 */
public class ButtonPriceView extends View {

    private String price;
    private TextPaint paint;

    public ButtonPriceView(Context context) {
        super(context);
        initPaint();
    }

    public ButtonPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ButtonPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 文字基线位于view底部往上约3dp处
        int height = getHeight();
        // Before layout the height is zero, so drawing is skipped.
        if (height <= 0){
            return;
        }
        int largeTextBaseLine = height - ScreenUtils2.dip2px(3);

        // 总宽度居中
        paint.setTextSize(ScreenUtils2.dip2px(18));
        // Sign width at 18dp plus price width at 22dp; translating by half the leftover centres
        // the group, so a 200px view with 120px of text starts drawing at 40px.
        float totalWidth = paint.measureText("¥");
        paint.setTextSize(ScreenUtils2.dip2px(22));
        totalWidth += paint.measureText(price);
        canvas.translate((getWidth() - totalWidth) / 2, 0);

        // 画¥
        paint.setTextSize(ScreenUtils2.dip2px(18));
        // Both runs share a baseline 0.5dp below largeTextBaseLine, so the smaller sign lines up
        // with the bottom of the price digits.
        canvas.drawText("¥", 0, largeTextBaseLine + ScreenUtils2.dip2px(0.5f), paint);
        canvas.translate(paint.measureText("¥"), 0);

        // 画价格
        paint.setTextSize(ScreenUtils2.dip2px(22));
        // price is drawn and measured with no null check, so setPrice should run before the view
        // is first drawn.
        canvas.drawText(price, 0, largeTextBaseLine + ScreenUtils2.dip2px(0.5f), paint);
    }

    public void setPrice(String price){
        this.price = price;
        invalidate();
    }
}
