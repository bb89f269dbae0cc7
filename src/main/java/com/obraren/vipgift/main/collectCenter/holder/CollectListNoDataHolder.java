package com.obraren.vipgift.main.collectCenter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The collect list's row when nothing is collected.
 */
public class CollectListNoDataHolder extends RecyclerView.ViewHolder {

    public CollectListNoDataHolder(View itemView) {
        super(itemView);
    }
}
