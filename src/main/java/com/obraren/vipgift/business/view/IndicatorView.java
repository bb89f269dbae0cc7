/*
 * Draws count drawables in a row, using the selected drawable at curPage, centred horizontally.
 * onLayout sets each drawable's bounds to its intrinsic size and computes the centring offset.
 * dispatchDraw then steps across the canvas by each drawable's width plus indicatorPadding. When
 * the height spec is unspecified, the height comes from the normal drawable.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obraren.vipgift.business.R;

public class IndicatorView extends View {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private int indicatorPadding;
    private int count;
    private int curPage;
    private int offsetX;

    public IndicatorView(Context context) {
        super(context);
        initIndicator();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    private void initIndicator() {
        setIndicator(R.drawable.business_default_indicator,R.drawable.business_default_indicator_selected);
        // The default spacing comes from a dimension resource after the default drawables are set.
        indicatorPadding=getResources().getDimensionPixelSize(R.dimen.business_indicator_padding);
    }

    public void setIndicator(Drawable normalDrawable,Drawable selectedDrawable){
        this.normalDrawable=normalDrawable;
        this.selectedDrawable=selectedDrawable;
        requestLayout();
    }

    public void setIndicatorPadding(int padding){
        // Nothing is redrawn or laid out here, so the new spacing appears only after the next
        // layout and draw.
        this.indicatorPadding=padding;
    }

    public void setIndicator(int normalResourceId,int selectedResourceId){
        this.normalDrawable=getResources().getDrawable(normalResourceId);
        this.selectedDrawable=getResources().getDrawable(selectedResourceId);
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        // Only a redraw is requested, so the centring offset still uses the old count until the
        // next layout.
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A single page draws nothing.
        if (count == 1)
            return;
        super.dispatchDraw(canvas);
        canvas.save();
        int y = getPaddingTop();
        // Adding scrollX cancels the view's own scroll, so the row stays in place.
        canvas.translate(offsetX+getScrollX(), y);
        for(int i = 0; i< count; i++){
            if(i == curPage){
                selectedDrawable.draw(canvas);
                // A selected drawable of a different width shifts the following items by that
                // difference.
                canvas.translate(indicatorPadding+selectedDrawable.getIntrinsicWidth(),0);
            } else {
                normalDrawable.draw(canvas);
                canvas.translate(indicatorPadding+normalDrawable.getIntrinsicWidth(),0);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        normalDrawable.setBounds(0,0,normalDrawable.getIntrinsicWidth(),normalDrawable.getIntrinsicHeight());
        selectedDrawable.setBounds(0,0,selectedDrawable.getIntrinsicWidth(),selectedDrawable.getIntrinsicHeight());
        int width = getWidth();
        // Centring assumes every slot has the normal drawable's width. For example, a 300px view
        // with 5 items 10px wide and 8px padding gives (300 - 50 - 32) / 2 = 109px.
        offsetX = (width - normalDrawable.getIntrinsicWidth()* count - indicatorPadding* (count - 1))/2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // The height is the normal drawable's height plus vertical padding. A selected
            // drawable taller than the normal one is not accounted for.
            int height = normalDrawable.getIntrinsicHeight() + getPaddingBottom() + getPaddingTop();
            setMeasuredDimension(widthMeasureSpec, resolveSizeAndState(height, heightMeasureSpec, 0));
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }

    }

}
