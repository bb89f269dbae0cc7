/*
 * Click listener attached to the layout_dialog body. doClick forwards the view to the activity's
 * onClick, which records the click and navigates, and the debouncing base suppresses taps that
 * come too close together.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderRedpackeOneMoneyActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final OrderRedpackeOneMoneyActivity_ViewBinding binding;
  final OrderRedpackeOneMoneyActivity activity;

  OrderRedpackeOneMoneyActivity_ViewBinding$4(OrderRedpackeOneMoneyActivity_ViewBinding binding,
      OrderRedpackeOneMoneyActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
