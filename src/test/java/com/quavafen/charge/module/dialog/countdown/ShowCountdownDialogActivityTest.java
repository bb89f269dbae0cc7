package com.quavafen.charge.module.dialog.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.quavafen.charge.R;
import com.quavafen.charge.Routes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The countdown reward opened by the launch protocol: the protocol's time reaches the dialog, confirm without an ad closes. */
@RunWith(RobolectricTestRunner.class)
public class ShowCountdownDialogActivityTest {

    @Test
    public void launchProtocolOpensTheCountdownWithItsTime() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Routes.useApplication(host.getApplication());
        SceneAdSdk.launch(host, "{\"type\":\"ownerJumpProtocol\",\"param\":"
                + "{\"type\":\"stepCountdownDialog\",\"param\":{\"time\":90000}}}");
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(ShowCountdownDialogActivity.class.getName(), started.getComponent().getClassName());

        ShowCountdownDialogActivity page = Robolectric.buildActivity(ShowCountdownDialogActivity.class, started).setup().get();
        assertEquals(90000, page.countdownMillis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) dialog.findViewById(R.id.countdown_num)).getText().toString().startsWith("01:"));

        dialog.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
