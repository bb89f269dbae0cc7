package com.obraren.vipgift.main.temp;

import android.widget.Toast;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * The fixed ad position's load: a loaded ad is shown, a failure is told.
 */
final class ButtonAdListener extends AdListener {

    private final DebugCreateJumpAd$1 button;
    private final AdWorker adWorker;

    ButtonAdListener(DebugCreateJumpAd$1 button, AdWorker adWorker) {
        this.button = button;
        this.adWorker = adWorker;
    }

    @Override
    public void onAdLoaded() {
        adWorker.show();
    }

    @Override
    public void onAdFailed(String msg) {
        ToastUtils.makeText(button.activity, "广告加载失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
