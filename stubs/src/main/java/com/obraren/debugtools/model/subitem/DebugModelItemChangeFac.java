package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the debug-tools library: choice items. The row shows the current choice; a tap
 * lists the choices and hands the picked one to onChangeValue, then the row shows the new choice.
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem initializeItem(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String showTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            final TextView value = DebugRows.text(context, setting.defaultChange());
            View row = DebugRows.row(context, setting.showTitle(), value);
            row.setOnClickListener(v -> {
                final List<ExpandItem<T>> choices = setting.defaultValue();
                String[] titles = new String[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(v.getContext())
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            setting.onChangeValue(v.getContext(), choices.get(which));
                            value.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);

            String changePageTitle();

            String defaultChange();

            String showTitle();
        }
    }
}
