package com.obraren.vipgift.main.mall.view;

import android.view.View;

/**
 * After the introduce panel has slid out, the layer closes and tells its listener.
 */
class HideIntroduceTask implements Runnable {

    final ProductShareLayer layer;

    HideIntroduceTask(ProductShareLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        layer.introduceShown = false;
        layer.setVisibility(View.GONE);
        if (layer.layerCloseListener != null) {
            layer.layerCloseListener.layerClose();
        }
    }
}
