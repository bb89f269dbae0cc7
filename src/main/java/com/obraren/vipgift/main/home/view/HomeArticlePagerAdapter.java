/*
 * Pager adapter whose pages are the RecyclerView instances in its list. instantiateItem adds the
 * list entry at the given position to the container and returns that same view as the page key.
 * isViewFromObject therefore compares by identity, and destroyItem removes the key as a view.
 * setDataList swaps in a new list and notifies the pager.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeArticlePagerAdapter extends PagerAdapter {

    private List<RecyclerView> mFragmentList = new ArrayList<>();

    public void setDataList(List<RecyclerView> dataList) {
        mFragmentList = dataList;
        notifyDataSetChanged();
    }

    public  List<RecyclerView> getDataList(){
        return mFragmentList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default PagerAdapter answer is POSITION_UNCHANGED, so pages already created stay in
        // place after setDataList.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view the pager passes in, which need not still be in the current list.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mFragmentList.get(position));
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets the same title.
        return "测试";
    }
}
