package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.base.view.banner.BannerView;

import unnamed.ActionPathUtils;

/**
 * A tap on a page of the small banner opens that item's action.
 */
class SmallBannerClickHandler implements BannerView.OnBannerClickListener {

    private final HomeBannerSmallHolder holder;

    SmallBannerClickHandler(HomeBannerSmallHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(int position) {
        ActionPathUtils.handleClick(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
