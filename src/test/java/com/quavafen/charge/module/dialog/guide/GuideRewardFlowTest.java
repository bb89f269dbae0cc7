package com.quavafen.charge.module.dialog.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Routes;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.guide.show.GuideShowRewardDialogBActivity;
import com.quavafen.charge.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.charge.module.dialog.guide.start.GuideTipRewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The new-user reward: the start dialog shows the routed reward, leads through its tip and interstitial on to the claim, which pays once. */
@RunWith(RobolectricTestRunner.class)
public class GuideRewardFlowTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void rewardIsShownAndTheClaimPaysIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Routes.useApplication(host.getApplication());
        ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialog").withString("reward", "3000").navigation(host);
        GuideRewardStartDialog start = Robolectric.buildActivity(GuideRewardStartDialog.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("3000", ((TextView) start.findViewById(R.id.rmb_num)).getText().toString());

        // The interstitial loads; a tap opens the tip, the interstitial plays two seconds later and
        // its close opens the reward.
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.bottom_btn_b).performClick();
        Intent tip = shadowOf(start.getApplication()).getNextStartedActivity();
        assertEquals(GuideTipRewardDialog.class.getName(), tip.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent show = shadowOf(start.getApplication()).getNextStartedActivity();
        assertEquals(GuideShowRewardDialogBActivity.class.getName(), show.getComponent().getClassName());
        assertTrue(start.isFinishing());

        GuideShowRewardDialogBActivity claim = Robolectric.buildActivity(GuideShowRewardDialogBActivity.class, show).setup().get();
        claim.findViewById(R.id.tv_check_cash).performClick();
        assertTrue(Waits.until(claim::isFinishing));
        assertEquals(3000, Waits.serverCoin(claim));
    }
}
