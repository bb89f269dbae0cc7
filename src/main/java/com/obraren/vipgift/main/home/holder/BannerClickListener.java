package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.base.view.banner.BannerView;

import unnamed.ActionPathUtils;

/**
 * A tap on a page of the new-user guide opens that item's action.
 */
class BannerClickListener implements BannerView.OnBannerClickListener {

    private final HomeNewUserGuideHolder holder;

    BannerClickListener(HomeNewUserGuideHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(int position) {
        ActionPathUtils.handleClick(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
