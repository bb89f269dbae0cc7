package com.obraren.vipgift.main.search.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘上的搜索键
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchKeyLayout layout;

    SearchEditorActionListener(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            layout.performSearch();
            return true;
        }
        return false;
    }
}
