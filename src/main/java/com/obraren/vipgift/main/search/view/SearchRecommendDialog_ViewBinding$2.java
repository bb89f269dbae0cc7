/*
 * Second debounced listener of the same form: it keeps the binding and the dialog and hands each
 * accepted click to the dialog's onClick for its id check.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchRecommendDialog_ViewBinding$2 extends DebouncingOnClickListener {
    final SearchRecommendDialog_ViewBinding mBinding;
    final SearchRecommendDialog mDialog;

    SearchRecommendDialog_ViewBinding$2(SearchRecommendDialog_ViewBinding binding, SearchRecommendDialog dialog) {
        super();
        this.mBinding = binding;
        this.mDialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.mDialog.onClick(view);
    }
}
