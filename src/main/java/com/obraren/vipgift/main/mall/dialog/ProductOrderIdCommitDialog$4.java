/*
 * Validates the order id typed into a ProductOrderInputDialog. The checks run in order: empty,
 * contains a space, not a number according to PriceFormatUtils, then shorter than 18 characters.
 * The first failing check shows a toast and keeps the dialog open. A passing id is saved, passed
 * to the dialog's listener and the dialog is dismissed. Auto-track reporting runs in every case.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ToastUtils;

class ProductOrderIdCommitDialog$4 implements View.OnClickListener {
    final ProductOrderInputDialog dialog;

    ProductOrderIdCommitDialog$4(ProductOrderInputDialog productOrderInputDialog) {
        this.dialog = productOrderInputDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String content = this.dialog.inputView.getText().toString().trim();
        boolean isContainBlank;
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showSingleToast(this.dialog.context, "", true);
        } else {
            // trim removes only leading and trailing whitespace, so an inner space as in "123 456"
            // is still caught here.
            if (content.contains(" ")) {
                isContainBlank = true;
            } else {
                isContainBlank = false;
            }
            if (isContainBlank) {
                ToastUtils.showSingleToast(this.dialog.context, "\u5185\u5bb9\u4e0d\u80fd\u5305\u542b\u7a7a\u683c\u952e", true);
            } else {
                if (!PriceFormatUtils.isNumber(content)) {
                    ToastUtils.showSingleToast(this.dialog.context, "\u8bf7\u4e0d\u8981\u8f93\u5165\u975e\u6570\u5b57\u5185\u5bb9", false);
                } else if (content.length() < 18) {
                    ToastUtils.showSingleToast(this.dialog.context, "\u8ba2\u5355ID\u4f4d\u6570\u4e0d\u591f", false);
                } else {
                    // Steps run as save, notify the listener, call finishCommit only when
                    // closeAfterSubmit is set, then dismiss; orderIdListener must be non-null
                    // here.
                    this.dialog.saveOrderId("", content);
                    this.dialog.orderIdListener.submit(content);
                    if (this.dialog.closeAfterSubmit) {
                        this.dialog.finishCommit();
                    }
                    this.dialog.dismiss();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
