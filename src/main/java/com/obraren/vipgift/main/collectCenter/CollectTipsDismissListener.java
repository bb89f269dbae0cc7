package com.obraren.vipgift.main.collectCenter;

import android.content.DialogInterface;

import com.obraren.vipgift.main.main.FloatingViewManager;

/**
 * The tips bubble is gone: the floating layer is free again, so a waiting cover layer may show.
 */
final class CollectTipsDismissListener implements DialogInterface.OnDismissListener {

    private final CollectTipsDialog dialog;

    CollectTipsDismissListener(CollectTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        FloatingViewManager.getInstance().setVisible(false);
    }
}
