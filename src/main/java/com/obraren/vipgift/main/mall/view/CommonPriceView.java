/*
 * Draws a prefix and a price as two text runs on one baseline, each with its own colour, size and
 * weight, separated by a 2dp gap. setPrice stores all the styling, measures the combined width
 * with the same paint settings onDraw uses, and requests layout. onMeasure then reports that
 * width, with the height taken from the parent's spec. The view has nothing to draw until setPrice
 * has run.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 价格信息view。
 * 显示如下形式：前缀+价格，前缀和价格可分别设置颜色、字体大小、是否粗体
 */
public class CommonPriceView extends View {

    private String price;
    private TextPaint paint;
    /**
     * Width cached by setPrice; until then it is 0, so the view measures zero wide.
     */
    private float totalWidth;

    private int prefixColor;
    private int prefixSize;
    private boolean prefixBold;
    private int priceColor;
    private int priceSize;
    private boolean priceBold;
    private String prefix;

    public CommonPriceView(Context context) {
        super(context);
        initPaint();
    }

    public CommonPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CommonPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 文字基线位于view底部往上约3dp处
        int height = getHeight();
        if (height <= 0){
            return;
        }
        int largeTextBaseLine = height - ScreenUtils2.dip2px(3);

        // 画prefix
        paint.setTypeface(prefixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(prefixSize);
        paint.setColor(prefixColor);
        // Both runs share a baseline 0.5dp below largeTextBaseLine, so their bottoms line up even
        // when the sizes differ.
        canvas.drawText(prefix, 0, largeTextBaseLine + ScreenUtils2.dip2px(0.5f), paint);
        // Moves the origin by the prefix width plus a 2dp gap; this must match the sum in
        // setPrice, or the measured width and the drawn text will disagree.
        canvas.translate(paint.measureText(prefix) + ScreenUtils2.dip2px(2), 0);

        // 画价格
        String price = this.price;
        paint.setTypeface(priceBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(priceSize);
        paint.setColor(priceColor);
        canvas.drawText(price, 0, largeTextBaseLine + ScreenUtils2.dip2px(0.5f), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached text width replaces whatever width the parent offered, and the height is the
        // spec's size whatever its mode.
        setMeasuredDimension((int)totalWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setPrice(String price,
                         int prefixColor, int prefixSize, boolean prefixBold,
                         int priceColor, int priceSize, boolean priceBold, String prefix){

        this.price = price;
        this.prefixColor = prefixColor;
        // The two sizes are pixel values passed straight to setTextSize.
        this.prefixSize = prefixSize;
        this.prefixBold = prefixBold;
        this.priceColor = priceColor;
        this.priceSize = priceSize;
        this.priceBold = priceBold;
        this.prefix = prefix;

        // 计算最终宽度
        totalWidth = 0;
        // Each run is measured with the same size and typeface onDraw will use, because a bold run
        // is wider and a mismatch would clip the text or leave a gap.
        paint.setTextSize(prefixSize);
        paint.setTypeface(prefixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        totalWidth += paint.measureText(prefix) + ScreenUtils2.dip2px(2);
        paint.setTextSize(priceSize);
        paint.setTypeface(priceBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        totalWidth += paint.measureText(this.price);

        // requestLayout is needed because the width depends on the text; invalidate alone would
        // redraw inside the old width.
        requestLayout();
        invalidate();
    }
}
