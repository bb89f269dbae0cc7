package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.base.utils.KeyboardUtils;

class AutoOpenKeyboardTask implements Runnable {
    final SearchKeyLayout layout;

    AutoOpenKeyboardTask(SearchKeyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.searchEdit != null) {
            layout.searchEdit.requestFocus();
            KeyboardUtils.showKeyBoard(layout.getContext(), layout.searchEdit);
        }
    }
}
