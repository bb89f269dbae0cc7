package com.obraren.vipgift.main.mall.self;

import com.obraren.vipgift.main.mall.view.ProductDetailBarTitleView;

/**
 * The title bar's tabs scroll the page to the product, its detail pictures or the recommendations
 * (just below the bar); its close button closes the page.
 */
class TitleBarCallback implements ProductDetailBarTitleView.TabSwitchListener {

    final SelfProductDetailActivity activity;

    TitleBarCallback(SelfProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickTabProduct() {
        activity.mLayoutManager.scrollToPositionWithOffset(0, 0);
        activity.mTitleBar.setTabSelectProduct();
    }

    @Override
    public void onClickTabDetail() {
        activity.mLayoutManager.scrollToPositionWithOffset(activity.mAdapter.getDetailTitlePosition(), activity.mTitleBar.getBottom());
        activity.mTitleBar.setTabSelectDetail();
    }

    @Override
    public void onClickTabRecommend() {
        activity.mLayoutManager.scrollToPositionWithOffset(activity.mAdapter.getRecommendTitlePosition(), activity.mTitleBar.getBottom());
        activity.mTitleBar.setTabSelectRecommend();
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
