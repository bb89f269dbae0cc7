package com.obraren.vipgift.main.viewRecord;

/**
 * 去了别的商品后收起浏览记录面板
 */
class SpikePresenter implements Runnable {
    final ViewRecordListView view;

    SpikePresenter(ViewRecordListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.destroyed) {
            view.hideNoAnim();
        }
    }
}
