/*
 * Wraps a CommonFooterView as the load-more footer at the bottom of the Mine page waterfall and
 * forwards load statuses to it.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

/**
 * 个人页面--瀑布流底部加载更多View
 *
 */

public class MineFlowLoadHolder extends RecyclerView.ViewHolder {

    private CommonFooterView mFooterView;

    public MineFlowLoadHolder(View view) {
        super(view);
        // The item view must itself be a CommonFooterView, or this cast throws.
        mFooterView = (CommonFooterView) view;
        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(lp);
    }

    /**
     * Only statuses 0, 1 and 2 are forwarded; any other value leaves the footer unchanged.
     */
    public void setState(int status) {
        switch (status) {
            case 0:
                mFooterView.setLoadStatus(0);
                break;
            case 1:
                mFooterView.setLoadStatus(1);
                break;
            case 2:
                mFooterView.setLoadStatus(2);
                break;
        }
    }
}
