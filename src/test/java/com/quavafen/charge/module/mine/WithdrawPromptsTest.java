package com.quavafen.charge.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.login.LoginActivity;
import com.quavafen.charge.module.mine.dialog.WithdrawCompleteDialog;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;
import unnamed.RewardApi;
import unnamed.WechatAccountHelper;

/** The withdraw complete dialog: signed out, withdrawing sends to login; signed in with WeChat, it withdraws. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPromptsTest {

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
    public void signedOutTheWithdrawDialogSendsToLogin() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(host);
        dialog.show();
        dialog.setAmount(0.3f);
        dialog.applyMode(WithdrawCompleteDialog.MODE_WITHDRAW_DONE);
        TextView button = Waits.findText(dialog.getWindow().getDecorView(), "提现到微信");
        button.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aBoundAccountWithdrawsThroughTheDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/account/login").navigation(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.weChatLogin(null);
        assertTrue(Waits.until(() -> WechatAccountHelper.isWechatBound(host)));
        boolean[] earned = new boolean[1];
        new RewardApi(host).requestReward(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                earned[0] = true;
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        assertTrue(Waits.until(() -> earned[0]));

        WithdrawCompleteDialog dialog = new WithdrawCompleteDialog(host);
        dialog.show();
        dialog.setAmount(0.3f);
        dialog.applyMode(WithdrawCompleteDialog.MODE_WITHDRAW_DONE);
        Waits.findText(dialog.getWindow().getDecorView(), "提现到微信").performClick();
        assertTrue(Waits.until(() -> Waits.findText(dialog.getWindow().getDecorView(), "提现成功") != null));
        // The server took the 3000 coins of 0.3 yuan.
        assertEquals(0, Waits.serverCoin(host));
        // The preferences helper outlives this test's application: leave the account unbound.
        WechatAccountHelper.saveWechatInfo(host, "");
    }
}
