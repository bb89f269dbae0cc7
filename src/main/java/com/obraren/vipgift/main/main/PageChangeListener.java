package com.obraren.vipgift.main.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.fragment.BaseFragment;

/**
 * 主页切换 tab：tab 栏跟着选中并上报点击，旧页面收到 onUnSelected，新页面收到 onSelected
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int old = activity.curTab;
        activity.curTab = position;
        if (activity.mTabLayout != null) {
            activity.mTabLayout.onSelected(position);
            activity.mTabLayout.doBottomTabClickStat(position);
        }
        Fragment oldFragment = activity.getFragment(old);
        if (old != position && oldFragment instanceof BaseFragment) {
            ((BaseFragment) oldFragment).onUnSelected();
        }
        Fragment fragment = activity.getFragment(position);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setHasSelect(true);
            ((BaseFragment) fragment).onSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
