package com.quavafen.charge.module.dialog.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.stepaward.business.event.StickyEvent;
import com.test.rommatch.util.PreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The wallpaper guide through its route: its button closes it and asks the system picker for MyLwp. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingActivityTest {

    private final List<StickyEvent> posted = new ArrayList<>();

    @Subscribe
    public void onSticky(StickyEvent event) {
        posted.add(event);
    }

    @Test
    public void confirmRequestsTheLiveWallpaperPicker() {
        // The button pulses endlessly: frames only as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/wallpaper/guideFluit").withInt("type", 1).navigation(host);
        WallpaperSettingActivity guide = Robolectric.buildActivity(WallpaperSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.btn_confirm_wall).performClick();

        assertTrue(guide.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(MyLwp.REQUEST_CODE, request.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.intent.getAction());
        assertEquals(new ComponentName(guide, MyLwp.class),
                request.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void aWallpaperSetOnceIsRewardedOnceAndThenReportedAsAlreadySet() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
            WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MyLwp.class));
            EventBus.getDefault().register(this);
            WallpaperService.Engine engine = Robolectric.setupService(MyLwp.class).onCreateEngine();

            engine.onSurfaceDestroyed(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertTrue(Waits.until(() -> PreferenceUtils.getBoolean("set_wallpaper")));
            engine.onSurfaceDestroyed(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            EventBus.getDefault().unregister(this);

            assertEquals(1, server.requestCount());
            assertEquals(2, posted.size());
            assertTrue(posted.get(0).isSuccess());
            assertFalse(posted.get(1).isSuccess());
        } finally {
            // The preference store outlives the test's application.
            PreferenceUtils.putBoolean("set_wallpaper", false);
            PendingRequests.finish();
            server.stop();
        }
    }
}
