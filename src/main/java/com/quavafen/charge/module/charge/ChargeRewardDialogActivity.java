/*
 * A reward dialog that shows the session's coin amount and plays an ad when the claim button is
 * pressed. It then requests the reward from ChargeApi and passes the result to the
 * AutoOpenAdDialog route. initViews creates the AdWorker without loading it, and each claim press
 * starts a load. The listener moves on to the reward request when the ad closes, or when a load
 * fails on the second try. Together, adLoading and retryCount limit this screen to two ad loads.
 */
package com.quavafen.charge.module.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.charge.R;
import com.quavafen.charge.module.charge.model.bean.RespChargeReward;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.coin.AutoOpenAdInfo;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.ad.listener.AdListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChargeApi;
import unnamed.SensorsTracker;

@Route(path = "/charge/reward")
public class ChargeRewardDialogActivity extends BaseActivity {
    private AdWorker adWorker;


    private boolean adReady;
    /**
     * Set from a load request until that ad loads or fails. Claim presses made in between are
     * ignored.
     */
    private boolean adLoading;
    /**
     * Counts the ad loads started. Once it reaches two, presses skip the ad and request the reward
     * directly.
     */
    private int retryCount;
    private int coinCount;

    @BindView(R.id.tv_reward_coin)
    TextView tvReward;

    @Override
    protected void initViews() {
        int sessionCoin = ChargeHelper.getSessionCoin();
        // The shown amount never drops below 50; a session coin of 30 is displayed as +50.
        if (sessionCoin < 50) {
            sessionCoin = 50;
        }
        tvReward.setText("+" + sessionCoin);
        hideGuide();

        reportEvent("展示");

    }

    private void reportEvent(String event) {

        try {
            JSONObject params = new JSONObject();
            params.put("check_in_window_event", event);
            params.put("coin_count", coinCount);
            params.put("window_name", "立即领取");
            SensorsTracker.track2("charge_get_coin_window", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_reward;
    }

    private void hideGuide() {
        // The worker is only created and given a listener here. The load starts from the claim
        // button, so onClick depends on initViews having run.
        adWorker = new AdWorker(this, "578");
        adWorker.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoading = false;
                if (null != adWorker) {
                    adWorker.show();
                }

            }

            @Override
            public void onAdFailed(String errorMsg) {
                adLoading = false;
                // Only the second failure moves on. The first press fails with retryCount 1 and
                // waits for another press; the second fails with retryCount 2 and requests the
                // reward.
                if (retryCount > 1) {
                    requestReward();
                }
            }

            @Override
            public void onAdClosed() {
                requestReward();
            }
        });

    }

    @OnClick({R.id.tv_get, R.id.close_iv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {
            reportEvent("点x关闭");
            finish();
        } else if (id == R.id.tv_get) {
            reportEvent("点击立即领取");
            if (adLoading) {
                return;
            }
            // A trace of three presses: the first loads with retryCount 1, the second loads with
            // retryCount 2, and the third requests the reward with no ad.
            if (retryCount < 2) {
                adLoading = true;
                retryCount++;
                adWorker.load();


            } else {
                requestReward();

            }
        }
    }


    private void requestReward() {
        new ChargeApi(getApplicationContext()).requestChargeReward(new NetworkResultHelper() {
            @Override
            public void onSuccess(Object obj) {
                RespChargeReward reward = (RespChargeReward) obj;
                showReward(reward);
            }

            public void showReward(RespChargeReward reward) {
                AutoOpenAdInfo config = new AutoOpenAdInfo();
                config.setReward(reward.getReceiveCoin() + "");
                config.setAutoOpenAd(reward.isShowAd());
                config.setRewardUnit("现金豆");
                // When the response asks for an ad, the dialog gets a secondary button, and its
                // main button is labelled differently.
                if (reward.isShowAd()) {
                    config.setSubBtnContent("赚更多");
                    config.setBtnContent("立即查看");
                } else {
                    config.setBtnContent("赚更多");
                }
                config.setFlowAd("579");
                ARouter.getInstance().build("/main/Dialog/AutoOpenAdDialog").withString("config", JSON.toJSONString(config)).navigation();

                ChargeRewardDialogActivity.this.finish();
            }

            @Override
            public void onFail(CommonServerError e) {
                // On failure only a toast is shown. This screen stays open, and another press
                // requests the reward again.
                ToastUtils.showShort("奖励领取失败，请稍后再试");
            }
        });

    }

}
