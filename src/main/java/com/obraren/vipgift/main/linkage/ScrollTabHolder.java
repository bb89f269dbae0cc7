package com.obraren.vipgift.main.linkage;

/**
 * 头部与各页列表联动：页列表滚动时告诉头部（onHeaderScroll），切页时让新页对齐头部的位置（adjustScroll）
 */
public interface ScrollTabHolder {

    /**
     * @param scrollHeight 头部已上移的距离
     * @param headerHeight 头部最多能上移的距离
     */
    void adjustScroll(int scrollHeight, int headerHeight);

    /**
     * @param scrollHeight 页列表已滚动的距离
     * @param id           发出滚动的页
     */
    void onHeaderScroll(int scrollHeight, int id);
}
