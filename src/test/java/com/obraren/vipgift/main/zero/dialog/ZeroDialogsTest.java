package com.obraren.vipgift.main.zero.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The zero-price dialogs: their texts, and what their buttons do to the dialog and its page. */
@RunWith(RobolectricTestRunner.class)
public class ZeroDialogsTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homePullBackDialogNamesTheDaysAwayAndCloseLeavesThePageOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeroTipDialog dialog = new ZeroTipDialog(activity, 3);
        dialog.show();
        assertEquals("3天没来了，新人0元购还没用", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());

        dialog.findViewById(R.id.btn_close).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogsCloseButtonAlsoClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitZeroTipDialog dialog = new ExitZeroTipDialog(activity, "首页");
        dialog.show();
        dialog.findViewById(R.id.btn_close).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownRunsToTheStartAndWithoutQualificationClaimingOnlySaysAlreadyClaimed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceHelper account = PreferenceHelper.getSingleAccountPrivatePreference(activity);
        account.putBoolean("has_zero_buy_new_user_qualifications_key", false);
        account.commitImmediate();
        long start = ServiceTimeHelper.getInstance().getServiceTime() + 3_605_000;
        ZeroCountdownDialog dialog = new ZeroCountdownDialog(activity, start, true);
        dialog.show();
        TextView desc = dialog.findViewById(R.id.tv_desc);
        assertTrue(desc.getText().toString(), desc.getText().toString().startsWith("距开抢 01:00:0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(desc.getText().toString(), desc.getText().toString().startsWith("距开抢 00:59:5"));

        dialog.findViewById(R.id.btn_get).performClick();
        settle();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
