package com.obraren.vipgift.main.search.view;

class HotItemSelectListener implements KeyLayout.OnItemSelectListener {
    final SearchKeyLayout layout;

    HotItemSelectListener(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelect(int position, boolean isHot) {
        if (layout.hotKeys != null && position < layout.hotKeys.size()) {
            layout.handleSearch(layout.hotKeys.get(position).getKeyword(), "hot");
        }
    }
}
