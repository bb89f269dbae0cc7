/*
 * Binds the ranking-number TextView of a ProductHolder from its item view when constructed, and
 * clears that field again on unbind; the holder reference is dropped at the same time, so unbind
 * can succeed only once.
 */
package com.obraren.vipgift.main.categoryRanking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CategoryRankingListAdapter$ProductHolder_ViewBinding implements Unbinder {
  private CategoryRankingListAdapter.ProductHolder target;

  @UiThread
  public CategoryRankingListAdapter$ProductHolder_ViewBinding(
      CategoryRankingListAdapter.ProductHolder target, View source) {
    this.target = target;

    target.mTvRankingIndex = Utils.findRequiredViewAsType(source, R.id.tv_ranking_index, "field 'mTvRankingIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRankingListAdapter.ProductHolder target = this.target;
    // Since the target is nulled on the first call, any later call stops here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRankingIndex = null;
  }
}
