package com.quavafen.stepaward.base.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, a message and one button that leads to more tasks.
 */
public class TaskDialogBuilder {

    private final Context context;
    private String title;
    private String content;
    private String buttonText;
    private TaskDialogClickListener listener;

    public TaskDialogBuilder(Context context) {
        this.context = context;
    }

    public TaskDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TaskDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public TaskDialogBuilder setButton(String text, TaskDialogClickListener listener) {
        this.buttonText = text;
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonText, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(dialog[0]);
                    }
                })
                .create();
        return dialog[0];
    }
}
