package com.obraren.sceneadsdk.withdraw;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's withdraw record page (its records are served by the SDK's service,
 * not part of this build): a plain page under the route the mine tab's 提现明细 opens.
 */
@Route(path = "/withdraw/detail")
public class WithdrawDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, "提现明细", "暂无内容"));
    }
}
