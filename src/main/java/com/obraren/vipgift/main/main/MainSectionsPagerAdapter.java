package com.obraren.vipgift.main.main;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 页面适配器基类：各页通过 setUserVisibleHint 得知自己被显示
 */
public abstract class MainSectionsPagerAdapter extends FragmentPagerAdapter {

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
