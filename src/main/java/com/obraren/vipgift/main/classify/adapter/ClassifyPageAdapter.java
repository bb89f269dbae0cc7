package com.obraren.vipgift.main.classify.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的 ViewPager：每个分类一页，标题是分类名；换一组分类时连同标签条一起刷新
 */
public class ClassifyPageAdapter extends FragmentPagerAdapter {

    private List<ClassifyBean> mClassifyList = new ArrayList<>();
    private List<ClassifyBaseFragment> mFragmentList = new ArrayList<>();
    private final PagerSlidingTabStrip mTabStrip;

    public ClassifyPageAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip) {
        super(fm);
        mTabStrip = tabStrip;
    }

    public void setDataList(List<ClassifyBean> classifyList, List<ClassifyBaseFragment> fragmentList) {
        mClassifyList = classifyList;
        mFragmentList = fragmentList;
        notifyDataSetChanged();
        mTabStrip.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * 换了一组页时旧页不再复用
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mClassifyList.get(position).getCategoryName();
    }

    @Override
    public int getCount() {
        return Math.min(mClassifyList.size(), mFragmentList.size());
    }
}
