package com.obraren.sceneadsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.wheel.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A launch JSON that the app's handler leaves opens the SDK page its type names; others open nothing. */
@RunWith(RobolectricTestRunner.class)
public class SceneAdSdkLaunchTest {

    @Test
    public void opensThePageTheTypeNames() {
        Application app = RuntimeEnvironment.getApplication();

        SceneAdSdk.launch(app, "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"http://127.0.0.1/a\",\"title\":\"T\"}}");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", web.getStringExtra(CommonWebViewActivity.KEY_URL));
        assertEquals("T", web.getStringExtra(CommonWebViewActivity.KEY_TITLE));

        SceneAdSdk.launch(app, "{\"type\":\"lockerSetting\"}");
        assertEquals("com.obraren.sceneadsdk.lockscreen.ui.activity.LockScreenSettingsActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SceneAdSdk.launch(app, "{\"type\":\"wheel\"}");
        assertEquals(WheelActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SceneAdSdk.launch(app, "{\"type\":\"redPacket\"}");
        SceneAdSdk.launch(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
