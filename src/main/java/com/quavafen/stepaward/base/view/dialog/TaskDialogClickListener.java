package com.quavafen.stepaward.base.view.dialog;

import android.app.Dialog;

/**
 * The button of a task dialog was tapped.
 */
public interface TaskDialogClickListener {

    void onClick(Dialog dialog);
}
