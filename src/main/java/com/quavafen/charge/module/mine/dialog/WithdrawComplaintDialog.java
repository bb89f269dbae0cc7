/*
 * Dialog built through ComplaintBuilder that shows a title and message over the complaint layout,
 * with a close button and a complaint button. The builder collects the context and texts, and
 * build passes itself to the constructor, which copies the values, fills the text views and wires
 * both buttons. The complaint button opens the feedback web page through the router, using a URL
 * resolved by NetRequestUtils, and then closes the dialog.
 */
package com.quavafen.charge.module.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.net.NetRequestUtils;

public class WithdrawComplaintDialog extends Dialog {

    private Context context;
    private String title;
    private String message;

    /**
     * The dialog reads its settings only from the builder, so changing the builder after build
     * does not affect a dialog that already exists.
     */
    public WithdrawComplaintDialog(ComplaintBuilder builder) {
        super(builder.context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = builder.context;
        title = builder.title;
        message = builder.message;
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.dialog_withdraw_complaint, null, false);
        // A null or empty title keeps whatever text the layout itself defines; the message below
        // follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        }
        // Views are looked up on the locally inflated view rather than on the dialog, which is why
        // listeners can be attached before setContentView.
        view.findViewById(R.id.dialog_close_button).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.dialog_complaint_button).setOnClickListener(this::onComplaintClicked);
        setContentView(view);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onComplaintClicked(View v) {
        // The endpoint path is turned into a full URL on every tap, not once at construction.
        String resolver = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=11&appid=1");
        Postcard postcard = ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("title", getContext().getString(R.string.setting_feedback));
        postcard.withString("htmlUrl", resolver);
        postcard.navigation();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static final class ComplaintBuilder {
        private Context context;
        private String title;
        private String message;
        private boolean cancelable = true;

        public ComplaintBuilder(Context context) {
            this.context = context;
        }

        public ComplaintBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ComplaintBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public WithdrawComplaintDialog build() {
            return new WithdrawComplaintDialog(this);
        }
    }
}
