package com.obraren.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the debug-tools library: copy items. The row shows a value; a tap copies it to the
 * clipboard. Its update listener, set once the row is shown, shows the value again.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem initializeItem(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        private final ISettingCopy setting;
        private UpdateListener updateListener;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public String showTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            final TextView value = DebugRows.text(context, setting.defaultValue());
            updateListener = () -> value.setText(setting.defaultValue());
            View row = DebugRows.row(context, setting.showTitle(), value);
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
                Toast.makeText(v.getContext(), "已复制", Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
