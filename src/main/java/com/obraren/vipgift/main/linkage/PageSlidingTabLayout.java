/*
 * Horizontal scrolling row of tabs that follows a ViewPager. setData inflates one tab view per
 * TabItem into a horizontal LinearLayout. Tabs split the screen evenly when they fit, and are a
 * fixed 95 dp wide otherwise. selectedPosition is shared state: tab clicks, pager scrolls and page
 * selections all write it, and updateTabStyles reads it to restyle every tab. Once setViewPager
 * has attached the page listener, pager movement scrolls the row; without a pager, a click scrolls
 * and restyles directly.
 */
package com.obraren.vipgift.main.linkage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;
import java.util.List;

public class PageSlidingTabLayout extends HorizontalScrollView {

    LinearLayout tabContainer;
    ViewPager viewPager;
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    int selectedPosition = 0;
    private int lastScrollX = 0;
    private int tabCount;
    /**
     * Pixels taken off the scroll target for any position past the very start, so part of the
     * previous tab stays visible.
     */
    private int tabOffset = 52;

    private WindowManager windowManager;
    private int screenWidth;

    private LinearLayout.LayoutParams tabLayoutParams;
    private List<TabItem> tabItems = new ArrayList<>();
    int tabWidth;

    TabSelectListener tabSelectListener;

    public PageSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PageSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The screen width is read once here, and setData later uses it to size the tabs.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(layoutParams);
        addView(tabContainer);
    }

    private void addTabItem(final int position, boolean selected) {
        // Inflated without a parent, so the size comes from tabLayoutParams when the view is added
        // below.
        View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.page_sliding_tab_item_layout, null);
        View lineView = tabLayout.findViewById(R.id.bg_view);
        View bottomTriangle = tabLayout.findViewById(R.id.bottom_triangle);
        TextView timeText = tabLayout.findViewById(R.id.time_text);
        View leftLineView = tabLayout.findViewById(R.id.left_line_view);
        TextView descText = tabLayout.findViewById(R.id.desc_text);

        // Text is filled from tabItems by position; setData always stores a non-empty list before
        // calling this.
        if (tabItems.size() > 0) {
            TabItem tabItem = tabItems.get(position);
            timeText.setText(tabItem.title);
            descText.setText(tabItem.desc);
        }

        if (selected) {
            lineView.setBackgroundColor(0xFFFF8A00);
            bottomTriangle.setVisibility(VISIBLE);
            timeText.setTextColor(Color.WHITE);
            descText.setTextColor(Color.WHITE);
        } else {
            lineView.setBackgroundColor(0xFFFFECD6);
            bottomTriangle.setVisibility(INVISIBLE);
            timeText.setTextColor(0xFF434343);
            descText.setTextColor(0xFF909090);
        }

        // The left divider is hidden on tab 0, on the selected tab, and on the tab right after it.
        // For example, with tab 2 selected, tabs 0, 2 and 3 hide it, and tabs 1 and 4 show it.
        leftLineView.setVisibility(View.VISIBLE);
        if (position == 0) {
            leftLineView.setVisibility(View.INVISIBLE);
        } else if (position == selectedPosition + 1 || position == selectedPosition) {
            leftLineView.setVisibility(View.INVISIBLE);
        }

        tabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pager, setCurrentItem leads to onPageSelected, which restyles the tabs.
                // Without one, the row scrolls so the tab's left edge sits two thirds of a tab
                // width in from the left. For example, tabWidth 285 gives 285/3*2 = 190, so a tab
                // at left 570 scrolls to 380; HorizontalScrollView clamps the value to its
                // content.
                selectedPosition = position;
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    scrollTo(tabContainer.getChildAt(position).getLeft() - tabWidth / 3 * 2, 0);
                    updateTabStyles();
                }

                if (tabSelectListener != null) {
                    tabSelectListener.tabSelect(position);
                }
            }
        });


        tabContainer.addView(tabLayout, tabLayoutParams);
    }

    final void updateTabStyles() {
        // Loops over tabCount, which matches the number of children after setData. Before any data
        // arrives, tabCount is 0 and nothing happens.
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            View lineView = v.findViewById(R.id.bg_view);
            View bottomTriangle = v.findViewById(R.id.bottom_triangle);
            View leftLineView = v.findViewById(R.id.left_line_view);
            TextView timeText = v.findViewById(R.id.time_text);
            TextView descText = v.findViewById(R.id.desc_text);

            leftLineView.setVisibility(View.VISIBLE);
            if (i == 0) {
                leftLineView.setVisibility(View.INVISIBLE);
            } else if (i == selectedPosition + 1 || i == selectedPosition) {
                leftLineView.setVisibility(View.INVISIBLE);
            }

            if (i == selectedPosition) {
                lineView.setBackgroundColor(0xFFFF8A00);
                bottomTriangle.setVisibility(VISIBLE);
                timeText.setTextColor(Color.WHITE);
                descText.setTextColor(Color.WHITE);
            } else {
                lineView.setBackgroundColor(0xFFFFECD6);
                bottomTriangle.setVisibility(INVISIBLE);
                timeText.setTextColor(0xFF434343);
                descText.setTextColor(0xFF909090);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // When the adapter is null, the pager is still stored, so clicks call setCurrentItem, but
        // no page listener is added and swipes do not move the row.
        if (viewPager.getAdapter() == null) {
            Log.e("cpt", "tabLayout - viewPager为null");
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void scrollToOffset(int newPosition, int offeSet) {
        if (tabCount == 0) {
            return;
        }

        // Target scroll is the tab's left edge plus the fractional drag. For example, with 270 px
        // tabs, position 1 at 0.5 gives 270+135-52 = 353. Position 0 with no drag stays at 0
        // because the offset is not subtracted.
        int newOffset = tabContainer.getChildAt(newPosition).getLeft() + offeSet;
        if (newPosition > 0 || offeSet > 0) {
            newOffset -= tabOffset;
        }

        // Skips scrollTo when the target has not changed, since this runs on every scroll frame.
        if (newOffset != lastScrollX) {
            lastScrollX = newOffset;
            scrollTo(newOffset, 0);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page at the left of the visible pair, not the
            // destination. Styles are refreshed only in onPageSelected.
            selectedPosition = position;
            // positionOffset runs from 0 to 1, so this is the fraction of the current tab's width
            // that has been dragged past.
            int widthPx = (int) (positionOffset * tabContainer.getChildAt(position).getWidth());
            scrollToOffset(position, widthPx);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state. The row snaps to the current item with no
            // fractional offset.
            if (state == 0) {
                scrollToOffset(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    }


    public void setData(List<TabItem> tabItems) {

        // Null or empty lists are ignored, and the previous tabs remain.
        if (tabItems != null && tabItems.size() > 0) {
            this.tabItems = tabItems;
            tabContainer.removeAllViews();
            tabCount = tabItems.size();
            int dip95 = ScreenUtils2.dip2px(95);
            int allTablWidth = tabCount * dip95;
            // For example, with a 1080 px screen and 95 dp = 285 px, three tabs need 855 px and
            // fit, so each gets 360 px. Four tabs need 1140 px, so each stays 285 px and the row
            // scrolls.
            if (allTablWidth < screenWidth) {
                tabWidth = screenWidth / tabCount;
            } else {
                tabWidth = dip95;
            }

            tabLayoutParams = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
            for (int i = 0; i < tabCount; i++) {
                // Only tab 0 is created with selected styling; updateTabStyles applies later
                // changes.
                addTabItem(i, i == 0);
            }

        }
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface TabSelectListener {
        void tabSelect(int position);
    }

    public static class TabItem {
        public String title;
        public String desc;
    }

}
