package com.obraren.vipgift.main.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入时：有字显示清除键并取联想词，清空时回到热词和历史
 */
class SearchTextWatcher implements TextWatcher {
    final SearchKeyLayout layout;

    SearchTextWatcher(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        if (key.isEmpty()) {
            layout.clearSearchButton.setVisibility(View.INVISIBLE);
            layout.relevanceList.setVisibility(View.GONE);
            layout.recommendScroll.setVisibility(View.VISIBLE);
        } else {
            layout.clearSearchButton.setVisibility(View.VISIBLE);
            if (layout.dataManager != null && layout.searchEdit.getVisibility() == View.VISIBLE) {
                layout.dataManager.loadRelevanceKey(key);
            }
        }
    }
}
