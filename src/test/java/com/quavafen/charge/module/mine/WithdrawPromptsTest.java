package com.quavafen.charge.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.login.LoginActivity;
import com.quavafen.charge.module.mine.dialog.WithdrawCompleteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** The withdraw complete dialog: signed out, withdrawing sends to login. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPromptsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedOutTheWithdrawDialogSendsToLogin() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(host);
        dialog.show();
        dialog.setAmount(0.3f);
        dialog.applyMode(WithdrawCompleteDialog.MODE_WITHDRAW_DONE);
        TextView button = findText(dialog.getWindow().getDecorView(), "提现到微信");
        button.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
