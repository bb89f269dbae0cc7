package com.quavafen.charge.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.charge.R;
import com.quavafen.charge.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.charge.module.main.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's tab bar: one title per tab; a tap selects its page and the selected title is
 * highlighted.
 */
public class MainTabView extends LinearLayout {

    private final List<MainTabBean> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private MainSectionsPagerAdapter adapter;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTabData(List<MainTabBean> data) {
        tabs.clear();
        tabs.addAll(data);
    }

    public MainTabBean getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public void refreshTabs(List<MainTabBean> data) {
        setTabData(data);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setOnClickListener(v -> {
                if (viewPager != null && adapter != null && index < adapter.getCount()) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.charge_tab_selected : R.color.charge_tab_normal));
        }
    }
}
