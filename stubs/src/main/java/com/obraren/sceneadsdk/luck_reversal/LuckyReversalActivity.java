package com.obraren.sceneadsdk.luck_reversal;

import android.os.Bundle;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's card-flip reward page (served by the SDK's ad service, not part of
 * this build): a plain page.
 */
public class LuckyReversalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, "翻牌", "暂无内容"));
    }
}
