/*
 * Forwards a debounced click on the "开" image to SurpriseRedDailyDialog.onClick.
 * DebouncingOnClickListener drops rapid repeated clicks before doClick runs.
 */
package com.obraren.vipgift.main.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Keeps the binding and the target dialog. Only the target is used, to pass the view on.
 */
class SurpriseRedDailyDialog_ViewBinding$1 extends DebouncingOnClickListener {
  final SurpriseRedDailyDialog_ViewBinding binding;

  final SurpriseRedDailyDialog target;

  SurpriseRedDailyDialog_ViewBinding$1(SurpriseRedDailyDialog_ViewBinding binding,
      SurpriseRedDailyDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
