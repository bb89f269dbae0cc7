package com.obraren.vipgift.main.collectCenter.holder;

import android.view.View;

/**
 * A long press on a collected product uncollects it.
 */
final class CollectLongClickListener implements View.OnLongClickListener {

    private final CollectProductHolder holder;

    CollectLongClickListener(CollectProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.mInfoBean == null) {
            return false;
        }
        holder.changeCollectionStatus();
        return true;
    }
}
