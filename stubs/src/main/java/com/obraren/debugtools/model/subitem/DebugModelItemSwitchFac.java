package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Stand-in for the debug-tools library: switch items. The switch starts at the item's value and
 * can be flipped only while canClick; a flip goes to onChangeValue and the switch then shows the
 * item's value again.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem initializeItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public String showTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            final Switch toggle = new Switch(context);
            toggle.setChecked(setting.defaultValue());
            toggle.setEnabled(setting.canClick());
            toggle.setOnClickListener(v -> {
                setting.onChangeValue(v.getContext(), toggle.isChecked());
                toggle.setChecked(setting.defaultValue());
                toggle.setEnabled(setting.canClick());
            });
            return DebugRows.row(context, setting.showTitle(), toggle);
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }
    }
}
