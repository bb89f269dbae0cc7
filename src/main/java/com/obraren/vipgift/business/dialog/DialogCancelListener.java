package com.obraren.vipgift.business.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * AnimationDialog's cancel listener: a cancelled dialog takes its soft keyboard with it.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final AnimationDialog dialog;

    DialogCancelListener(AnimationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.getWindow() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
