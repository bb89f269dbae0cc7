package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.DebugToolsActivity;
import com.obraren.debugtools.model.DebugModel;

/**
 * Stand-in for the debug-tools library: button items. A tap runs the button's onClick; a
 * {@link MISettingButton2} opens its own page of items.
 */
public class DebugModelItemButtonFac {

    public static DebugModelItem getDebugModelItemButton(final MISettingButton button) {
        return new DebugModelItem() {
            @Override
            public String showTitle() {
                return button.nameAndTips;
            }

            @Override
            public View createView(Context context) {
                View row = DebugRows.row(context, button.nameAndTips, DebugRows.text(context, ">"));
                row.setOnClickListener(v -> button.onClick(v.getContext()));
                return row;
            }
        };
    }

    public abstract static class MISettingButton {

        final String nameAndTips;

        public MISettingButton(String nameAndTips) {
            this.nameAndTips = nameAndTips;
        }

        public abstract void onClick(Context context);
    }

    public static class MISettingButton2 extends MISettingButton {

        private final DebugModel debugModel;

        public MISettingButton2(String nameAndTips, DebugModel debugModel) {
            super(nameAndTips);
            this.debugModel = debugModel;
        }

        @Override
        public void onClick(Context context) {
            DebugToolsActivity.start(context, debugModel);
        }
    }
}
