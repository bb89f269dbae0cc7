/*
 * Tab strip that shows the selected tab in fake bold. setViewPager bolds tab 0 and registers a
 * PageChangeListener holding the page count. updateTabBold resets every TextView tab to the
 * default typeface and then bolds only the one at the selected position.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.obraren.vipgift.base.utils.TextStyleUtils;

/**
 * 1.选中时变为粗体自适应
 */
public class VipgiftSmartTabLayout extends SmartTabLayout {
    /**
     * Read through the package-level isSelectAutoBold; defaults to true.
     */
    private boolean selectAutoBold = true;

    public VipgiftSmartTabLayout(Context context) {
        this(context, null);
    }

    public VipgiftSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中时tab是否变成粗体
     */
    public void setSelectAutoBold(boolean selectAutoBold) {
        this.selectAutoBold = selectAutoBold;
    }

    boolean isSelectAutoBold() {
        return selectAutoBold;
    }

    @Override
    public void setViewPager(final ViewPager viewPager) {
        super.setViewPager(viewPager);

        // The page count is read once here; with no adapter yet, neither the bolding nor the
        // listener is set up.
        PagerAdapter adapter = viewPager.getAdapter();
        if (null != adapter) {
            int pagerCount = viewPager.getAdapter().getCount();
            this.updateTabBold(0, pagerCount);
            viewPager.addOnPageChangeListener(new PageChangeListener(this, pagerCount));
        }
    }

    final void updateTabBold(int selectPosition, int pagerCount) {
        for (int i = 0; i < pagerCount; i++) {
            View view = getTabAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Resetting to Typeface.DEFAULT first clears any typeface a tab had, so only the
                // fake-bold flag marks the selected tab; tabs that are not TextViews are left
                // untouched.
                textView.setTypeface(Typeface.DEFAULT);
                if (i == selectPosition) {
                    TextStyleUtils.setFakeBoldText(textView);
                } else {
                    TextStyleUtils.clearFakeBoldText(textView);
                }
            }
        }
    }
}
