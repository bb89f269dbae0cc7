/*
 * Click listener for the plus button. While the dialog is not loading and a spec is selected, it
 * raises the buy count by one, never above the dialog's maximum, and updates the count text and
 * button backgrounds. Otherwise it shows a toast for a missing spec or insufficient stock.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.R;

class ChooseSpecDialog$4 implements View.OnClickListener {
    final ChooseSpecDialog dialog;

    ChooseSpecDialog$4(ChooseSpecDialog chooseSpecDialog) {
        this.dialog = chooseSpecDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While loading, the click does nothing apart from tracking.
        if (!this.dialog.mIsLoading) {
            if (this.dialog.isSpecSelected()) {
                if (this.dialog.mBuyCount < this.dialog.mMaxBuyCount) {
                    this.dialog.mBuyCount = this.dialog.mBuyCount + 1;
                    this.dialog.mCountText.setText(String.valueOf(this.dialog.mBuyCount));
                    // Example: with min 1 and max 3, count 2 becomes 3, so plus is disabled and
                    // minus enabled.
                    if (this.dialog.mBuyCount == this.dialog.mMaxBuyCount) {
                        this.dialog.mPlusView.setBackgroundResource(R.drawable.self_product_unchoose_add);
                    }
                    if (this.dialog.mBuyCount > this.dialog.mMinBuyCount) {
                        this.dialog.mMinusView.setBackgroundResource(R.drawable.self_product_choose_del);
                    }
                } else {
                    ToastUtils.showSingleToast(this.dialog.mContext, "剩余库存不足");
                }
            } else {
                ToastUtils.showSingleToast(this.dialog.mContext, "规格未选择");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
