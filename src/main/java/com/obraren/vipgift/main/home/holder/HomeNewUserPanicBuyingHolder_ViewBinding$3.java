/*
 * Debounced click handler for the last-day tab. The binding constructor attaches it, and it
 * forwards each accepted click to the holder's onTabClick with the clicked view.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeNewUserPanicBuyingHolder_ViewBinding$3 extends DebouncingOnClickListener {
  final HomeNewUserPanicBuyingHolder_ViewBinding binding;

  final HomeNewUserPanicBuyingHolder target;

  HomeNewUserPanicBuyingHolder_ViewBinding$3(HomeNewUserPanicBuyingHolder_ViewBinding binding,
      HomeNewUserPanicBuyingHolder holder) {
    this.binding = binding;
    this.target = holder;
  }

  @Override
  public void doClick(View view) {
    this.target.onTabClick(view);
  }
}
