package com.obraren.vipgift.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的横向标签条：每页一个标题（adapter 的 getPageTitle），点标题翻到那一页，
 * 选中的标题换色（可加粗），其下画指示线并滚到可见处
 */
public class PagerSlidingTabStrip extends ObservableHorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentOffset;

    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF333333;
    private int mIndicatorColor = 0xFFFF4338;
    private int mDividerColor = 0x1A000000;
    private boolean mAllCaps;
    private boolean mSelectTextNeedBold;
    private boolean mNeedShortIndicatorLine;
    private boolean mIndicatorIsRoundRect;
    private int mExpandCalculateDeviation;
    private final int mIndicatorHeight;
    private final int mTabPadding;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            mCurrentOffset = 0;
            updateTabStyles();
            scrollToTab(position);
            invalidate();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(3);
        mTabPadding = dp(12);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页重建标题
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(mAllCaps && title != null ? title.toString().toUpperCase() : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
            tab.setTypeface(null, selected && mSelectTextNeedBold ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
        }
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // 选中的标题尽量居中，偏差值让它稍向左
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2 + mExpandCalculateDeviation, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mDividerColor);
        canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mPaint);
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0 && next != null) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        if (mNeedShortIndicatorLine) {
            float center = (left + right) / 2;
            left = center - dp(8);
            right = center + dp(8);
        }
        mPaint.setColor(mIndicatorColor);
        RectF rect = new RectF(left, height - mIndicatorHeight, right, height);
        if (mIndicatorIsRoundRect) {
            canvas.drawRoundRect(rect, mIndicatorHeight / 2f, mIndicatorHeight / 2f, mPaint);
        } else {
            canvas.drawRect(rect, mPaint);
        }
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setAllCaps(boolean allCaps) {
        mAllCaps = allCaps;
    }

    public void setSelectTextNeedBold(boolean selectTextNeedBold) {
        mSelectTextNeedBold = selectTextNeedBold;
        updateTabStyles();
    }

    public void setIsNeedShortIndicatorLine(boolean needShortIndicatorLine) {
        mNeedShortIndicatorLine = needShortIndicatorLine;
    }

    public void setIndicatorIsRoundRect(boolean indicatorIsRoundRect) {
        mIndicatorIsRoundRect = indicatorIsRoundRect;
    }

    public void setExpandCalculateDeviation(int expandCalculateDeviation) {
        mExpandCalculateDeviation = expandCalculateDeviation;
    }
}
