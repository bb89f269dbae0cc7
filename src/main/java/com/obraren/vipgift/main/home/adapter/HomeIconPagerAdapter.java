/*
 * Splits a flat icon list into ViewPager pages of mEachPageCount items. Each page is a new
 * five-column WrapHeightGridView. Its HomeIconGridAdapter is cached by page index in mAdapters and
 * filled with that page's slice of mDatas. setData does not notify, so the caller must call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, that call rebuilds every
 * page from the new list.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public class HomeIconPagerAdapter extends PagerAdapter {
    private List<HomeItemBean> mDatas = new ArrayList<HomeItemBean>();
    private final LayoutInflater mLayoutInflater;
    private int mEachPageCount = 1;
    private SparseArray<HomeIconGridAdapter> mAdapters = new SparseArray<HomeIconGridAdapter>();

    public HomeIconPagerAdapter(Context context, int eachPageCount) {
        mLayoutInflater = LayoutInflater.from(context.getApplicationContext());
        this.mEachPageCount = eachPageCount;
    }

    public void setData(List<HomeItemBean> datas) {
        mDatas = datas;

    }

    @Override
    public int getCount() {
        // The count rounds up, so 12 items at 5 per page gives 2.4 and then 3 pages. An empty list
        // gives 0.
        float result = mDatas.size() * 1f / mEachPageCount;

        return (int) Math.ceil(result);

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        WrapHeightGridView gridView = new WrapHeightGridView(context);
        gridView.setNumColumns(5);

        container.addView(gridView);
        // The grid view is created fresh each time, but the adapter for a page index is reused
        // across rebuilds.
        HomeIconGridAdapter gridAdapter = mAdapters.get(position);

        if (gridAdapter == null) {
            gridAdapter = new HomeIconGridAdapter(context);
            mAdapters.put(position, gridAdapter);
        }
        gridView.setAdapter(gridAdapter);

        List<HomeItemBean> data = new ArrayList<>();
        // For page 2 with 5 per page and 12 items, this copies indices 10 and 11 only.
        for (int i = mEachPageCount * position; i < Math.min(mDatas.size(), (position + 1) * mEachPageCount); i++) {
            data.add(mDatas.get(i));
        }

        gridAdapter.setData(data, 5);
        gridAdapter.notifyDataSetChanged();

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, so after notifyDataSetChanged all pages are destroyed
        // and recreated.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the grid view itself as the page key.
        return o == view;
    }
}
