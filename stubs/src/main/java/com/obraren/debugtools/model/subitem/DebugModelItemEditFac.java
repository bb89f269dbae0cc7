package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the debug-tools library: edit items. The row shows the current value and a button;
 * the button asks for a new value in a dialog and hands it to onChangeValue, and an accepted value
 * refreshes the row.
 */
public class DebugModelItemEditFac {

    public DebugModelItem initializeItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem getDebugModelItemEdit(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public String showTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            LinearLayout controls = new LinearLayout(context);
            final TextView value = DebugRows.text(context, setting.defaultValue());
            TextView button = DebugRows.text(context, "  [" + setting.rightButtonShow() + "]");
            controls.addView(value);
            controls.addView(button);
            button.setOnClickListener(v -> {
                final EditText input = new EditText(v.getContext());
                input.setText(setting.defaultValue());
                new AlertDialog.Builder(v.getContext())
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton("确定", (dialog, which) -> {
                            if (setting.onChangeValue(v.getContext(), input.getText().toString())) {
                                value.setText(setting.defaultValue());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            });
            return DebugRows.row(context, setting.showTitle(), controls);
        }

        public interface ISettingEdit {
            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String rightButtonShow();

            String showTitle();
        }

        /**
         * An edit item whose texts are given up front: the value, the row's title, the button and
         * the dialog's title.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String showTitle;
            private final String rightButton;
            private final String dialogTitle;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String rightButton, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.rightButton = rightButton;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        }
    }
}
