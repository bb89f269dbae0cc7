package com.obraren.vipgift.main.home.holder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Turns the flash-sale pager to its next page (back to the first after the last) and plans the
 * next turn; while the user drags, it only plans.
 */
class AutoPageHandler extends Handler {

    private final HomeScareBuyingV2Holder holder;

    AutoPageHandler(HomeScareBuyingV2Holder holder) {
        super(Looper.getMainLooper());
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != HomeScareBuyingV2Holder.HANDLER_NEXT_PAGE) {
            return;
        }
        PagerAdapter adapter = holder.mViewPager.getAdapter();
        if (!holder.mIsDragging && adapter != null && adapter.getCount() > 1) {
            holder.mViewPager.setCurrentItem((holder.mViewPager.getCurrentItem() + 1) % adapter.getCount());
        }
        sendEmptyMessageDelayed(HomeScareBuyingV2Holder.HANDLER_NEXT_PAGE, HomeScareBuyingV2Holder.DURATION_NEXT_PAGE_DELAY);
    }
}
