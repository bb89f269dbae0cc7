/*
 * Click handler that uploads a click statistic with a fixed label on the ProductOrderInputDialog.
 * It then asks AppUtils to launch another installed app by package name using the dialog's
 * context, and leaves the dialog open.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.AppUtils;

class ProductOrderIdCommitDialog$5 implements View.OnClickListener {
    final ProductOrderInputDialog dialog;

    ProductOrderIdCommitDialog$5(ProductOrderInputDialog productOrderInputDialog) {
        this.dialog = productOrderInputDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.uploadClickStatistics("\u53bb\u6dd8\u5b9d\u590d\u5236\u8ba2\u5355");
        AppUtils.launchApp(this.dialog.context, "com.taobao.taobao");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
