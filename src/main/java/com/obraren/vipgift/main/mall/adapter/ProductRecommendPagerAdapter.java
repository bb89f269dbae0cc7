/*
 * Hosts one shared ProductHorizontalAdapter in a pager. Every page is a new three-column vertical
 * grid bound to that same adapter, so all pages show the same products. setProductData trims the
 * list to six, forwards it with the ids to the shared adapter, and refreshes the pager. getCount
 * reports Integer.MAX_VALUE, so the pager offers a practically endless run of identical pages.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

public class ProductRecommendPagerAdapter extends PagerAdapter{


    public ProductHorizontalAdapter mAdapter;
    private Context mContext;

    /**
     * The list must be non-null. subList is a view backed by the caller's list, so structurally
     * changing that list afterwards makes later access throw ConcurrentModificationException.
     */
    public void setProductData(List<ProductInfo> list, String productId, String pathId, boolean isRecommendProduct) {
        int maxSize = Math.min(list.size(), 6);
        List<ProductInfo> subList = list.subList(0, maxSize);
        mAdapter.setProductData(subList,productId,pathId, isRecommendProduct);
        notifyDataSetChanged();
    }

    public ProductRecommendPagerAdapter(@NonNull Context context, @NonNull ProductHorizontalAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // The layout manager is built with the constructor's context, while the RecyclerView
        // itself uses the container's context.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the RecyclerView returned by instantiateItem, matching the identity check
        // in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
