package com.obraren.vipgift.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The phone-state check the main window starts: every outcome reports the device's activation. */
@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private MustCheckPermissionActivity open() {
        MustCheckPermissionActivity.checkPermission(false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MustCheckPermissionActivity page = Robolectric.buildActivity(MustCheckPermissionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void awaitActivation() throws InterruptedException {
        for (int i = 0; i < 500 && server.requestCount() == 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void grantedPhoneStateReportsTheDeviceAndCloses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MustCheckPermissionActivity page = open();
        awaitActivation();

        assertEquals(1, server.requestCount());
        assertTrue(page.isFinishing());
    }

    @Test
    public void phoneStateRefusedForGoodStillReportsTheDeviceAndCloses() throws Exception {
        MustCheckPermissionActivity page = open();
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        awaitActivation();

        assertEquals(1, server.requestCount());
        assertTrue(page.isFinishing());
    }
}
