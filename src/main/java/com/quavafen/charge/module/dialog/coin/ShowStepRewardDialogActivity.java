package com.quavafen.charge.module.dialog.coin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.charge.module.dialog.reward.AutoOpenAdDialogActivity;

/**
 * Step reward dialog: shows the reward of its config as the reward result dialog does, and claims
 * the coin (code, coinId, type) through the coin click report as it opens.
 */
@Route(path = "/main/Dialog/ShowStepRewardDialogActivity")
public class ShowStepRewardDialogActivity extends AutoOpenAdDialogActivity {

    @Autowired
    int type;

    @Autowired
    int code;

    @Autowired
    String coinId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = String.valueOf(coinId).matches("\\d+") ? Integer.parseInt(coinId) : -1;
        VideoDialogPageActivity.claimCoin(this, code, id, type, tvReward);
    }
}
