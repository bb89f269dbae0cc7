package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout (a pull-to-refresh layout no registry serves): a header told that the refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
