/*
 * Draws a flow of outlined text tags on a single View and selects one of them when it is tapped.
 * setAllList stores the tags and runs layoutTags. layoutTags places tags left to right, wraps to a
 * new row when one does not fit, and records each rectangle and the total height that onMeasure
 * reports. setSelectIndex rebuilds two horizontal gradients over the chosen tag's rectangle, and
 * onDraw uses them to paint that tag. Touch handling selects a tag only when press and release
 * land on the same tag, then notifies the listener.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleTagLayout extends View {

    private List<ArticleTagBean> tags;
    private List<RectF> tagRects;
    private Paint strokePaint;
    private TextPaint textPaint;
    private int strokeWidth;
    private int tagHeight;
    private int cornerRadius;
    /**
     * Bottom of the last row, as computed by layoutTags. It is 0 until tags are set, so the view
     * measures zero height before then.
     */
    private int measuredHeight;

    private float textBaselineOffset;
    /**
     * -1 means nothing has been selected yet. setAllList checks for this value to pick the first
     * tag on the first bind.
     */
    private int selectIndex = -1;

    private OnItemSelectListener onItemSelectListener;

    /**
     * Tag under the finger at ACTION_DOWN, or -1 if the press missed every tag. It is compared
     * again at ACTION_UP.
     */
    private int pressedIndex;

    /**
     * Both gradients run from the selected tag's left edge to its right edge, so they must be
     * rebuilt whenever the selection moves.
     */
    private LinearGradient selectedGradient, unselectedGradient;

    public ArticleTagLayout(Context context) {
        super(context);
        init(context);
    }

    public ArticleTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArticleTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokeWidth = ScreenUtils2.dip2px(1);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(14));

        cornerRadius = ScreenUtils2.dip2px(2);

        // The stroke width is added to the 28dp body so the outline, which straddles the rectangle
        // edge, fits inside the row height.
        tagHeight = ScreenUtils2.dip2px(28) + strokeWidth;

        // ascent is negative, so -(descent + ascent) / 2 is the distance from the text's visual
        // middle down to its baseline. Adding it to half the tag height centres the text
        // vertically. Note that tagHeight / 2 is integer division.
        textBaselineOffset = tagHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's constraint and height comes from layoutTags, whatever the
        // height spec says.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    /**
     * The first bind selects tag 0. Later binds keep the old index unless isCleanSelect is true,
     * in which case the selection resets to 0. The list must not be empty, because setSelectIndex
     * reads that index from tagRects.
     */
    public void setAllList(List<ArticleTagBean> tags, boolean isCleanSelect) {
        this.tags = tags;
        layoutTags();
        if (selectIndex == -1) {
            setSelectIndex(0);
        }
        if (isCleanSelect) {
            setSelectIndex(0);
        }
    }

    /**
     * Selects the first tag whose id matches. An unknown id, or the id that is already selected,
     * changes nothing.
     */
    public void setSelectId(int id) {
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == id) {
                if (selectIndex != i) {
                    setSelectIndex(i);
                }
                break;
            }
        }
    }

    /**
     * layoutTags must have run and the index must be in range, because both gradients take their
     * bounds from tagRects.get(index).
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;

        selectedGradient = new LinearGradient(tagRects.get(index).left, 0,
                tagRects.get(index).right, 0,
                0xFFFF4338, 0xFFFF8417, Shader.TileMode.CLAMP);

        unselectedGradient = new LinearGradient(tagRects.get(index).left, 0,
                tagRects.get(index).right, 0,
                0xFFFF8119, 0xFFFF4935, Shader.TileMode.CLAMP);
        invalidate();
    }

    public void setOnItemSelect(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * maxW is the screen width minus 15dp on each side. left is the 20dp gap between tags in a row
     * and top is the 14dp gap between rows. For example, with tag widths 100, 120 and 200 px, a 60
     * px gap and maxW 400: the second tag starts at 160 and ends at 280. The third would end at
     * 540, so it wraps to x 0 and bottom grows by tagHeight + top.
     */
    private void layoutTags() {
        tagRects = new ArrayList<>();
        int padding = ScreenUtils2.dip2px(10);
        int left = ScreenUtils2.dip2px(20);
        int top = ScreenUtils2.dip2px(14);
        float lastLeft = 0;
        int maxW = ScreenUtils2.sWidthPixels - 2 * ScreenUtils2.dip2px(15);
        float bottom = tagHeight;

        for (ArticleTagBean tag : tags) {
            RectF tagRect = new RectF();

            float w = textPaint.measureText(tag.getLabelName()) + 2 * padding + strokeWidth;

            // lastLeft is 0 only at the start of the first row, so every other tag gets the gap
            // first. After a wrap lastLeft equals the tag's width, so the next tag gets the gap
            // too.
            if (lastLeft != 0) {
                lastLeft += left;
            }
            tagRect.left = lastLeft + strokeWidth / 2;
            lastLeft += w;

            // wrap to the next line when the tag does not fit
            if (lastLeft > maxW) {
                tagRect.left = strokeWidth / 2;
                lastLeft = w;
                bottom += tagHeight + top;
            }
            // The right, top and bottom edges are inset by the stroke so the outline drawn on the
            // rectangle stays inside the tag's slot. strokeWidth / 2 is integer division.
            tagRect.right = tagRect.left + w - strokeWidth;
            tagRect.bottom = bottom - strokeWidth / 2;
            tagRect.top = tagRect.bottom - tagHeight + strokeWidth;
            tagRects.add(tagRect);
        }
        measuredHeight = (int)bottom;
        requestLayout();

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tags != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedIndex = getTouchedIndex(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap counts only if release happens over the same tag as the press. Sliding
                    // onto another tag or off every tag selects nothing.
                    if (pressedIndex == getTouchedIndex(event)) {
                        if (pressedIndex != -1) {
                            setSelectIndex(pressedIndex);
                            if (onItemSelectListener != null) {
                                onItemSelectListener.onItemSelect(pressedIndex, tags.get(pressedIndex));
                            }
                        }
                    }
                    break;
            }
        }
        // The event is still passed to View so the normal click and pressed-state handling of this
        // clickable view keep working.
        return super.onTouchEvent(event);
    }

    private int getTouchedIndex(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < tagRects.size(); i++) {
            if (tagRects.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            String tagName = tags.get(i).getLabelName();
            RectF rect = tagRects.get(i);

            // The paints are shared across tags, so each branch sets both colour and shader.
            // Otherwise a gradient left from the selected tag would leak into the tags drawn after
            // it.
            if (i == selectIndex) {
                strokePaint.setShader(unselectedGradient);
            } else {
                strokePaint.setColor(0xFFE0E0E0);
                strokePaint.setShader(null);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

            if (i == selectIndex) {
                textPaint.setColor(0xFFFF4338);
                textPaint.setShader(selectedGradient);
            } else {
                textPaint.setColor(0xFF98989E);
                textPaint.setShader(null);
            }
            // Text is centred horizontally by subtracting half its measured width from the
            // rectangle's centre. The baseline sits textBaselineOffset below the rectangle's top.
            canvas.drawText(tagName, rect.centerX() - textPaint.measureText(tagName) / 2, rect.top + textBaselineOffset, textPaint);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index, ArticleTagBean tagBean);
    }
}
