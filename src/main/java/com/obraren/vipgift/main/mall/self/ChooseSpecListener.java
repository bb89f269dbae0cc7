package com.obraren.vipgift.main.mall.self;

import com.obraren.vipgift.main.mall.self.dialog.ChooseSpecDialog;

import java.util.List;

/**
 * The spec dialog's choice shows on the page's spec row; its submit buys that sku and count.
 */
class ChooseSpecListener implements ChooseSpecDialog.ChooseSpecDialogListener {

    final SelfProductDetailActivity activity;

    ChooseSpecListener(SelfProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String sourceId, long quantity) {
        activity.hideChooseSpecDialog();
        activity.handleBuy(sourceId, quantity);
    }

    @Override
    public void onSpecChanged(List<String> specs) {
        activity.setChooseSpecKey(activity.isShowChooseSpecUi(), specs);
    }
}
