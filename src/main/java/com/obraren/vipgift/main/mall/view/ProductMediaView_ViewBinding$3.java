/*
 * Debounced click listener for the mute button, forwarding to ProductMediaView.onViewClick, which
 * branches on the view id; the base class drops rapid repeat clicks.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductMediaView_ViewBinding$3 extends DebouncingOnClickListener {
  final ProductMediaView_ViewBinding binding;
  final ProductMediaView view;

  ProductMediaView_ViewBinding$3(ProductMediaView_ViewBinding binding, ProductMediaView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onViewClick(v);
  }
}
