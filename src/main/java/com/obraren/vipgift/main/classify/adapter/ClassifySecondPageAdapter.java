/*
 * Pages through a list of second-level category fragments, one page per fragment, taking each tab
 * title from the fragment's "title" argument. setDataList ignores null, replaces the list, and
 * tells both the tab strip and the pager to redraw so tabs and page count follow the new list.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.classify.ClassifySecondPageFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassifySecondPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; setDataList swaps in the caller's list without copying it.
     */
    List<ClassifySecondPageFragment> mFragmentList = new ArrayList<>();
    private PagerSlidingTabStrip mTabStrip;

    public ClassifySecondPageAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip) {
        super(fm);
        mTabStrip = tabStrip;
    }

    public void setDataList(List<ClassifySecondPageFragment> list){
        if (list != null) {
            mFragmentList = list;
            // The tab strip is refreshed before the pager adapter itself.
            mTabStrip.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment without arguments, or without a "title" key, gets an empty tab title.
        Bundle bundle = mFragmentList.get(position).getArguments();
        if (bundle != null) {
            return bundle.getString("title", "");
        }
        return "";
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
