/*
 * Holds a set of home-list holder refresh flags as bits in one int, with chainable add and delete
 * and a presence test.
 */
package com.obraren.vipgift.main.home.adapter;

import androidx.annotation.IntDef;

public class HomeRecycleAdapterRefreshHolder {
    /**
     * 刷新限时秒杀
     */
    public static final int REFRESH_LIMITED_TIME_SPIKE_HOLDER = 1 << 1;

    /**
     * 刷新0元购
     */
    public static final int REFRESH_ZERO_BUY_HOLDER = 1 << 0;

    /**
     * 刷新新人爆款
     */
    public static final int REFRESH_NEWCOMER_SPIKE_CASH_BACK_HOLDER = 1 << 2;


    @IntDef({REFRESH_LIMITED_TIME_SPIKE_HOLDER, REFRESH_ZERO_BUY_HOLDER, REFRESH_NEWCOMER_SPIKE_CASH_BACK_HOLDER})
    public @interface RefreshHolder{}


    /**
     * Each flag is a distinct bit (1, 2, 4), so any mix can be held at once; the set starts empty.
     */
    private int holderFlags = 0;

    public boolean hasHolder(@RefreshHolder int flag){
        // True only when every bit of flag is set; for a combined mask such as 1 | 4, both bits
        // must be present.
        return (holderFlags & flag) == flag;
    }

    public HomeRecycleAdapterRefreshHolder addHolder(@RefreshHolder int flag){
        holderFlags |= flag;
        return this;
    }

    public HomeRecycleAdapterRefreshHolder deleteHolder(@RefreshHolder int flag){
        holderFlags &= (~flag);
        return this;
    }
}
