/*
 * Hosts the countdown dialog for a route-launched screen and turns its outcomes into either
 * finishing or showing a rewarded ad. onCreate injects the route extras before building the
 * dialog, so the countdown length is already set when it is passed in. Confirming loads an ad and
 * keeps the activity alive until the ad closes or fails; every other dismissal finishes the
 * activity. The shouldFinishOnDismiss flag is shared by the confirm and dismiss callbacks to tell
 * these cases apart.
 */
package com.quavafen.charge.module.dialog.countdown;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

/**
 * @desc : 展示倒计时弹窗
 */
@Route(path = "/main/Dialog/ShowCountdownDialogActivity")
public class ShowCountdownDialogActivity extends AppCompatActivity {

    /**
     * Bound to route extra "countdownTime" and passed unchanged to the dialog as the countdown
     * length in milliseconds. It stays 0 until the ARouter inject in onCreate runs.
     */
    @Autowired(name = "countdownTime")
    long countdownMillis;

    private AdWorker adWorker = null;
    private CountdownDialog countdownDialog;
    private boolean shouldFinishOnDismiss = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_show_countdown_dialog);

        countdownDialog = new CountdownDialog(this, countdownMillis, new CountdownDialog.CountdownListener() {
            @Override
            public void onConfirm() {
                showRewardAd();

                // This must be cleared before dismiss(), because dismiss() calls onDismissed
                // synchronously and would otherwise finish the activity before the ad shows.
                shouldFinishOnDismiss = false;
                countdownDialog.dismiss();
            }

            @Override
            public void onDismissed() {
                if (shouldFinishOnDismiss) {
                    finish();
                }
                // Reset so that any later dismissal, such as the one in onDestroy, finishes the
                // activity as usual.
                shouldFinishOnDismiss = true;
            }
        });
        countdownDialog.show();
    }

    private void showRewardAd() {
        // The ad worker is built once and reused; each confirm calls load() again, and onAdLoaded
        // shows the ad.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorker = new AdWorker(this, "14", adWorkerParams, new AdListener() {
                @Override
                public void onAdLoaded() {
                    adWorker.show();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Closing, failing to show or failing to load the ad all end the activity,
                    // since the dialog is already gone by then.
                    finish();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();

                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                    finish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();

                }
            });
        }
        adWorker.load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed both here and in onBackPressed, so the screen can only end through the
        // dialog or the ad callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countdownDialog != null && countdownDialog.isShowing()) {
            countdownDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // nothing to do.
    }
}
