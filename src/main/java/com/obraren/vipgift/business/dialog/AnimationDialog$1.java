/*
 * Tap handler for the content frame, whose children are made clickable so only taps on empty space
 * reach it. It cancels only when the dialog is cancelable, cancels on outside touch, and is
 * showing.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AnimationDialog$1 implements View.OnClickListener {
    final  AnimationDialog dialog;

    AnimationDialog$1(AnimationDialog animationDialog) {
        this.dialog = animationDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.dialog.mOnCancelable && this.dialog.mCanceledOnTouchOutside && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
