package com.quavafen.charge.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gmiles.cleaner.CleanerActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.sign.SignInDialogActivity;
import com.quavafen.charge.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.charge.module.fuli.fragment.FuLiFragment;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.charge.module.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The main screen's tabs by type, the clean tab's figures and buttons, the welfare tab's sign dialog after the new-user reward. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
        // A process starts without the sticky events that earlier tests left on the bus.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        controller.destroy();
        server.stop();
    }

    private MainActivity start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
        return activity;
    }

    @Test
    public void eachTabTypeHasItsPageAndTheCleanTabShowsTheDevicesMemory() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        ShadowActivityManager am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(memory);
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        Class<?>[] pages = {FuLiFragment.class, DynamicFuLiFragment.class, CleanToolsFragment.class, MineFragment.class, IdiomFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], pager.getAdapter().instantiateItem(pager, i).getClass());
        }

        pager.setCurrentItem(2);
        TextView used = activity.findViewById(R.id.tv_ram_use_info);
        assertTrue(Waits.until(() -> used.getText().length() > 0));
        assertEquals("75%已使用", used.getText().toString());
        assertEquals("3.0 GB / 4.0 GB", ((TextView) activity.findViewById(R.id.tv_ram_info)).getText().toString());

        activity.findViewById(R.id.tv_power_saving).performClick();
        // Butter Knife enables clicks again from the main looper.
        // The new-user guide may start in between.
        Intent page = nextStartedOf(CleanerActivity.class);
        assertEquals("超强省电", page.getStringExtra(CleanerActivity.EXTRA_PAGE));
    }

    @Test
    public void onceTheNewUserRewardWasOfferedTheWelfareTabOpensTheSignDialog() throws Exception {
        // A first start offers the new-user reward, whose guide may come before the sign dialog.
        start();
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return controller.get().findViewById(R.id.activity_main_startupview).getVisibility() == View.GONE;
        }));
        controller.destroy();
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        start();
        Intent started = nextStartedOf(SignInDialogActivity.class);
        assertEquals("自动弹出", started.getStringExtra("enter"));

        // The dialog's sign info reaches the tab, which asks for the dialog again: the manifest's
        // launch mode hands that to the dialog on top, which asks for nothing more.
        ActivityController<SignInDialogActivity> dialog = Robolectric.buildActivity(SignInDialogActivity.class, started).setup();
        Intent again = nextStartedOf(SignInDialogActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(again.getComponent(), 0).launchMode);
        dialog.newIntent(again);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(next == null || next.getComponent() == null);
        }
        dialog.destroy();
    }

    /** The first activity of that class started once the start-up ends (its splash ad plays). */
    private static Intent nextStartedOf(Class<?> type) throws Exception {
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        return started[0];
    }
}
