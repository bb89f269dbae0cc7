package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.base.view.MZBanner.MZBannerView;

import unnamed.ActionPathUtils;

/**
 * A tap on a page of the small cover-flow banner opens that item's action.
 */
class SmallCoverFlowClickHandler implements MZBannerView.BannerPageClickListener {

    private final HomeBannerCoverFlowSmallHolder holder;

    SmallCoverFlowClickHandler(HomeBannerCoverFlowSmallHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageClick(View view, int position) {
        ActionPathUtils.handleClick(view.getContext(), holder.mBannerDatas.get(position));
    }
}
