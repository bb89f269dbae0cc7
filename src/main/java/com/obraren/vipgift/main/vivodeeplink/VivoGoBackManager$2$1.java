/*
 * Handles a click in the go-back dialog: it either opens the manager's backUrl through a VIEW
 * intent or falls back to the activity's normal back press. In both cases it then reports the
 * click to the analytics helper. The holder gives access to both the manager's state and the
 * hosting activity.
 */
package com.obraren.vipgift.main.vivodeeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VivoGoBackManager$2$1 implements View.OnClickListener {
    final VivoGoBackManager$2$VivoGoBackHolder holder;

    VivoGoBackManager$2$1(VivoGoBackManager$2$VivoGoBackHolder vivoGoBackManager$2$VivoGoBackHolder) {
        this.holder = vivoGoBackManager$2$VivoGoBackHolder;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Open the go-back link if there is one, otherwise just leave the page
        if (!TextUtils.isEmpty(this.holder.manager.backUrl)) {
            // The dialog is dismissed before the link is launched, and hasGoneBack is set only
            // after startActivity returns. If parsing or launching throws, the exception is
            // printed, hasGoneBack keeps its old value and the dialog stays dismissed.
            try {
                this.holder.manager.backDialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.holder.manager.backUrl));
                this.holder.activity.startActivity(intent);
                this.holder.manager.hasGoneBack = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With a null or empty backUrl, no intent is sent and this handler does not dismiss
            // the dialog itself.
            this.holder.activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
