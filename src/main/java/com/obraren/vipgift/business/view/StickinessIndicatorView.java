package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的指示器：每页一个圆角短线，当前页的线拉长并换色，翻页时随滑动比例过渡
 */
public class StickinessIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager viewPager;
    private int lineHeight = 8;
    private int radius = 4;
    private int normalWidth = 8;
    private int selectedWidth = 24;
    private int gap = -1;
    private int normalColor = 0xFFD8D8D8;
    private int selectedColor = 0xFFFFC800;
    private int position;
    private float offset;

    public StickinessIndicatorView(Context context) {
        this(context, null);
    }

    public StickinessIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setLineWidth(int normalWidth, int selectedWidth) {
        this.normalWidth = normalWidth;
        this.selectedWidth = selectedWidth;
        requestLayout();
    }

    /** the space between two lines (half a line's width unless set) */
    public void setPadding(int gap) {
        this.gap = gap;
        requestLayout();
    }

    private int gap() {
        return gap >= 0 ? gap : normalWidth / 2;
    }

    public void setColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    /**
     * @param smooth 为 false 时只在翻页完成时更新，不随滑动过渡
     */
    public void setViewPager(ViewPager viewPager, boolean smooth) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.smooth = smooth;
        position = viewPager.getCurrentItem();
        offset = 0;
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    private boolean smooth;

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = count == 0 ? 0 : selectedWidth + (count - 1) * normalWidth + (count - 1) * gap();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            float stretch = i == position ? 1 - offset : (i == position + 1 ? offset : 0);
            float width = normalWidth + (selectedWidth - normalWidth) * stretch;
            paint.setColor(stretch >= 0.5f ? selectedColor : normalColor);
            rect.set(x, getPaddingTop(), x + width, getPaddingTop() + lineHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += width + gap();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (smooth) {
            this.position = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
