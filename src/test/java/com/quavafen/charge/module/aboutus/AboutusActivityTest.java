package com.quavafen.charge.module.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About, from the settings row: the version, and a tap on the device id copies it. */
@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    @Test
    public void settingsRowOpensAboutWhoseDeviceIdTapCopiesTheId() throws Exception {
        Waits.routeFromThisApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/SettingPage").navigation(host);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.activity_setting_about_us).performClick();
        Intent started = shadowOf(settings.getApplication()).getNextStartedActivity();
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, started).setup().get();

        assertEquals("V3.0.4", ((TextView) about.findViewById(R.id.activity_aboutus_version)).getText().toString());
        TextView deviceId = about.findViewById(R.id.activity_aboutus_device_id);
        assertTrue(deviceId.getText().toString().startsWith("ID: "));
        deviceId.performClick();
        // ButterKnife's click debounce turns taps back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deviceId.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
