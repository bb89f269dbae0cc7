package com.quavafen.charge.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.stepaward.business.utils.AppStateHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The launch-ad route opens the splash, which shows its ad and then ends the launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void theRouteOpensTheSplashWhichShowsItsAdThenFinishes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateHolder.launchAdShowing = true;
        ARouter.getInstance().build("/launch/LaunchAdActivity").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), started.getComponent().getClassName());

        LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class, started).setup().get();
        // The start-up config waits a moment on a first start before the launch ends.
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        }));
        ViewGroup ad = splash.findViewById(R.id.view_main_startup_ad);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        assertFalse(AppStateHolder.launchAdShowing);
    }
}
