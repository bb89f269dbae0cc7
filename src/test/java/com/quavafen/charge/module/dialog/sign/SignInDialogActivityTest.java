package com.quavafen.charge.module.dialog.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.stepaward.business.event.GuideStepEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The sign-in dialog through its route: sign state from the server, a normal sign closes it. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogActivityTest {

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
    public void showsTheSignStateAndANormalSignClosesTheDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "金豆挂件").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<SignInDialogActivity> controller = Robolectric.buildActivity(SignInDialogActivity.class, started).setup();
        SignInDialogActivity dialog = controller.get();
        assertEquals("金豆挂件", dialog.enter);

        TextView remain = dialog.findViewById(R.id.tv_today_remain);
        assertTrue(Waits.until(() -> remain.getText().length() > 0));
        assertEquals("今天剩余:1次", remain.getText().toString());
        assertEquals("已连续签到0天", ((TextView) dialog.findViewById(R.id.sign_view)).getText().toString());

        dialog.findViewById(R.id.tv_normal_sign).performClick();
        assertTrue(Waits.until(dialog::isFinishing));
        controller.destroy();
    }

    @Test
    public void aPendingGuideStepAboveItsOwnIsTakenWhenTheDialogOpens() throws Exception {
        // The main screen posts step 100 sticky when its launch finishes; the dialog opens later.
        EventBus.getDefault().postSticky(new GuideStepEvent(100));
        ActivityController<SignInDialogActivity> controller = Robolectric.buildActivity(SignInDialogActivity.class).setup();
        TextView remain = controller.get().findViewById(R.id.tv_today_remain);
        assertTrue(Waits.until(() -> remain.getText().length() > 0));
        assertNull(EventBus.getDefault().getStickyEvent(GuideStepEvent.class));
        controller.destroy();
    }
}
