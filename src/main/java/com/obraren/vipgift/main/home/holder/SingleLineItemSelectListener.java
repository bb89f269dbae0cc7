package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.legendary.view.SingleLineTextView;

/**
 * A tap on a hot word searches for it.
 */
class SingleLineItemSelectListener implements SingleLineTextView.OnItemSelectListener {

    private final LegendaryHeadViewHolder holder;
    private final View itemView;

    SingleLineItemSelectListener(LegendaryHeadViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onItemSelect(int i) {
        if (holder.mKeys == null || i < 0 || i >= holder.mKeys.size()) {
            return;
        }
        ARouter.getInstance().build("/search/SearchActivity")
                .withString("keyWord", holder.mKeys.get(i).getKeyword())
                .withString("searchEntrance", "首页热词")
                .navigation(itemView.getContext());
    }
}
