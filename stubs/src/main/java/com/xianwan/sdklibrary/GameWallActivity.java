package com.xianwan.sdklibrary;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the Xianwan game wall's page (an ad and reward service no registry serves): a plain
 * page that shows the sign (the user's id) and the mode it was opened with.
 */
public class GameWallActivity extends Activity {

    public static final String EXTRA_SIGN = "appSign";
    public static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, "游戏墙", "sign " + getIntent().getStringExtra(EXTRA_SIGN)
                + ", mode " + getIntent().getIntExtra(EXTRA_MODE, 0)));
    }
}
