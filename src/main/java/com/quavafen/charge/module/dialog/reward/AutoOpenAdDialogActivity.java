package com.quavafen.charge.module.dialog.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.net.bean.coin.AutoOpenAdInfo;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

/**
 * Reward result dialog: shows the reward of its config (AutoOpenAdInfo as JSON) under the config's
 * button labels, the second button only when it has one. With autoOpenAd the config's flow ad
 * opens in it by itself. Each button closes it.
 */
@Route(path = "/main/Dialog/AutoOpenAdDialog")
public class AutoOpenAdDialogActivity extends AppCompatActivity {

    @Autowired
    String config;

    protected TextView tvReward;
    private AdWorker flowAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_reward_dialog);

        AutoOpenAdInfo info = TextUtils.isEmpty(config) ? null : JSON.parseObject(config, AutoOpenAdInfo.class);
        if (info == null) {
            info = new AutoOpenAdInfo();
        }
        tvReward = findViewById(R.id.tv_reward_coin);
        if (info.getReward() != null) {
            tvReward.setText("+" + info.getReward() + (info.getRewardUnit() == null ? "" : info.getRewardUnit()));
        }
        TextView btn = findViewById(R.id.tv_btn);
        if (!TextUtils.isEmpty(info.getBtnContent())) {
            btn.setText(info.getBtnContent());
        }
        TextView subBtn = findViewById(R.id.tv_sub_btn);
        if (!TextUtils.isEmpty(info.getSubBtnContent())) {
            subBtn.setText(info.getSubBtnContent());
            subBtn.setVisibility(View.VISIBLE);
        }
        btn.setOnClickListener(v -> finish());
        subBtn.setOnClickListener(v -> finish());
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());

        if (info.isAutoOpenAd() && !TextUtils.isEmpty(info.getFlowAd())) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(findViewById(R.id.fl_ad_layout));
            flowAd = new AdWorker(this, info.getFlowAd(), params, new AdListener() {
                @Override
                public void onAdLoaded() {
                    flowAd.show();
                }
            });
            flowAd.load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flowAd != null) {
            flowAd.destroy();
        }
    }
}
