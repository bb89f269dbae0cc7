package com.obraren.vipgift.base.view.MZBanner;

/**
 * Makes the page holders of an MZBannerView.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
