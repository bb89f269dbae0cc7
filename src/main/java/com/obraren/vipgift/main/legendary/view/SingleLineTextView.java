/*
 * Draws a single row of rounded keyword chips from a KeyBean list and reports which chip was
 * tapped. setHotWordList measures each keyword and lays out chips from left to right, stopping at
 * the first chip that would pass the view's width. onSizeChanged reruns that layout when the list
 * was set before the size was known. onDraw paints the stored rectangles, and onTouchEvent passes
 * a press and release on the same chip to the listener. The rectangle list and the keyword list
 * share indexes, so chip i always shows keyword i.
 */
package com.obraren.vipgift.main.legendary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

public class SingleLineTextView extends View {

    /**
     * Space on each side of the text inside a chip, in pixels converted from dp.
     */
    private int horizontalPadding = ScreenUtils2.dip2px(9);
    private int itemSpacing = ScreenUtils2.dip2px(6);
    /**
     * One paint serves for both the chip background and the text, and onDraw resets its colour
     * before each use.
     */
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<KeyBean> hotWordList;
    private int viewWidth;
    private int viewHeight;
    /**
     * Only chips that fit are kept, so this list may be shorter than hotWordList; hit testing and
     * drawing both iterate it.
     */
    private List<RectF> itemRects;
    private OnItemSelectListener itemSelectListener;
    /**
     * Index recorded on ACTION_DOWN, or -1 when the press missed every chip.
     */
    private int selectedIndex;

    {
        textPaint.setTextSize(ScreenUtils2.dip2px(12));
    }

    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setHotWordList(List<KeyBean> list) {
        if (list == null) {
            return;
        }

        hotWordList = list;
        itemRects = new ArrayList<>();
        int currentWidth = 0;

        // Worked example at density 1 in a 100px-wide view: a 40px word gives a chip from 0 to 58
        // and moves currentWidth to 64; a 30px word then spans 64 to 112, and because 112 passes
        // 100 the loop stops with one chip.
        for (int i = 0; i < hotWordList.size(); i++) {
            KeyBean keyBean = hotWordList.get(i);
            // The cast truncates the measured width to whole pixels.
            float textWidth = (int) textPaint.measureText(keyBean.getKeyword());
            RectF rectF = new RectF();
            rectF.top = 0;
            // Uses the height known at this moment, which is 0 before the first layout.
            rectF.bottom = viewHeight;
            rectF.left = currentWidth;
            rectF.right = rectF.left + horizontalPadding * 2 + textWidth;
            currentWidth += (int) (rectF.right - rectF.left + itemSpacing);
            // Subtracting the trailing gap means the last chip only needs its own right edge to
            // fit.
            int remainWidth = currentWidth - itemSpacing;
            // 只显示一行，超出宽度的不再添加
            if (remainWidth > viewWidth) {
                break;
            }

            // Before layout viewWidth is 0, so the first chip already overflows and the list stays
            // empty; onSizeChanged relies on that empty list to redo the layout.
            itemRects.add(rectF);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hotWordList != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true claims the gesture, so the matching ACTION_UP is delivered
                    // here.
                    selectedIndex = hitTestItem(event);
                    return true;
                case MotionEvent.ACTION_UP:
                    // Fires only when the release lands on the same chip as the press, so sliding
                    // off a chip cancels the tap.
                    if (selectedIndex == hitTestItem(event) && selectedIndex != -1 && itemSelectListener != null) {
                        itemSelectListener.onItemSelect(selectedIndex);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private int hitTestItem(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < itemRects.size(); i++) {
            RectF rectF = itemRects.get(i);
            if (rectF.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Recomputes only when no chips were kept, which happens when a list was set before the
        // first layout; a later size change with chips present keeps the old rectangles.
        if (itemRects != null && itemRects.size() == 0) {
            if (hotWordList != null && hotWordList.size() > 0) {
                setHotWordList(hotWordList);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (itemRects == null || itemRects.size() <= 0) {
            return;
        }

        for (int i = 0; i < itemRects.size(); i++) {

            RectF rectF = itemRects.get(i);
            textPaint.setColor(0x33FFFFFF);

            // On older releases the chip is drawn as a plain rectangle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(rectF, ScreenUtils2.dip2px(9), ScreenUtils2.dip2px(9), textPaint);
            } else {
                canvas.drawRect(rectF, textPaint);
            }

            textPaint.setColor(0xFFFFFFFF);
            KeyBean keyBean = hotWordList.get(i);
            String keyWord = keyBean.getKeyword();


            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // FontMetricsInt fields are ints, so the halving is integer division; with top -12 and
            // bottom 3 the baseline is centerY + 12 - 7, which is 5px below the chip's centre and
            // puts the text's middle on it.
            float baseY = rectF.centerY() - fontMetricsInt.top - (fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The text is centred horizontally and raised by 3% of the view height above the
            // computed baseline.
            canvas.drawText(keyWord, rectF.centerX(), baseY - viewHeight * 0.03f, textPaint);
        }

    }


    public void setOnItemSelect(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int i);
    }
}
