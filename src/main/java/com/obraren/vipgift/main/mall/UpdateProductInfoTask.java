package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * The loaded product fills the share layer: the poster, its QR code of the share link, and the
 * layer opens.
 */
class UpdateProductInfoTask implements Runnable {

    final ProductShareActivity activity;
    private final ProductInfo productInfo;

    UpdateProductInfoTask(ProductShareActivity activity, ProductInfo productInfo) {
        this.activity = activity;
        this.productInfo = productInfo;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.mProductShareLayer.setProductInfo(productInfo);
        activity.mProductShareLayer.updateShareUrl(productInfo.getShareUrl());
        activity.mProductShareLayer.show();
    }
}
