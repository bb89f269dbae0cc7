package com.quavafen.charge.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.invite.InviteInitializer;
import com.quavafen.stepaward.business.utils.SpUtils;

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
import unnamed.WechatAccountHelper;

/** The WeChat login button: WeChat's sign-in, then the server's login, where an invite code pays once, then is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void inviteCodeIsCheckedByTheLogin() throws Exception {
        SpUtils.putString(InviteInitializer.KEY_INVITE_CODE, "CODE7");
        assertEquals("InviteSuccessDialog", loginAndWaitForDialog());
        assertTrue(WechatAccountHelper.isWechatBound(RuntimeEnvironment.getApplication()));
        assertEquals("InviteErrorDialog", loginAndWaitForDialog());
    }

    /** Ticks the agreement and taps 微信登录: WeChat's sign-in, then the server's login. */
    private static String loginAndWaitForDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/account/login").navigation(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Waits.findText(login.getWindow().getDecorView(), "微信登录").performClick();
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != before));
        return ShadowDialog.getLatestDialog().getClass().getSimpleName();
    }
}
