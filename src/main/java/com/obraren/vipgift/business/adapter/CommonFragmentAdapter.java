/*
 * Feeds a ViewPager from a list of tabs, each giving its page through fragment() and its label
 * through title(). A null list acts as an empty pager: count 0, no pages, empty titles.
 */
package com.obraren.vipgift.business.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentAdapter<T extends FragmentTab> extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, not copied, so edits to the caller's list show up after
     * notifyDataSetChanged.
     */
    private final List<T> commonFragmentAdapterTabs;

    public CommonFragmentAdapter(FragmentManager fm, List<T> commonFragmentAdapterTabs) {
        super(fm);
        this.commonFragmentAdapterTabs = commonFragmentAdapterTabs;
    }

    @Override
    public Fragment getItem(int i) {
        return commonFragmentAdapterTabs == null ? null : commonFragmentAdapterTabs.get(i).fragment();
    }

    @Override
    public int getCount() {
        return commonFragmentAdapterTabs == null ? 0 : commonFragmentAdapterTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return commonFragmentAdapterTabs == null ? "" : commonFragmentAdapterTabs.get(position).title();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages through
        // getItem and picks up a changed tab list.
        return POSITION_NONE;
    }
}
