package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.base.view.ShopPagerAdvTextSwitcher;

/**
 * Keeps which headline line shows, for the tap on the headline.
 */
class TextSwitcherItemChangeListener implements ShopPagerAdvTextSwitcher.OnItemChangeListener {

    private final HomeMarqueeHolder holder;

    TextSwitcherItemChangeListener(HomeMarqueeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemChange(int index) {
        holder.textSwitcherCurrentItem = index;
    }
}
