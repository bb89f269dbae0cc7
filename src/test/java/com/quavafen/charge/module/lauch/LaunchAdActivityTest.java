package com.quavafen.charge.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.Waits;
import com.quavafen.stepaward.business.utils.AppStateHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** The warm-start splash: reached by its route, it ends through MainCallback when no ad comes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRouteOpensTheSplashWhichFinishesWithoutAnAd() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateHolder.launchAdShowing = true;
        ARouter.getInstance().build("/launch/LaunchAdActivity").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), started.getComponent().getClassName());

        LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class, started).setup().get();
        assertTrue(Waits.until(splash::isFinishing));
        assertFalse(AppStateHolder.launchAdShowing);
    }
}
