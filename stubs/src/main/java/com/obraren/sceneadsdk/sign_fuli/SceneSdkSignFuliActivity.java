package com.obraren.sceneadsdk.sign_fuli;

import android.os.Bundle;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's sign-in and welfare page (its content is served by the SDK's ad
 * service, not part of this build): a plain page.
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, "福利中心", "暂无内容"));
    }
}
