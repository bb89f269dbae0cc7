package com.obraren.vipgift.main.mall.view;

import android.view.View;

/**
 * After the share choices have slid out, they go away.
 */
class HideSelectionTask implements Runnable {

    final ProductShareLayer layer;

    HideSelectionTask(ProductShareLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        layer.selectionShown = false;
        layer.shareSelectionLayout.setVisibility(View.GONE);
    }
}
