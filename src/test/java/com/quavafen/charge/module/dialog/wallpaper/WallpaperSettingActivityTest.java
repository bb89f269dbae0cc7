package com.quavafen.charge.module.dialog.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** The wallpaper guide through its route: its button closes it and asks the system picker for MyLwp. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingActivityTest {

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
}
