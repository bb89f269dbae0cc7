package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.widget.Toast;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * A typed ad position's load: a loaded ad is shown, a failure is told.
 */
final class EditAdListener extends AdListener {

    private final DebugCreateJumpAd$2 edit;
    private final Activity activity;
    private final AdWorker adWorker;

    EditAdListener(DebugCreateJumpAd$2 edit, Activity activity, AdWorker adWorker) {
        this.edit = edit;
        this.activity = activity;
        this.adWorker = adWorker;
    }

    @Override
    public void onAdLoaded() {
        adWorker.show();
    }

    @Override
    public void onAdFailed(String msg) {
        ToastUtils.makeText(activity, "广告加载失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
