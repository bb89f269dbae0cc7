package com.obraren.vipgift.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.obraren.vipgift.main.stepcounter.StepCounterNotificationManagement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PendingRequests;
import unnamed.ProductConfig;

/** Today's steps from the step sensor's totals, and the ongoing notification that shows them. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    private static final long DAY = 24 * 3600 * 1000L;

    /** Its requests go to the product's own host and fail there; they end with the test. */
    @After
    public void finishRequests() throws Exception {
        PendingRequests.finish();
    }

    @Test
    public void stepsAddUpWithinADayStartAgainNextDayAndSurviveAPhoneRestart() {
        StepCounterManager manager = StepCounterManager.getInstance();
        long now = System.currentTimeMillis();
        manager.onStepTotal(5000, now - DAY);
        manager.onStepTotal(5200, now - DAY);
        assertEquals(0, manager.getCurrentStep());

        manager.onStepTotal(5300, now);
        assertEquals(100, manager.getCurrentStep());
        manager.onStepTotal(40, now);
        assertEquals(140, manager.getCurrentStep());
        assertEquals(5300f, manager.getStepCounterCache().lastStepOffset, 0f);
        assertEquals(140 * 0.0007, manager.getCurrentStepConvertKilometers(), 1e-9);
    }

    @Test
    public void theOngoingNotificationShowsTodaysStepsAndFollowsNewReadings() throws Exception {
        StepCounterManager manager = StepCounterManager.getInstance();
        manager.onStepTotal(1000, System.currentTimeMillis());
        com.obraren.vipgift.FreshSingletons.reset(StepCounterNotificationManagement.class, unnamed.NotificationManagerHelper.class);
        StepCounterNotificationManagement.initInstance();
        StepCounterNotificationManagement.getInstance().notificationNotify();
        manager.onStepTotal(1250, System.currentTimeMillis());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(
                ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_TAG, ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_ID);
        assertNotNull(posted);
        assertEquals("STEP_COUNTER_MESSAGE_NEW", posted.getChannelId());
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted.flags & Notification.FLAG_ONGOING_EVENT);
        RemoteViews content = posted.contentView;
        android.view.View shown = content.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals(String.valueOf(manager.getCurrentStep()),
                ((android.widget.TextView) shown.findViewById(com.obraren.vipgift.main.R.id.tv_current_step)).getText().toString());
    }
}
