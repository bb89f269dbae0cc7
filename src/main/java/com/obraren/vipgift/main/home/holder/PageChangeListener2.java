package com.obraren.vipgift.main.home.holder;

import androidx.viewpager.widget.ViewPager;

/**
 * Notes whether the user is dragging the flash-sale pager, so auto paging waits for them.
 */
class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {

    private final HomeScareBuyingV2Holder holder;

    PageChangeListener2(HomeScareBuyingV2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        holder.mIsDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
    }
}
