package com.quavafen.charge.module.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.reward.AutoOpenAdDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/**
 * The charge reward through its route: without an ad the second tap claims it and the result dialog
 * shows it; the server pays once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeRewardDialogActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void secondTapWithoutAnAdClaimsTheRewardOnceADay() throws Exception {
        ChargeRewardDialogActivity first = open();
        assertEquals("+50", ((TextView) first.findViewById(R.id.tv_reward_coin)).getText().toString());
        tapGet(first);
        assertFalse(first.isFinishing());
        tapGet(first);
        assertTrue(Waits.until(first::isFinishing));
        // The paid reward shows in the result dialog: without an ad, one button.
        Intent result = shadowOf(first.getApplication()).getNextStartedActivity();
        AutoOpenAdDialogActivity shown = Robolectric.buildActivity(AutoOpenAdDialogActivity.class, result).setup().get();
        assertEquals("+200现金豆", ((TextView) shown.findViewById(R.id.tv_reward_coin)).getText().toString());
        assertEquals("赚更多", ((TextView) shown.findViewById(R.id.tv_btn)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_sub_btn).getVisibility());

        ChargeRewardDialogActivity again = open();
        tapGet(again);
        tapGet(again);
        // The day's reward is paid: the page stays for another try.
        assertFalse(Waits.until(again::isFinishing));
    }

    private static ChargeRewardDialogActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/charge/reward").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChargeRewardDialogActivity.class, started).setup().get();
    }

    private static void tapGet(Activity page) {
        page.findViewById(R.id.tv_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
