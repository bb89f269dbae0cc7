/*
 * Forwards a debounced click on the search-video icon to the activity's onClick. It keeps the
 * binding and the activity it was created with.
 */
package com.obraren.vipgift.main.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActivity_ViewBinding$1 extends DebouncingOnClickListener {
  SearchActivity_ViewBinding$1(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.onClick(view);
  }

  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;
}
