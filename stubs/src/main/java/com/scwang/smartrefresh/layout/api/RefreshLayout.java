package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x: a layout that refreshes its content.
 */
public interface RefreshLayout {
}
