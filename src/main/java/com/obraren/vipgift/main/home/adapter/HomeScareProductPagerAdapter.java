/*
 * Splits a module's product list into ViewPager pages of a fixed size, each page being a
 * three-column grid driven by a HomeScareProductGridAdapter. getCount rounds the page count up,
 * and instantiateItem builds a fresh grid view and fills it with the products for that page. Grid
 * adapters are kept per page position, so revisiting a page reuses the same adapter. setData only
 * stores the module and its list; the pages are rebuilt when the caller calls
 * notifyDataSetChanged, since getItemPosition reports every page as gone.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

public class HomeScareProductPagerAdapter extends PagerAdapter {
    private List<ProductInfo> mDatas = new ArrayList<>();
    /**
     * Products per page; the constructor value replaces this default of 1.
     */
    private int mEachPageCount = 1;
    /**
     * Grid adapters keyed by page index; they outlive destroyed pages and are refilled on every
     * instantiateItem.
     */
    private SparseArray<HomeScareProductGridAdapter> mAdapters = new SparseArray<>();
    private final LayoutInflater mLayoutInflater;
    private HomeModuleBean mModuleBean;

    public HomeScareProductPagerAdapter(Context context, int eachPageMax) {
        mLayoutInflater = LayoutInflater.from(context.getApplicationContext());
        mEachPageCount = eachPageMax;
    }

    public void setData(HomeModuleBean moduleBean) {
        this.mModuleBean = moduleBean;
        mDatas = moduleBean.getProductInfoList();
    }

    @Override
    public int getCount() {
        // Rounds up: 7 products with 3 per page give ceil(2.33) = 3 pages.
        return (int) Math.ceil(mDatas.size() * 1f / mEachPageCount);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        WrapHeightGridView gridView = new WrapHeightGridView(context);
        gridView.setNumColumns(3);
        container.addView(gridView);
        HomeScareProductGridAdapter adapter = mAdapters.get(position);
        if (adapter == null) {
            adapter = new HomeScareProductGridAdapter(context);
            mAdapters.put(position, adapter);
        }
        gridView.setAdapter(adapter);
        List tempPruduct = new ArrayList<>();
        // Takes indices from each*position up to, but not including, min(size, each*(position+1));
        // for 7 products at 3 per page, page 2 gets only index 6.
        for (int i = mEachPageCount * position; i < Math.min(mDatas.size(), mEachPageCount * (position + 1)); i++) {
            tempPruduct.add(mDatas.get(i));
        }
        adapter.setData(mModuleBean, tempPruduct, 3);
        adapter.notifyDataSetChanged();
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new data always reaches the grids.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid view itself as the page key.
        return object == view;
    }

}
