package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.main.mall.dialog.ProductOrderInputDialog;

/**
 * The Taobao order id typed on the detail page goes to the server for the order rebate.
 */
class OrderIdSubmitListener implements ProductOrderInputDialog.OnOrderIdSubmitListener {

    final ProductDetailActivity activity;

    OrderIdSubmitListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String orderId) {
        activity.mPresenter.commitOrderId(orderId);
    }
}
