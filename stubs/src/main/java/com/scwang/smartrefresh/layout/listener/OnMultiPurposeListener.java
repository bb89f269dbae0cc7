package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout 1.x: told how far the load-more footer is pulled (percent 1 is
 * all the way).
 */
public interface OnMultiPurposeListener {
    void onFooterMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}
