package com.obraren.vipgift.main.main.view;

import android.content.Context;

/**
 * 授权弹窗里对新人红包激活弹窗的叫法，同一个 NewUserRedpacketDialog
 */
public class RedpacketDialog extends NewUserRedpacketDialog {

    public RedpacketDialog(Context context) {
        super(context);
    }
}
