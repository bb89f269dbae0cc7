/*
 * Click listener for the minus button. Unless the dialog is loading, it lowers the buy count by
 * one, never below the dialog's minimum. It then updates the count text and switches the minus and
 * plus backgrounds between their enabled and disabled images.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.R;

class ChooseSpecDialog$3 implements View.OnClickListener {
    final ChooseSpecDialog dialog;

    ChooseSpecDialog$3(ChooseSpecDialog chooseSpecDialog) {
        this.dialog = chooseSpecDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!this.dialog.mIsLoading) {
            if (this.dialog.mBuyCount > this.dialog.mMinBuyCount) {
                ChooseSpecDialog chooseSpecDialog = this.dialog;
                chooseSpecDialog.mBuyCount--;
                this.dialog.mCountText.setText(String.valueOf(this.dialog.mBuyCount));
                // Reaching the minimum disables minus; being below the maximum re-enables plus.
                // Example: with min 1 and max 5, count 2 becomes 1, so minus is disabled and plus
                // enabled.
                if (this.dialog.mBuyCount == this.dialog.mMinBuyCount) {
                    this.dialog.mMinusView.setBackgroundResource(R.drawable.self_product_unchoose_del);
                }
                if (this.dialog.mBuyCount < this.dialog.mMaxBuyCount) {
                    this.dialog.mPlusView.setBackgroundResource(R.drawable.self_product_choose_add);
                }
            } else {
                // At the minimum the count is left unchanged and only a toast is shown.
                ToastUtils.showSingleToast(this.dialog.mContext, "当前已是最低购买数量");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
