/*
 * Dialog that asks the user to turn on a permission and offers two buttons. Confirm hands the
 * hosting Activity to AutoPermissionHelper.requestPermission. The not-successful link opens a help
 * page through the shared web view route, taking the test or production address from
 * TestModeChecker. Each tap also reports a Sensors event naming the button, and neither tap closes
 * the dialog.
 */
package com.quavafen.charge.module.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.test.TestModeChecker;

import unnamed.AutoPermissionHelper;
import unnamed.SensorsTracker;

/**
 * 权限开启弹窗
 */

public class FreePermissionDialog extends Dialog {

    /**
     * The context styles and inflates the dialog, while the separate activity argument is the one
     * the confirm button passes on for the permission request.
     */
    public FreePermissionDialog(@NonNull Context context, final Activity activity) {
        super(context, R.style.common_dialog_with_dim);
        // The title feature has to be requested before setContentView, because the window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.dialog_check_free_permission, null, false);
        setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.tv_confirm_btn);
        TextView tvNotSuccess = view.findViewById(R.id.tv_nor_success);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoPermissionHelper.requestPermission(activity);
                SensorsTracker.trackRedPacketStartWindow("点击开启", "开启弹窗");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvNotSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The server choice is read when the link is tapped, not when the dialog is built,
                // so a change of test mode takes effect on the next tap.
                String url = TestModeChecker.isTestServer()
                        ? "https://test.tools.example/huyi_frontend_service/common?funid=132&appid=1"
                        : "https://tools.example/huyi_frontend_service/common?funid=132&appid=1";
                ARouter.getInstance().build("/web/CommonWebViewActivity")
                        .withString("title", "帮助")
                        .withBoolean("isFullScreen", true)
                        .withString("htmlUrl", url)
                        .navigation();
                SensorsTracker.trackRedPacketStartWindow("帮助引导", "开启弹窗");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Touching outside is the only built-in way to close this dialog, since neither click
        // handler calls dismiss.
        setCanceledOnTouchOutside(true);
    }
}
