package com.quavafen.charge.module.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavafen.charge.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.quavafen.stepaward.business.utils.AppStateHolder;

import java.lang.reflect.Field;

/** Plugging the charger in after the app was left opens the charge reminder; while the app is in front it doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ChargeReminderTest {

    @Before
    public void setUp() throws Exception {
        // ChargeHelper registers its receiver once a process, on the application of an earlier test.
        Field receiver = ChargeHelper.class.getDeclaredField("powerReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
    }

    @After
    public void tearDown() {
        // The return to the app asked for the launch ad, which this test doesn't open.
        AppStateHolder.launchAdShowing = false;
    }

    @Test
    public void chargerPluggedInOutsideTheAppOpensTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Routes.useApplication(app);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeReminderActivity.class.getName(), reminder.getComponent().getClassName());

        page.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
