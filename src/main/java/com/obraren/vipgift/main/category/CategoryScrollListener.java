package com.obraren.vipgift.main.category;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 右侧二级列表的滚动监听：手指拖动开始后，滚动时让左侧一级分类跟着选中
 */
class CategoryScrollListener extends RecyclerView.OnScrollListener {

    final CategoryFragment fragment;

    CategoryScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.mIsHandScroll = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.mIsHandScroll = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (fragment.mIsHandScroll) {
            fragment.computeCurrentCategoryLv1();
        }
    }
}
