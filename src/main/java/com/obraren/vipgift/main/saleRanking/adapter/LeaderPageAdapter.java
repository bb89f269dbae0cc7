/*
 * Backs a tabbed pager of leaderboard pages from two parallel lists: tab labels and the fragments
 * shown under them. getCount follows the label list, while getItem and getPageTitle index the
 * fragment and label lists by the same position, so both lists must keep the same length and
 * order. clean drops both lists, after which getCount reports zero.
 */
package com.obraren.vipgift.main.saleRanking.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter;
import com.obraren.vipgift.main.saleRanking.LeaderboardPageFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaderPageAdapter extends MainSectionsPagerAdapter {

    private List<ArticleTagBean> mDataList=new ArrayList<>();
    private List<LeaderboardPageFragment> mFragmentList = new ArrayList<>();
    private PagerSlidingTabStrip mTabStrip;

    public LeaderPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists are stored by reference, not copied, and the pager is refreshed at once.
     */
    public void setDataList(List<ArticleTagBean> dataList,List<LeaderboardPageFragment> data) {
        mDataList = dataList;
        mFragmentList=data;
        notifyDataSetChanged();
    }

    public List<LeaderboardPageFragment> getDataList(){
        return mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return mDataList.get(pos).getLabelName();
    }

    @Override
    public int getCount() {
        // A null label list, as left by clean, yields an empty pager instead of throwing.
        return (mDataList != null) ? mDataList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public void clean(){
        if (mDataList != null) {
            mDataList = null;
        }
        if (mFragmentList != null) {
            // Each fragment's onDestroy is called directly and any exception is discarded, so the
            // remaining fragments are still processed.
            for (LeaderboardPageFragment bean : mFragmentList) {
                try {
                    bean.onDestroy();
                } catch (Exception e) {

                }
            }
            mFragmentList = null;
        }
        mTabStrip = null;
    }
}
