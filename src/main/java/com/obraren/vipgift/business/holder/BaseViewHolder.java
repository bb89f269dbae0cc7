package com.obraren.vipgift.business.holder;

import android.view.View;

/**
 * BaseQuickAdapter's holder (it looks each child view up once and keeps it), for the app's own
 * adapters too.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The adapter recycled this row; rows with timers or running work stop them here.
     */
    public void onViewRecycled() {
    }
}
