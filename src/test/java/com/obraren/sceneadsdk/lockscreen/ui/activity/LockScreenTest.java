package com.obraren.sceneadsdk.lockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.ui.view.CircleView;
import com.quavafen.charge.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.StandInServer;
import unnamed.LockScreenCallback;
import unnamed.LockScreenManager;

/** The lock screen from the screen going off: battery, time, charge stage, unlock and the keys. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        LockScreenManager.getStyleConfig().setLockScreenStyle(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private LSActivity screenOff() throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Waits.until(() -> false == false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LSActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LSActivity.class, started).setup().get();
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void screenOffShowsTimeBatteryAndChargeStageAndASwipeUnlocks() throws Exception {
        battery(85, BatteryManager.BATTERY_PLUGGED_AC);
        String before = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        LSActivity ls = screenOff();
        assertTrue(ls.getIntent().getBooleanExtra(BaseLockScreenActivity.keyIsAutoOpen, false));

        assertEquals("85%", ((TextView) ls.findViewById(R.id.battery_percent)).getText().toString());
        assertEquals(R.drawable.lockersdk_battery_charging,
                shadowOf(((ImageView) ls.findViewById(R.id.battery_icon)).getDrawable()).getCreatedFromResId());
        String time = ((TextView) ls.findViewById(R.id.lock_screen_time)).getText().toString();
        assertTrue(time.equals(before) || time.equals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date())));
        assertEquals(View.VISIBLE, ls.findViewById(R.id.charge_state_view).getVisibility());
        assertEquals(1f, ((CircleView) ls.findViewById(R.id.circle_1)).getProgress(), 0.001f);
        assertEquals(0.25f, ((CircleView) ls.findViewById(R.id.circle_2)).getProgress(), 0.001f);

        List<String> calls = new ArrayList<>();
        LockScreenManager.getController().setLockScreenCallback(new LockScreenCallback() {
            @Override
            public void onHomeKeyClose() {
                calls.add("home");
            }

            @Override
            public void onUnlock() {
                calls.add("unlock");
            }
        });
        View view = ls.findViewById(R.id.lock_screen_view);
        assertTrue(Waits.until(() -> view.getWidth() > 0));
        swipe(view, view.getWidth() / 2f, view.getWidth() - 1);
        assertTrue(ls.isFinishing());
        assertEquals(List.of("unlock"), calls);
    }
}
