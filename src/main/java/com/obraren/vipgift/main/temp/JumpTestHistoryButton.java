/*
 * A debug button that lists the URLs saved under the jump_history preferences and opens the chosen
 * one in the common web view with a header. The set it reads is the one JumpTestUrlEdit writes.
 */
package com.obraren.vipgift.main.temp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

import java.util.Set;

final class JumpTestHistoryButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestHistoryButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jump_history", Context.MODE_PRIVATE);
        Set<String> history = prefs.getStringSet("history", null);
        // With no saved history, the click does nothing.
        if (history == null || history.isEmpty()) {
            return;
        }
        // The set is copied into an array so the dialog's item index maps to a URL; the order
        // follows the set's iteration, not the order of entry.
        String[] hisList = history.toArray(new String[0]);
        new AlertDialog.Builder(context).setItems(hisList, (dialog, which) -> {
            ARouter.getInstance().build("/web/CommonWebViewActivity").withString("htmlUrl", hisList[which]).withBoolean("withHead", true).navigation();
        }).show();
    }
}
