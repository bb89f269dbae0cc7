/*
 * Draws a row of rounded dots for pager pages, with the current page shown as a wider pill. Each
 * page change runs a 400 ms linear animation that grows the new pill from dot width to
 * SELECTED_WIDTH while the previous page shrinks back, and cross-fades their colours.
 * setIndicatorViewPager binds a ViewPager: it reads the adapter count and current item, then
 * follows page selections through a listener that holds this view by a soft reference.
 */
package com.obraren.vipgift.business.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;

import java.lang.ref.SoftReference;

public class CommonIndicatorView extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final int UNSELECTED_COLOR = 0x99ff4259;
    private static final int SELECTED_COLOR = 0xffd43c33;
    private static final int ANIM_DURATION = 400;
    private static final int SELECTED_WIDTH = ScreenUtils2.dip2px(10);
    private static final int DOT_SIZE = ScreenUtils2.dip2px(5);
    private static final int DOT_HEIGHT = ScreenUtils2.dip2px(5);

    private RectF rect;
    private Paint paint;

    private int dotSpacing = ScreenUtils2.dip2px(6);
    private int count;
    /**
     * Starting at -1 means the first setCurPage(0) counts as a change and animates.
     */
    private int curPage = -1;
    private int prevPage;
    /**
     * Animated width of the current pill, running from DOT_SIZE to SELECTED_WIDTH. The previous
     * page takes the width left over, so the row length stays the same.
     */
    private float selectedWidth = SELECTED_WIDTH;
    private int selectedColor;
    private int transitionColor;
    private ValueAnimator animator;
    private ViewPager viewPager;
    private ArgbEvaluator colorEvaluator;
    private OnPageChangeListener pageListener;

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CommonIndicatorView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        colorEvaluator = new ArgbEvaluator();
    }


    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    private void startAnimation() {
        if (animator == null) {
            // The animator is built once and reused for every page change.
            animator = ValueAnimator.ofFloat(DOT_SIZE, SELECTED_WIDTH);
            animator.addUpdateListener(this);
            animator.setDuration(ANIM_DURATION);
            animator.setInterpolator(new LinearInterpolator());
        }
        // Cancelling before start makes a rapid second page change restart from dot width instead
        // of continuing the old run.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    public int getCount() {
        return count;
    }

    public void setCurPage(int position) {
        if (curPage == position)
            return;
        prevPage = curPage;
        curPage = position;
        startAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A single page draws nothing. A count of zero skips the loop.
        if (count == 1)
            return;

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int limit = count;
        for (int i = 0; i < limit; i++) {
            if (i == curPage) {
                if (i != 0) {
                    // When moving from the first page to the last, the canvas is reset and the
                    // pill is placed flush with the right padding, since the dots before it were
                    // drawn at plain width.
                    if (prevPage == 0 && curPage == limit - 1) {
                        canvas.restore();
                        canvas.save();
                        canvas.translate(getWidth() - getPaddingRight() - selectedWidth, getPaddingTop());
                    } else {
                        // The dot just before the current one does not advance the canvas, so this
                        // step starts at that dot's left edge. When moving forward, that dot is
                        // the shrinking previous page. With DOT_SIZE 5dp, SELECTED_WIDTH 10dp and
                        // spacing 6dp, the offset goes from 16dp at the animation start to 11dp at
                        // the end.
                        if (curPage > prevPage) {
                            canvas.translate(dotSpacing + DOT_SIZE + (SELECTED_WIDTH - selectedWidth), 0);
                        } else {
                            canvas.translate(dotSpacing + DOT_SIZE, 0);
                        }
                    }
                }
                rect.set(0, 0, selectedWidth, DOT_HEIGHT);
                paint.setColor(selectedColor);
                canvas.drawRoundRect(rect, DOT_SIZE / 2, DOT_SIZE / 2, paint);
                // The next dot starts after the pill's current animated width plus the spacing.
                canvas.translate(dotSpacing + selectedWidth, 0);
            } else {
                //draw unselected dot.
                canvas.save();
                // Widths add up: when the new pill is 7dp wide, the previous page is 10 - 7 + 5 =
                // 8dp wide, so the two always total SELECTED_WIDTH + DOT_SIZE.
                float width = i == prevPage ? SELECTED_WIDTH - selectedWidth + DOT_SIZE : DOT_SIZE;
                rect.set(0, 0, width, DOT_HEIGHT);
                // The previous page fades from the selected colour to the unselected colour while
                // the new pill does the reverse.
                paint.setColor(i == prevPage ? transitionColor : UNSELECTED_COLOR);
                canvas.drawRoundRect(rect, DOT_SIZE / 2, DOT_SIZE / 2, paint);
                canvas.restore();

                // The step is skipped when the next index is the current page, because the branch
                // for the current page adds that step itself.
                if ((i + 1) % count != curPage) {
                    // After the previous page, the step uses its animated width, so the following
                    // dots keep their place.
                    canvas.translate(i % count == prevPage ? width + dotSpacing : (dotSpacing + DOT_SIZE), 0);
                }
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for count - 1 dots plus one full pill, whatever the width spec. For example, 3
        // pages need 2 × (5 + 6) + 10 = 32dp plus padding.
        int width = (count - 1) * (DOT_SIZE + dotSpacing) + SELECTED_WIDTH + getPaddingLeft() + getPaddingRight();

        int height = DOT_HEIGHT + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(width, resolveSizeAndState(height, heightMeasureSpec, 0));

    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        selectedWidth = (float) animation.getAnimatedValue();
        // Both colours use the same fraction as the width, so size and colour change together.
        selectedColor = (int) colorEvaluator.evaluate(animation.getAnimatedFraction(), UNSELECTED_COLOR,
                SELECTED_COLOR);
        transitionColor = (int) colorEvaluator.evaluate(animation.getAnimatedFraction(), SELECTED_COLOR,
                UNSELECTED_COLOR);
        postInvalidate();
    }

    /**
     * 让IndicatorView与ViewPager同步
     * 应保证ViewPager先设置Adapter
     */
    public void setIndicatorViewPager(ViewPager viewPager) {
        // The listener is first removed from any earlier pager, so rebinding, or passing null,
        // stops updates from the old pager.
        if (this.viewPager != null && pageListener != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (viewPager == null) {
            return;
        }

        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter, the method returns before attaching a listener or setting the count.
        if (adapter == null) {
            return;
        }

        this.viewPager = viewPager;
        if (pageListener == null) {
            // A single listener instance is reused across rebinds, so the removal above matches
            // what was added.
            pageListener = new OnPageChangeListener(this);
        }

        viewPager.addOnPageChangeListener(pageListener);
        syncWithAdapter(adapter);
    }

    private void syncWithAdapter(PagerAdapter adapter) {
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();

        setCount(count);
        // The current item is applied only when it lies inside the adapter count.
        if (viewPager != null && count > 0) {
            int curPage = viewPager.getCurrentItem();
            if (curPage < count) {
                setCurPage(curPage);
            }
        }
    }

    //页面切换时，实时更新指示器位置
    public static class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * A soft reference keeps the pager's listener list from strongly holding this view.
         */
        private SoftReference<CommonIndicatorView> mIndicatorView;

        OnPageChangeListener(CommonIndicatorView indicatorView) {
            mIndicatorView = new SoftReference<>(indicatorView);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            CommonIndicatorView v = mIndicatorView != null ? mIndicatorView.get() : null;
            if (v != null) {
                v.setCurPage(i);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public void destroy() {
        // Stops an animation that is still running, so no more redraws are posted.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

}
