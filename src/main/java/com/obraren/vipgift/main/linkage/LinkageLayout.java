/*
 * Stacks a header view over a ViewPager and slides the header up as the current page scrolls.
 * After inflation with exactly two children, bindViews finds the pager and header by id and
 * attaches a LinkagePageChangeListener. setFragmentManager must come before setData, because
 * setData builds a LinkagePageAdapter from that manager and registers this layout as the adapter's
 * ScrollTabHolder. Pages report their scroll through onHeaderScroll. For the current page only, it
 * tells the refresh listener whether the content is near the top and translates the header.
 */
package com.obraren.vipgift.main.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

import java.util.List;

public class LinkageLayout extends ViewGroup implements ScrollTabHolder {
    public static int headHeight;//设计稿上高度+tablayout高度
    /**
     * Maximum upward header shift: 135/375 of the screen width in integer math. For example, a 360
     * px wide screen gives 360*135/375 = 129 px.
     */
    public static int srollValue = ScreenUtils2.getScreenWidth() * 135 / 375;
    public static int tabLayoutAndCountDownLayout = ScreenUtils2.dip2px(94);

    static {
        // Computed once when the class loads: 95 dp plus the same width-proportional amount used
        // for srollValue.
        headHeight = ScreenUtils2.dip2px(95) + ScreenUtils2.getScreenWidth() * 135 / 375;
    }

    /**
     * 是否可以滑动
     */
    private boolean scrollEnabled = true;

    /**
     * 激活的activity中的fragmentManager
     */
    private FragmentManager fragmentManager;

    ViewPager viewPager;
    View headLayout;

    private LinkagePageAdapter pagerAdapter;
    private RefreshListener refreshListener;


    public LinkageLayout(Context context) {
        this(context, null);
    }

    public LinkageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured against the same specs that this layout received.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        setMeasuredDimension(width, height);
    }

    //只处理头部控件和viewpager两个子控件
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out only when there are exactly two children. Both are placed at the top-left with
        // full width and their measured height, so the header covers the top of the pager, and
        // moving it up reveals what lies beneath.
        if (getChildCount() == 2) {
            View headerChild = getChildAt(0);
            headerChild.layout(0, 0, r, headerChild.getMeasuredHeight());

            View pagerChild = getChildAt(1);
            pagerChild.layout(0, 0, r, pagerChild.getMeasuredHeight());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 2) {
            bindViews();
        }
    }

    /**
     * 关联控件并且设置属性
     */
    private void bindViews() {
        // If the view_pager id is not a ViewPager, this returns and leaves viewPager and
        // headLayout unset.
        if (!(findViewById(R.id.view_pager) instanceof ViewPager)) {
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        headLayout = findViewById(R.id.head_layout);
        viewPager.addOnPageChangeListener(new LinkagePageChangeListener(this));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setData(List<LinkagePageAdapter.PageData> pageDataList) {
        pagerAdapter = new LinkagePageAdapter(fragmentManager);
        pagerAdapter.setTabHolderScrollingListener(this);
        pagerAdapter.setData(pageDataList);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // An offscreen limit equal to the page count keeps every page fragment created while the
        // user moves between tabs, so no page is destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(pageDataList.size());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void adjustScroll(int scrollHeight, int mInitialHeadHeight) {
    }

    @Override
    public void onHeaderScroll(int scrollHeight, int id) {
        //非当前页不处理
        if (viewPager.getCurrentItem() != id) {
            return;
        }

        // A scroll height above 5 px reports false, and 5 px or less reports true. A null listener
        // skips only this step; the header still moves.
        if (refreshListener != null) {
            if (scrollHeight > 5) {
                refreshListener.onRefresh(false);
            } else {
                refreshListener.onRefresh(true);
            }
        }

        //头部随滑动上移，最多上移srollValue
        final int headerTranslationY = Math.max(Math.min(srollValue, scrollHeight), 0);

        // The shift is clamped to the range 0..srollValue and then negated to move the header up.
        // For example, with srollValue 129, a scroll of 200 gives -129 and a scroll of -10 gives
        // 0.
        headLayout.setTranslationY(-headerTranslationY);
    }

    /**
     * 设置头部刷新监控
     *
     * @param onRefreshListener
     */
    public void setOnShouldRefreshListener(RefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    public interface RefreshListener {
        void onRefresh(boolean isRefresh);
    }
}
