package com.quavafen.charge.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import unnamed.PendingRequests;
import unnamed.PrivacyPolicyChecker;

/** Launch with privacy consent: the policy from the server's privacy switch, agree, disagree. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        LaunchActivity.firstCreate = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private static Dialog waitForDialog() throws InterruptedException {
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingStoresConsentAndOpensMain() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        String content = ((TextView) dialog.findViewById(R.id.tv_protocol_content)).getText().toString();
        assertTrue(content, content.startsWith("欢迎使用充电赚钱"));

        dialog.findViewById(R.id.tv_protocol_agree).performClick();
        Waits.until(() -> false);

        assertTrue(PrivacyPolicyChecker.getInstance(activity).isAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingClosesTheDialogAndTheTipReopensIt() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        dialog.findViewById(R.id.tv_protocol_disagree).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(PrivacyPolicyChecker.getInstance(activity).isAgreed());
        assertNull(shadowOf(activity).getNextStartedActivity());
        View tip = activity.findViewById(R.id.ll_protocol_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());

        tip.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    @Test
    public void withoutTheServerTheBuiltInPolicyIsShown() throws Exception {
        server.stop();
        System.setProperty(StandInServer.SETTING, server.url());
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog dialog = waitForDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.charge_protocol_content),
                ((TextView) dialog.findViewById(R.id.tv_protocol_content)).getText().toString());
    }

    @Test
    public void aLaterCreationInTheProcessGoesStraightToMain() {
        LaunchActivity.firstCreate = false;
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
