package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.main.mall.view.ProductShareLayer;

/**
 * Closing the share layer closes the share page.
 */
class ProductShareCloseListener implements ProductShareLayer.OnLayerCloseListener {

    final ProductShareActivity activity;

    ProductShareCloseListener(ProductShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void layerClose() {
        activity.finish();
    }
}
