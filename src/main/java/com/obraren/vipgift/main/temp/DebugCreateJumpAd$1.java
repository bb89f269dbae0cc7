/*
 * Debug-menu button that, on each click, creates a new AdWorker for the fixed position id "851" on
 * the Activity given at construction and starts loading it.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

class DebugCreateJumpAd$1 extends DebugModelItemButtonFac.MISettingButton {
    DebugCreateJumpAd$1(final DebugCreateJumpAd outer, final String unitid, Activity activity) {
        super(unitid);
        this.outer = outer;
        this.activity = activity;
    }

    final DebugCreateJumpAd outer;
    final Activity activity;

    @Override
    public void onClick(Context context) {
        final com.obraren.sceneadsdk.core.AdWorker adLoader = new com.obraren.sceneadsdk.core.AdWorker(activity, "851");
        // The listener receives this button and the same loader instance.
        adLoader.setAdListener(new ButtonAdListener(this, adLoader));
        adLoader.load();
    }
}
