package com.obraren.vipgift.main.search.view;

class HistoryItemSelectListener implements KeyLayout.OnItemSelectListener {
    final SearchKeyLayout layout;

    HistoryItemSelectListener(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelect(int position, boolean isHot) {
        if (layout.historyKeys != null && position < layout.historyKeys.size()) {
            layout.handleSearch(layout.historyKeys.get(position), "history");
        }
    }
}
