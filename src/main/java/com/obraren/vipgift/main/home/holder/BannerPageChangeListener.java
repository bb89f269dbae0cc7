package com.obraren.vipgift.main.home.holder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * The page the small banner (or the new-user guide) turns to is shown: its show event is sent (once
 * per item).
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final RecyclerView.ViewHolder holder;

    BannerPageChangeListener(HomeBannerSmallHolder holder) {
        this.holder = holder;
    }

    BannerPageChangeListener(HomeNewUserGuideHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        List<HomeItemBean> items = holder instanceof HomeBannerSmallHolder
                ? ((HomeBannerSmallHolder) holder).mItems : ((HomeNewUserGuideHolder) holder).mItems;
        ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), items.get(position));
    }
}
