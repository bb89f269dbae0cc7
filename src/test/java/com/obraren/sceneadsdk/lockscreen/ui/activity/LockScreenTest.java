package com.obraren.sceneadsdk.lockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.lockscreen.ui.view.CircleView;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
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
import unnamed.PendingRequests;

/** The lock screen from the screen going off: battery, time, charge stage, unlock and the keys. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Android's clock under Robolectric starts in 1970; the lock screen's "today" is the real one.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        LockScreenManager.getStyleConfig().setLockScreenStyle(0);
        LockScreenManager.getStyleConfig().setLockScreenArticle(0);
        LockScreenManager.getController().setLockScreenSwitchOn(true);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private LSActivity screenOff() throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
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

    @Test
    public void thePromoImageShowsUntilTappedAndATapLaunchesItsProtocol() throws Exception {
        battery(50, 0);
        LSActivity ls = screenOff();
        ImageView extra = ls.findViewById(R.id.extraDisplayView);
        assertTrue(Waits.until(extra::hasOnClickListeners));
        assertTrue(Waits.until(() -> extra.getDrawable() != null));
        extra.performClick();
        assertTrue(ls.isFinishing());
        assertEquals(SceneSdkSignFuliActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Tapped today: the next lock screen leaves it out.
        ImageView next = screenOff().findViewById(R.id.extraDisplayView);
        Waits.until(() -> false);
        assertFalse(next.hasOnClickListeners());
    }

    private static void swipeFrom(View from, View view, float toX) {
        int[] at = new int[2];
        from.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void swipesFromThePhoneAndCameraOpenThemAndAShortSwipeDoesNothing() throws Exception {
        battery(50, 0);
        LSActivity ls = screenOff();
        View view = ls.findViewById(R.id.lock_screen_view);
        assertTrue(Waits.until(() -> view.getWidth() > 0));

        swipe(view, view.getWidth() / 2f, view.getWidth() / 2f + 10);
        assertFalse(ls.isFinishing());
        swipeFrom(ls.findViewById(R.id.lock_screen_phone_call), view, view.getWidth() - 1);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        swipeFrom(ls.findViewById(R.id.lock_screen_take_photo), view, 0);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void homeAndRecentsCloseItOtherReasonsDoNot() throws Exception {
        LSActivity ls = screenOff();
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "voiceinteraction"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ls.isFinishing());
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ls.isFinishing());
    }

    private void install(String packageName, int priority) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("lock_screen_priority", priority);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void anotherAppsLockScreenWithHigherPriorityClosesThisOneAndALowerOneIsToldToClose() throws Exception {
        install("com.other.high", 200);
        install("com.other.low", 50);
        LSActivity ls = screenOff();
        app.sendBroadcast(new Intent("com.fafa.action_notice_self_start").putExtra("extra_start_pkgname", "com.other.low"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ls.isFinishing());
        Intent told = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.fafa.action_notice_low_priority_finish".equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(told);
        assertEquals("com.other.low", told.getStringExtra("extra_low_priority_pkgname"));

        app.sendBroadcast(new Intent("com.fafa.action_notice_self_start").putExtra("extra_start_pkgname", "com.other.high"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ls.isFinishing());
    }

    @Test
    public void theCachedStyleAppliesAtOnceAndTheServersIsStoredForNextTime() throws Exception {
        LockScreenManager.getStyleConfig().setLockScreenStyle(2);
        LockScreenManager.getStyleConfig().setLockScreenArticle(1);
        LSActivity ls = screenOff();
        assertTrue(LockScreenManager.getController().isArticleStyle());
        // The news slot shows what the news loader returns.
        assertTrue(Waits.until(() -> ls.findViewById(R.id.fl_news_layout).getVisibility() == View.VISIBLE));
        // Style 2 lets the back key close the page.
        ls.onBackPressed();
        assertTrue(ls.isFinishing());
        assertTrue(Waits.until(() -> LockScreenManager.getStyleConfig().getLockScreenStyle() == 1));
        assertEquals(1, LockScreenManager.getStyleConfig().getLockScreenArticle());

        LSActivity plain = screenOff();
        plain.onBackPressed();
        assertFalse(plain.isFinishing());
    }

    @Test
    public void aStoppedPresenterDropsTheServersAnswer() throws Exception {
        LockScreenManager.getStyleConfig().setLockScreenStyle(3);
        List<Integer> styles = new ArrayList<>();
        LockScreenPresenterImpl presenter = new LockScreenPresenterImpl(styles::add);
        presenter.start();
        presenter.stop();
        assertEquals(List.of(3), styles);
        assertTrue(Waits.until(() -> server.requestCount() > 0));
        Waits.until(() -> false);
        assertEquals(3, LockScreenManager.getStyleConfig().getLockScreenStyle());
    }

    @Test
    public void theSettingsSwitchFromTheLaunchProtocolTurnsTheLockScreenOff() throws Exception {
        SceneAdSdk.launch(app, "{\"type\":\"lockerSetting\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        LockScreenSettingsActivity settings = Robolectric.buildActivity(LockScreenSettingsActivity.class, started).setup().get();
        CompoundButton checked = settings.findViewById(R.id.setting_item_switch);
        assertTrue(checked.isChecked());
        settings.findViewById(R.id.setting_lock_screen).performClick();
        assertFalse(checked.isChecked());
        assertFalse(LockScreenManager.getController().isLockScreenSwitchOn());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
