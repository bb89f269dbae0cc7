package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.base.view.banner.BannerView;

import unnamed.ActionPathUtils;

/**
 * A tap on a page of the large banner opens that item's action.
 */
class LargeBannerClickHandler implements BannerView.OnBannerClickListener {

    private final HomeBannerLargeHolder holder;

    LargeBannerClickHandler(HomeBannerLargeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(int position) {
        ActionPathUtils.handleClick(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
