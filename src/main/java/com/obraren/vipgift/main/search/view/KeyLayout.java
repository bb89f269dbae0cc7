/*
 * Draws search keywords as rounded tags that flow left to right and wrap into rows, and reports
 * taps on them. A setter stores either plain history strings or hot keyword beans, sets hotMode to
 * pick the list, and calls layoutItems, which measures each tag, builds its rectangle, stops at
 * the row limit and stores the height that onMeasure reports. onDraw and findTouchedIndex both
 * read itemRects, whose index matches the list index. Beans flagged hot get an icon and red text,
 * and a tap is reported only when the finger lifts over the tag it went down on.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

public class KeyLayout extends View {
    /**
     * Row cap used by layoutItems; the default is large enough to act as no cap, and a new value
     * only takes effect at the next setHistoryList or setHotList call.
     */
    private int limitLineNum = 999;

    //圆角半径
    private int cornerRadius;
    //标签高度
    private int itemHeight;
    //整个view的高度
    private int totalHeight;
    //标签内边距 左右边距
    private int itemPaddingH;
    //图片与文字间距
    private int iconTextGap = 0;
    //文字距离TOP的距离
    private float textBaselineOffset;
    //图片宽度
    private int iconWidth;
    private int iconHeight;

    private Paint backgroundPaint;
    private TextPaint textPaint;
    private Bitmap iconBitmap;
    private Rect iconSrcRect;
    private RectF iconDestRect;

    /**
     * Only the list matching hotMode is read when laying out and drawing.
     */
    private List<String> historyList;
    private List<KeyBean> hotList;
    /**
     * One rectangle per shown tag, in list order, rebuilt on every setter call.
     */
    private List<RectF> itemRects;
    /**
     * Starts as the list size and is cut to the number of rectangles kept, so onDraw never reads
     * past itemRects.
     */
    private int itemCount;
    /**
     * Index from ACTION_DOWN, or -1 when the press landed between tags.
     */
    private int pressedIndex;
    private OnItemSelectListener listener;
    private boolean hotMode;

    public KeyLayout(Context context) {
        super(context);
        initView(context);
    }

    public KeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setLimitLineNum(int limitLineNum) {
        this.limitLineNum = limitLineNum;
    }

    private void initView(Context context) {
        // Being clickable makes super.onTouchEvent accept the gesture, so ACTION_UP reaches
        // onTouchEvent after ACTION_DOWN.
        setClickable(true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(13));

        cornerRadius = ScreenUtils2.dip2px(16);
        itemHeight = ScreenUtils2.dip2px(27);
        itemPaddingH = ScreenUtils2.dip2px(14);
        // Centres the text vertically: ascent is negative, so half the row height minus the mean
        // of descent and ascent gives the baseline offset from the tag top.
        textBaselineOffset = itemHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        iconTextGap = ScreenUtils2.dip2px(3);

        iconSrcRect = new Rect();
        iconDestRect = new RectF();
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.search_ic_key_url);
        iconSrcRect.set(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
        iconWidth = ScreenUtils2.dip2px(12);
        iconHeight = ScreenUtils2.dip2px(12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the last layoutItems pass, which calls requestLayout so this runs
        // again.
        setMeasuredDimension(w, totalHeight);
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
        itemCount = historyList.size();
        hotMode = false;
        layoutItems();
    }

    public void setHotList(List<KeyBean> hotList) {
        this.hotList = hotList;
        itemCount = hotList.size();
        hotMode = true;
        layoutItems();
    }

    public void setOnItemSelect(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private void layoutItems() {
        itemRects = new ArrayList<>();

        //标签之间的间距
        int itemGap = ScreenUtils2.dip2px(10);
        //行间距
        int rowGap = ScreenUtils2.dip2px(12);
        // Usable row width is the screen width minus 15dp on each side, not the measured view
        // width.
        int allWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15) * 2;
        float left = 0;
        // Rectangles are placed by their bottom edge, so the first row ends at itemHeight and an
        // empty list still reserves one row.
        float top = itemHeight;
        int line = 1;
        int newItemCount = 0;
        // newItemCount grows only when an iteration finishes, so after a break it equals the
        // number of rectangles added.
        for (int i = 0; i < itemCount; i++, newItemCount++) {
            String key;
            boolean isHot = false;
            if (hotMode) {
                key = hotList.get(i).getKeyword();
                isHot = hotList.get(i).isHot();
            } else {
                key = historyList.get(i);
            }
            RectF item = new RectF();
            float width = textPaint.measureText(key) + itemPaddingH * 2;
            if (isHot) {
                width += iconWidth + iconTextGap;
            }
            // A tag wider than a row is clamped to the row width, and onDraw ellipsizes its text.
            width = Math.min(width, allWidth);
            if (left != 0) {
                left += itemGap;
            }
            item.left = left;
            left += width;
            // The first tag on a row never wraps, since item.left is 0. Example with allWidth 330
            // and three 150px tags: the second sits at 160 to 310, the third would end at 470, so
            // it wraps to left 0 on a row itemHeight plus rowGap lower.
            if (item.left > 0 && left > allWidth) {
                line++;
                if (line > limitLineNum) {
                    break;
                }
                top += itemHeight + rowGap;
                left = width;
                item.left = 0;
            }
            item.right = item.left + width;
            item.bottom = top;
            item.top = item.bottom - itemHeight;
            itemRects.add(item);
        }

        itemCount = newItemCount;
        // The bottom edge of the last row kept becomes the view height.
        totalHeight = (int) top;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (historyList != null || hotList != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedIndex = findTouchedIndex(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // Fires only if the finger lifts over the same tag it went down on, so a slide
                    // onto another tag selects nothing.
                    if (pressedIndex == findTouchedIndex(event)) {
                        if (pressedIndex != -1 && listener != null) {
                            listener.onItemSelect(pressedIndex, hotMode);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        // The result of super is returned so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    private int findTouchedIndex(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < itemRects.size(); i++) {
            if (itemRects.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (historyList == null && hotList == null) {
            return;
        }

        int allWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15) * 2;
        String key;
        boolean isHot;
        for (int i = 0; i < itemCount; i++) {
            isHot = false;
            if (hotMode) {
                key = hotList.get(i).getKeyword();
                isHot = hotList.get(i).isHot();
            } else {
                key = historyList.get(i);
            }

            RectF item = itemRects.get(i);
            backgroundPaint.setColor(0xFFF6F6F6);
            canvas.drawRoundRect(item, cornerRadius, cornerRadius, backgroundPaint);
            // Only clamped tags can reach allWidth, so only their text is shortened, with the
            // ellipsis in the middle, leaving room for the padding and, for hot tags, the icon and
            // gap.
            if (item.width() >= allWidth) {
                int maxTextWidth = isHot ? allWidth - itemPaddingH * 2 - iconWidth - iconTextGap : allWidth - itemPaddingH * 2;
                key = TextUtils.ellipsize(key, textPaint, maxTextWidth, TextUtils.TruncateAt.MIDDLE).toString();
            }
            if (isHot) {
                textPaint.setColor(0xFFFF4219);
                iconDestRect.left = item.left + itemPaddingH;
                iconDestRect.top = item.top + (item.height() - iconHeight) / 2;
                iconDestRect.right = iconDestRect.left + iconWidth;
                iconDestRect.bottom = iconDestRect.top + iconHeight;
                canvas.drawBitmap(iconBitmap, iconSrcRect, iconDestRect, backgroundPaint);
                // Hot tags draw the icon at the left padding and text right after it, instead of
                // centring.
                canvas.drawText(key, iconDestRect.right + iconTextGap, item.top + textBaselineOffset, textPaint);
            } else {
                textPaint.setColor(0xFF222222);
                if (item.width() >= allWidth) {
                    // A full-width tag starts at x 0, so drawing at itemPaddingH left-aligns its
                    // shortened text.
                    canvas.drawText(key, itemPaddingH, item.top + textBaselineOffset, textPaint);
                } else {
                    canvas.drawText(key, item.centerX() - textPaint.measureText(key) / 2, item.top + textBaselineOffset, textPaint);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the icon released in onDetachedFromWindow when the view is attached again.
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.search_ic_key_url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
        iconBitmap = null;
    }

    /**
     * Number of tags laid out, 0 before any list has been set.
     */
    protected int getItemRectCount(){
        if(itemRects != null && itemRects.size() > 0){
            return itemRects.size();
        }
        return 0;
    }

    public interface OnItemSelectListener {
        /**
         * position indexes the list last passed to a setter; isHot is the hotMode flag naming
         * which list, not the bean's own hot flag.
         */
        void onItemSelect(int position, boolean isHot);
    }
}
