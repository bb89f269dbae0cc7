package com.obraren.vipgift.main.mall.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row with fixed content (interval, introduce and title rows), bound to nothing.
 */
public class ProductCommonHolder extends RecyclerView.ViewHolder {

    public ProductCommonHolder(View itemView) {
        super(itemView);
    }
}
