package com.quavafen.charge.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.quavafen.stepaward.business.view.XmailiHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** Process start: the Application's static setup, its route table, and the leave/return hooks. */
@RunWith(RobolectricTestRunner.class)
public class StepGiftApplicationTest {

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
    public void startSetsTheRefreshHeaderAndTheRouteTableOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, StepGiftApplication.getInstance());
        assertTrue(SmartRefreshLayout.getDefaultRefreshHeaderCreator().createRefreshHeader(app, null) instanceof XmailiHeader);

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 3).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("tabId", 0));
    }

    @Test
    public void leavingAndReturningRunTheHooksAndReturningShowsTheLaunchAd() throws Exception {
        AppStateHolder.launchAdShowing = false;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Waits.until(() -> false);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission requests of the main page's start
        }
        main.pause().stop();
        assertFalse(AppStateHolder.isBackToApp);
        assertTrue(StepGiftApplication.isInBackground());

        main.restart().resume();
        assertFalse(StepGiftApplication.isInBackground());
        assertTrue(AppStateHolder.isBackToApp);
        assertTrue(AppStateHolder.isMainPage);
        // The route to the launch ad page itself is covered by LaunchAdActivityTest; ARouter keeps the
        // first Application of the test JVM, so the page is not looked for here.
        assertTrue(AppStateHolder.launchAdShowing);
        main.destroy();
    }
}
