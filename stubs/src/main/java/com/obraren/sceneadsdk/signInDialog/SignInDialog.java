package com.obraren.sceneadsdk.signInDialog;

import android.os.Bundle;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's sign-in dialog page (served by the SDK's ad service, not part of
 * this build): a plain page.
 */
public class SignInDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, "签到", "暂无内容"));
    }
}
