package com.quavafen.charge.module.dialog.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.net.ResponseCallback;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** A sign opens the result with the coins earned; the reward doubles once; a second sign that day is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInResultDialogActivityTest {

    private StandInServer server;
    /** Destroyed after the test, so that no dialog stays on the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        opened.forEach(ActivityController::destroy);
        server.stop();
    }

    private SignInDialogActivity openSignDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "自动弹出").navigation(host);
        ActivityController<SignInDialogActivity> controller = Robolectric.buildActivity(SignInDialogActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        opened.add(controller);
        SignInDialogActivity dialog = controller.get();
        TextView remain = dialog.findViewById(R.id.tv_today_remain);
        assertTrue(Waits.until(() -> remain.getText().length() > 0));
        return dialog;
    }

    @Test
    public void signShowsTheCoinsAndTheRewardDoublesOnce() throws Exception {
        SignInDialogActivity dialog = openSignDialog();
        dialog.findViewById(R.id.tv_normal_sign).performClick();
        assertTrue(Waits.until(dialog::isFinishing));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInResultDialogActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SignInResultDialogActivity> resultController =
                Robolectric.buildActivity(SignInResultDialogActivity.class, started).setup();
        opened.add(resultController);
        SignInResultDialogActivity result = resultController.get();
        TextView coin = result.findViewById(R.id.tv_reward_coin);
        assertEquals("100", coin.getText().toString());
        assertEquals(2, result.multiple);
        assertTrue(Waits.until(() -> "已连续签到1天".contentEquals(((TextView) result.findViewById(R.id.sign_view)).getText())));

        // The reward video loads and shows the double button; its reward doubles the coins.
        View doubleButton = result.findViewById(R.id.rl_sign_award_double_btn);
        assertTrue(Waits.until(() -> doubleButton.getVisibility() == View.VISIBLE));
        result.findViewById(R.id.tv_double_btn).performClick();
        assertTrue(Waits.until(() -> "200".contentEquals(coin.getText())));
        assertEquals(View.GONE, doubleButton.getVisibility());

        // A second double (the video watched again) is refused by the server.
        result.findViewById(R.id.tv_double_btn).performClick();
        assertTrue(Waits.until(() -> "翻倍失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));

        // The same day: no sign button, the countdown to the next sign, and the server refuses a sign.
        SignInDialogActivity again = openSignDialog();
        assertEquals(View.GONE, again.findViewById(R.id.tv_normal_sign).getVisibility());
        String[] refusal = new String[1];
        new SignInPresenter(again).requestSignIn(2, new ResponseCallback<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean bean) {
                refusal[0] = "signed";
            }

            @Override
            public void onFail(String msg) {
                refusal[0] = msg;
            }
        });
        assertTrue(Waits.until(() -> refusal[0] != null));
        assertEquals("今日已签到", refusal[0]);
    }
}
