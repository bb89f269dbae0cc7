package com.obraren.vipgift.main.search.view;

import android.view.View;
import android.widget.AdapterView;

class RelevanceItemClickListener implements AdapterView.OnItemClickListener {
    final SearchKeyLayout layout;

    RelevanceItemClickListener(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (layout.relevanceKeys != null && position < layout.relevanceKeys.size()) {
            layout.handleSearch(layout.relevanceKeys.get(position).getKeyword(), "relevance");
        }
    }
}
