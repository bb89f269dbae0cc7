package com.obraren.vipgift.main.linkage;

import androidx.viewpager.widget.ViewPager;

/**
 * 切到另一页时，让那一页的列表对齐头部当前上移的距离
 */
class LinkagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final LinkageLayout layout;

    LinkagePageChangeListener(LinkageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        LinkagePageAdapter adapter = (LinkagePageAdapter) layout.viewPager.getAdapter();
        ScrollTabHolder holder = adapter == null ? null : adapter.getScrollTabHolders().get(position);
        if (holder != null) {
            holder.adjustScroll((int) -layout.headLayout.getTranslationY(), LinkageLayout.srollValue);
        }
    }
}
