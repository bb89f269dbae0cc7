package com.obraren.vipgift.main.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页各 tab 的 fragment 适配器；tab 列表变化时整体替换 fragment，旧的重新创建
 */
public class MainSectionsPagerAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MainSectionsPagerAdapter2(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public Fragment getFragmentByPosition(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // fragment 换了就换 id，FragmentPagerAdapter 才会加上新的 fragment
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void destroy() {
        fragments = new ArrayList<>();
    }
}
