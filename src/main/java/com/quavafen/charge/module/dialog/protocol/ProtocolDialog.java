package com.quavafen.charge.module.dialog.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.quavafen.charge.R;

/**
 * The privacy policy dialog of the launch page: agree or disagree, each closing it.
 */
public class ProtocolDialog extends Dialog {

    public interface ProtocolDialogListener {
        void onResult(boolean isAgree);
    }

    private final String content;
    private ProtocolDialogListener listener;

    public ProtocolDialog(Activity activity, String content) {
        super(activity);
        this.content = content;
        setCancelable(false);
    }

    public void setListener(ProtocolDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        ((TextView) findViewById(R.id.tv_protocol_content)).setText(content);
        findViewById(R.id.tv_protocol_agree).setOnClickListener(v -> answer(true));
        findViewById(R.id.tv_protocol_disagree).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean agree) {
        dismiss();
        if (listener != null) {
            listener.onResult(agree);
        }
    }
}
