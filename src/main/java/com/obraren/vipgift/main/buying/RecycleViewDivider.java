package com.obraren.vipgift.main.buying;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 商品行之间留 1dp 的缝（头部占位和底部加载行除外）
 */
class RecycleViewDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && position < state.getItemCount() - 2) {
            outRect.set(0, 0, 0, ScreenUtils2.dip2px(1));
        }
    }
}
