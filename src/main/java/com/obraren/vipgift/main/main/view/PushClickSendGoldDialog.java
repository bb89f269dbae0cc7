/*
 * Dialog opened from the push gold-coin icon, with a close button and a button that leads to the
 * sign-in SDK. init reports the pop-up as shown, then wires each button only if the layout
 * contains it. Each click dismisses the dialog, runs its action and sends a pop click through
 * OperationStatistics. The three static helpers each repeat the same title string, so a change to
 * it must be made in all of them.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

import unnamed.PopTrackData;

public class PushClickSendGoldDialog extends AnimationDialog {
    public PushClickSendGoldDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_push_click_send_gold;
    }

    private static void showSensors() {
        PopTrackData data = new PopTrackData();
        data.title = "推送+100现金豆";
        com.obraren.vipgift.business.statistics.OperationStatistics.trackPopShow(data);
    }

    private static void closeSensors() {
        PopTrackData data = new PopTrackData();
        data.title = "推送+100现金豆";
        data.popButtonElement = "关闭";
        com.obraren.vipgift.business.statistics.OperationStatistics.trackPopClick(data);
    }

    private static void jumpToSignSensors() {
        PopTrackData data = new PopTrackData();
        data.title = "推送+100现金豆";
        data.popButtonElement = "去赚现金豆";
        com.obraren.vipgift.business.statistics.OperationStatistics.trackPopClick(data);
    }

    @Override
    protected void init() {
        showSensors();
        View closeView = findViewById(R.id.iv_close);
        // findViewById returns null when the layout lacks the id, and that button then simply gets
        // no listener.
        if(closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushClickSendGoldDialog.this.dismiss();
                    PushClickSendGoldDialog.closeSensors();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        View jumpToSignView = findViewById(R.id.tv_jump_to_sign);
        if(jumpToSignView != null) {
            jumpToSignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the close button, this path calls dismissNoAnimation before opening
                    // the sign-in SDK, and the entrance label it passes matches the pop title used
                    // in tracking.
                    PushClickSendGoldDialog.this.dismissNoAnimation();
                    com.obraren.vipgift.main.scenead.SceneAdLauncher.jumpSignInSdk("推送+100现金豆");
                    PushClickSendGoldDialog.jumpToSignSensors();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void callDismiss() {
        super.callDismiss();
    }
}
