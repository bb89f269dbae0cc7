package com.obraren.vipgift.main.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obraren.vipgift.main.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的分页（全部、搜券）
 */
public class SearchResultVPAdapter extends FragmentPagerAdapter {

    private List<SearchResultFragment> mFragments = new ArrayList<>();

    public SearchResultVPAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<SearchResultFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
