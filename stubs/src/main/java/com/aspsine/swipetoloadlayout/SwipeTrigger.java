package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout (a pull-to-refresh layout no registry serves): a header told how far it is pulled. */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
