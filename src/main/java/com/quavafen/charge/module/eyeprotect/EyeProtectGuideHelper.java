package com.quavafen.charge.module.eyeprotect;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

/**
 * Offers eye protection once per page: a dialog whose button opens the eye-protection page.
 */
public class EyeProtectGuideHelper {

    private boolean shown;

    public void show(FragmentManager fragmentManager, Activity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setTitle("护眼模式")
                .setMessage("开启护眼模式，减少蓝光伤害")
                .setPositiveButton("去开启", (dialog, which) -> EyeProtectWraperActivity.start(activity, true))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
