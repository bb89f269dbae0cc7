package com.obraren.vipgift.main.mycarts.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The save-money list's row when the cart has no coupon products.
 */
public class SaveMoneyCouponListNoDataHolder extends RecyclerView.ViewHolder {

    public SaveMoneyCouponListNoDataHolder(View itemView) {
        super(itemView);
    }
}
