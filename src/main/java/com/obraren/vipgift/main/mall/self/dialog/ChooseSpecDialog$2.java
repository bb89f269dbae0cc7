/*
 * Click listener for the dialog's submit action. It checks that a spec is chosen and in stock,
 * then looks up the source id of the SKU whose id equals the selected spec key. It passes that id
 * with the buy count to the dialog's submitter, and each failed check shows a toast instead.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;

class ChooseSpecDialog$2 implements View.OnClickListener {
    final ChooseSpecDialog dialog;

    ChooseSpecDialog$2(ChooseSpecDialog chooseSpecDialog) {
        this.dialog = chooseSpecDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.dialog.isSpecSelected()) {
            if (this.dialog.mHasStock) {
                // Stays empty if no SKU id matches the selected key, and is then submitted as
                // empty.
                String sourceId = "";
                int i = 0;
                while (i < this.dialog.mSpecSkuList.size()) {
                    if (this.dialog.mSelectedSpecKey.toString().equals(((SelfProductSpecSkuBean) this.dialog.mSpecSkuList.get(i)).getId())) {
                        sourceId = ((SelfProductSpecSkuBean) this.dialog.mSpecSkuList.get(i)).getSourceId();
                        break;
                    }
                    i++;
                }
                // A count of zero or less is treated as out of stock; this path tracks the click
                // itself before returning, because it skips the tracking call at the end.
                if (this.dialog.mBuyCount <= 0) {
                    ToastUtils.showSingleToast(this.dialog.mContext, "当前商品没有库存");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                this.dialog.mSubmitter.submit(sourceId, this.dialog.mBuyCount);
            } else {
                ToastUtils.showSingleToast(this.dialog.mContext, "当前商品没有库存");
            }
        } else {
            ToastUtils.showSingleToast(this.dialog.mContext, "规格未选择");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
