/*
 * Debounced click listener that the view binding attaches to the hint button; doClick passes the
 * view to the activity's onClick, which then shows the hint dialog.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaobaoOrderListActivity_ViewBinding$2 extends DebouncingOnClickListener {
    final TaobaoOrderListActivity activity;
    final TaobaoOrderListActivity_ViewBinding binding;

    TaobaoOrderListActivity_ViewBinding$2(TaobaoOrderListActivity_ViewBinding viewBinding, TaobaoOrderListActivity orderListActivity) {
        binding = viewBinding;
        activity = orderListActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
