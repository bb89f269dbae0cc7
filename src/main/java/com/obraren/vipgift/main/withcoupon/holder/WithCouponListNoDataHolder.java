/*
 * Row holder for the empty state of the coupon product list: it finds the go-view button in the
 * row layout and, on a tap, calls AgreementUrlProvider.jumpMainPage with fixed arguments.
 */
package com.obraren.vipgift.main.withcoupon.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;

import unnamed.AgreementUrlProvider;

public class WithCouponListNoDataHolder extends RecyclerView.ViewHolder{

    private TextView mGoViewingTextView;

    public WithCouponListNoDataHolder(View itemView) {
        super(itemView);
        mGoViewingTextView = (TextView) itemView.findViewById(R.id.btn_go_view);
        mGoViewingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No item data is bound to this holder, so every tap makes the same call with the
                // same arguments.
                AgreementUrlProvider.jumpMainPage(1999, 0);
            }
        });
    }
}
