package com.quavafen.charge.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.charge.module.dialog.wallpaper.WallpaperUtils;
import com.quavafen.stepaward.business.utils.ActivityGuardUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/**
 * The main screen: tabs from the server's tab list, the splash closing, the error view with retry,
 * the new-user guide after the live wallpaper step, the exit ad on back, the SDK's dialog that a
 * launch protocol hands back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        controller.destroy();
        server.stop();
    }

    private static int tabCount(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.main_tablayout)).getChildCount();
    }

    @Test
    public void tabsFromTheServerFillTheTabBarAndThePagerAfterTheSplash() throws Exception {
        server = StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(Waits.until(() -> tabCount(activity) == 5));
        ViewGroup tabs = activity.findViewById(R.id.main_tablayout);
        assertEquals("福利", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.main_fragment_container)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
        assertTrue(Waits.until(() -> activity.findViewById(R.id.activity_main_startupview).getVisibility() == View.GONE));

        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.main_fragment_container)).getCurrentItem());
    }

    @Test
    public void aMainPageJumpToTheRunningMainScreenShowsThatTab() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(Waits.until(() -> tabCount(activity) == 5));

        SceneAdSdk.launch(activity, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"MainPage\",\"param\":{\"tab\":3}}}");
        // The main screen takes the jump as a new intent; tab 3 is the mine tab.
        controller.newIntent(started(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.main_fragment_container)).getCurrentItem());
    }

    @Test
    public void withTheServerDownTheErrorViewShowsAndRetryLoadsTheTabs() throws Exception {
        StandInServer down = StandInServer.start();
        down.stop();
        System.setProperty(StandInServer.SETTING, down.url());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View error = activity.findViewById(R.id.layout_no_network);
        assertTrue(Waits.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(0, tabCount(activity));

        server = StandInServer.start();
        activity.findViewById(R.id.no_network_retry_view).performClick();

        assertTrue(Waits.until(() -> tabCount(activity) == 5));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void onAFirstStartTheLiveWallpaperSetOpensTheNewUserGuide() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
        // As in a new process (an earlier test's splash may have ended it): held back until the splash ends.
        ActivityGuardUtils.setEnabled(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The splash ends after the first start's 1.5 s channel delay.
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ActivityGuardUtils.isRestricted();
        }));

        // The default wallpaper is offered; the guide waits until the picker's user confirms it.
        WallpaperUtils.applyDefault();
        Intent picker = started(activity, WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        assertNull(started(activity, GuideRewardStartDialog.class.getName()));
        WallpaperManager.getInstance(activity).setWallpaperComponent(
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());

        assertEquals("3000", started(activity, GuideRewardStartDialog.class.getName()).getStringExtra("reward"));
    }

    /** The activity start with that action or class among those made so far (all are taken). */
    private static Intent started(ContextWrapper context, String actionOrClass) {
        Intent found = null;
        for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; ) {
            if (actionOrClass.equals(next.getAction()) || next.getComponent() != null
                    && actionOrClass.equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void backOnTheMainScreenPlaysTheExitAdThenLeaves() throws Exception {
        server = StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(Waits.until(() -> tabCount(activity) == 5));
        // The start-up ends (its config waits a moment on a first start) before back leaves.
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !ActivityGuardUtils.isRestricted()
                    && activity.findViewById(R.id.activity_main_startupview).getVisibility() == View.GONE;
        }));
        // Above another page of its task, a leaving activity finishes (a task's root moves back instead).
        shadowOf(activity).setIsTaskRoot(false);

        activity.onBackPressed();
        // The exit ad plays first; only its close leaves.
        assertFalse(activity.isFinishing());
        assertTrue(Waits.until(activity::isFinishing));
    }

    @Test
    public void stepNewUserRewardProtocolOpensTheSdkPageFromTheMainScreen() throws Exception {
        server = StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SceneAdSdk.launch(activity, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"stepNewUserRewardDialog\"}}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        while (page != null && !CommonWebViewActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("新人奖励", page.getStringExtra(CommonWebViewActivity.KEY_TITLE));
    }
}
