package com.quavafen.charge.module.dialog.sign;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;

/**
 * The advanced sign: a reward video at the given position; status 1 when it was watched to the
 * end, 0 otherwise.
 */
public class AdvanceRedPacketDialog {

    public interface ResultCallback {
        void onResult(int status);
    }

    private final Activity activity;

    public AdvanceRedPacketDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int rewardMultiple, String position, boolean preloaded, ResultCallback callback) {
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, position, null, new AdListener() {
            private boolean finished;

            @Override
            public void onAdLoaded() {
                worker[0].show();
            }

            @Override
            public void onVideoFinish() {
                finished = true;
            }

            @Override
            public void onAdFailed(String msg) {
                callback.onResult(0);
            }

            @Override
            public void onAdClosed() {
                callback.onResult(finished ? 1 : 0);
            }
        });
        worker[0].load();
    }
}
