/*
 * Shows a titled module of icons in a pager of eight per page, with an indicator under it. The
 * constructor looks up the title bar, pager and indicator and attaches the adapter once. Each bind
 * sets the title bar from the module, refills the adapter and reattaches the indicator to the
 * pager.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeIconPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

public class HomeIconViewPagerHolder extends RecyclerView.ViewHolder {

    WrapHeightViewPager mViewPager;
    CommonIndicatorView mIndicatorView;
    HomeIconPagerAdapter mGridLayoutAdapter;
    HomeHolderTitleBar mTitleView;

    public HomeIconViewPagerHolder(View itemView) {
        super(itemView);

        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mViewPager = itemView.findViewById(R.id.icon_viewPager);
        mIndicatorView = itemView.findViewById(R.id.icon_indicator);

        Context context = itemView.getContext();
        // Eight icons per page here, compared with five in the one-line pager holder.
        mGridLayoutAdapter = new HomeIconPagerAdapter(context, 8);
        mViewPager.setAdapter(mGridLayoutAdapter);
    }

    public void bindIconData(HomeModuleBean item) {
        mTitleView.setData(item);
        mGridLayoutAdapter.setData(item.getItems());
        mGridLayoutAdapter.notifyDataSetChanged();
        // The indicator is reattached on every bind, after the adapter has been given and notified
        // of the new items.
        mIndicatorView.setIndicatorViewPager(mViewPager);
    }

}
