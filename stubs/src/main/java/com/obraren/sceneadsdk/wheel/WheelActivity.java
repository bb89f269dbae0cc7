package com.obraren.sceneadsdk.wheel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * Stand-in for the ad SDK's lucky wheel page (served by the SDK's ad service, not part of this
 * build): it holds the SDK's wheel fragment, as the page opened by the launch type "wheel".
 */
public class WheelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), SceneAdSdk.generateWheelFragment("launch", true)).commit();
        }
    }
}
