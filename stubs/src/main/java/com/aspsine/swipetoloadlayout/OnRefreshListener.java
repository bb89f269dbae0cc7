package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout (a pull-to-refresh layout no registry serves): the refresh callback. */
public interface OnRefreshListener {
    void onRefresh();
}
