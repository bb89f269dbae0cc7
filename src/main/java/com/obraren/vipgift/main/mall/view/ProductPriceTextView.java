/*
 * Draws a single-line price straight onto the canvas: an optional leading text, then a bold
 * currency sign, then the number. After each piece it translates the canvas right by that piece's
 * measured width so the next piece starts where it ended. A non-empty label replaces both the "到手"
 * prefix and the buying-type tag. The setters store their values and invalidate. Text sizes start
 * at 10 dp and 17 dp, but the size setters do not invalidate, so they take effect only on the next
 * redraw.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class ProductPriceTextView extends View {

    private TextPaint paint;

    private String label;
    /**
     * 主标题颜色
     */
    private int labelColor = Color.WHITE;

    /**
     * 0：不显示
     * 1：抢购价
     * 2: 限时价
     */
    private int buyingType;

    /**
     * Printed with String.valueOf, so 19.9 shows as "19.9" and 20.0 as "20.0".
     */
    private double price;
    private boolean showPrefix;
    /**
     * 前置文字的大小
     */
    private int titleTextSize;
    /**
     * 价格文字的大小
     */
    private int priceTextSize;

    public ProductPriceTextView(Context context) {
        super(context);
        initPaint();
    }

    public ProductPriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProductPriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff4d4d);
        titleTextSize = ScreenUtils2.dip2px(10);
        priceTextSize = ScreenUtils2.dip2px(17);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout gives the view a height.
        final int height = getHeight();
        if (height <= 0) {
            return;
        }
        // Every piece shares a baseline 3 dp above the bottom; the sign and number sit 0.5 dp
        // lower.
        final int baseline = height - ScreenUtils2.dip2px(3);

        String title;
        if (!TextUtils.isEmpty(label)) {
            title = label;
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(titleTextSize);
            // labelColor acts only as a switch: any non-white value draws the label in fixed dark
            // grey and then restores the red used for the price.
            if (labelColor != Color.WHITE) {
                paint.setColor(0xff434343);
            }
            canvas.drawText(title, 0, baseline, paint);
            canvas.translate(paint.measureText(title), 0);

            if (labelColor != Color.WHITE) {
                paint.setColor(0xffff4d4d);
            }
        } else {
            // The prefix and a buying tag can both appear; showPrefix true with buyingType 1 draws
            // "到手 抢购价" before the sign.
            if (showPrefix) {
                title = "到手 ";
                paint.setTypeface(Typeface.DEFAULT);
                paint.setTextSize(titleTextSize);
                canvas.drawText(title, 0, baseline, paint);
                canvas.translate(paint.measureText(title), 0);
            }
            switch (buyingType) {
                case 1:
                    title = "抢购价";
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setTextSize(titleTextSize);
                    canvas.drawText(title, 0, baseline, paint);
                    canvas.translate(paint.measureText(title), 0);
                    break;
                case 2:
                    title = "限时价";
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setTextSize(titleTextSize);
                    canvas.drawText(title, 0, baseline, paint);
                    canvas.translate(paint.measureText(title), 0);
                    break;
                default:
            }
        }

        title = "¥";
        paint.setTextSize(priceTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The sign is drawn 3 dp right of the current origin, and the translate moves past the
        // sign plus those 3 dp so the number follows directly.
        canvas.drawText(title, ScreenUtils2.dip2px(3), ScreenUtils2.dip2px(0.5f) + baseline, paint);
        canvas.translate(paint.measureText(title) + ScreenUtils2.dip2px(3), 0);

        canvas.drawText(String.valueOf(price), 0, baseline + ScreenUtils2.dip2px(0.5f), paint);
    }

    /**
     * 设置价格
     *
     * @param showPrefix 是否显示“到手”前缀
     * @param price      显示的价格
     */
    public void setPrice(boolean showPrefix, double price) {
        this.showPrefix = showPrefix;
        this.price = price;
        invalidate();
    }

    /**
     * 设置价格
     *
     * @param label 自定义前缀
     * @param price 显示的价格
     */
    public void setPrice(String label, double price) {
        this.label = label;
        this.price = price;
        invalidate();
    }

    public void setPrice(String label, int labelColor, double price) {
        this.label = label;
        this.price = price;
        this.labelColor = labelColor;
        invalidate();
    }

    public void setPriceByBuying(int buyingType, double price) {
        this.buyingType = buyingType;
        this.price = price;
        invalidate();
    }

    /**
     * No invalidate here, so the new size shows only on the next redraw.
     */
    public void setTitleTextSize(int textSize) {
        this.titleTextSize = textSize;
    }

    public void setPriceTextSize(int textSize) {
        this.priceTextSize = textSize;
    }
}
