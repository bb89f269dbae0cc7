package com.quavafen.charge.module.dialog.coin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;

import org.json.JSONObject;

import unnamed.CoinClickReporter;
import unnamed.DebugLogger;

/**
 * Video reward dialog of a coin: shows rewardCoin; its button plays a reward ad and then claims the
 * coin (coinCode, coinId, coinType) through the coin click report, also when no ad can be had.
 * With hasShowCloseAd, closing it shows an ad first.
 */
@Route(path = "/main/Dialog/VideoDialogPage")
public class VideoDialogPageActivity extends AppCompatActivity {

    @Autowired
    int rewardCoin;

    @Autowired
    int coinId;

    @Autowired
    int coinCode;

    @Autowired
    int coinType;

    @Autowired
    boolean hasShowCloseAd;

    private TextView tvReward;
    private AdWorker videoAd;
    private AdWorker closeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_reward_dialog);
        tvReward = findViewById(R.id.tv_reward_coin);
        tvReward.setText("+" + rewardCoin);
        TextView btn = findViewById(R.id.tv_btn);
        btn.setText(R.string.charge_video_reward_get);
        btn.setOnClickListener(v -> playVideo());
        findViewById(R.id.close_iv).setOnClickListener(v -> close());
    }

    private void playVideo() {
        videoAd = new AdWorker(this, "15", null, new AdListener() {
            @Override
            public void onAdLoaded() {
                videoAd.show();
            }

            @Override
            public void onAdFailed(String msg) {
                claimCoin(VideoDialogPageActivity.this, coinCode, coinId, coinType, tvReward);
            }

            @Override
            public void onAdShowFailed() {
                claimCoin(VideoDialogPageActivity.this, coinCode, coinId, coinType, tvReward);
            }

            @Override
            public void onRewardFinish() {
                claimCoin(VideoDialogPageActivity.this, coinCode, coinId, coinType, tvReward);
            }
        });
        videoAd.load();
    }

    private void close() {
        if (!hasShowCloseAd) {
            finish();
            return;
        }
        closeAd = new AdWorker(this, "14", null, new AdListener() {
            @Override
            public void onAdLoaded() {
                closeAd.show();
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        closeAd.load();
    }

    /**
     * Claims a coin: the paid coin replaces the shown reward; a refusal shows the server's reason.
     */
    static void claimCoin(Activity page, int code, int coinId, int type, TextView reward) {
        new CoinClickReporter(page).reportCoinClick(code, coinId, type, response -> {
            JSONObject data = response.optJSONObject("data");
            if (response.optInt("code") == 0 && data != null) {
                reward.setText("+" + data.optInt("receiveCoin"));
                DebugLogger.showToast(page, "领取成功");
            } else {
                DebugLogger.showToast(page, response.optString("msg"));
            }
        }, error -> DebugLogger.showToast(page, "奖励领取失败，请稍后再试"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoAd != null) {
            videoAd.destroy();
        }
        if (closeAd != null) {
            closeAd.destroy();
        }
    }
}
