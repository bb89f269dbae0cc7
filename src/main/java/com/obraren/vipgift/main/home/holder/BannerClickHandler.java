package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.base.view.banner.BannerView;

import unnamed.ActionPathUtils;

/**
 * A tap on a page of the 726x240 banner opens that item's action.
 */
class BannerClickHandler implements BannerView.OnBannerClickListener {

    private final HomeBanner726a240Holder holder;

    BannerClickHandler(HomeBanner726a240Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(int position) {
        ActionPathUtils.handleClick(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
