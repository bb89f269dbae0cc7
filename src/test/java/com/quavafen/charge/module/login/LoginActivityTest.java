package com.quavafen.charge.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.invite.InviteInitializer;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** The server's WeChat login once the sign-in SDK has answered: an invite code pays once, then is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inviteCodeIsCheckedByTheLogin() throws Exception {
        SpUtils.putString(InviteInitializer.KEY_INVITE_CODE, "CODE7");
        assertEquals("InviteSuccessDialog", loginAndWaitForDialog("open-1"));
        assertEquals("InviteErrorDialog", loginAndWaitForDialog("open-2"));
    }

    private static String loginAndWaitForDialog(String openId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/account/login").navigation(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        new WeChatLoginPresenter(login, login).login(openId, "union-" + openId, "", "name");
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != before));
        return ShadowDialog.getLatestDialog().getClass().getSimpleName();
    }
}
