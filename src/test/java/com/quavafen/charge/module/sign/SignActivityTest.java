package com.quavafen.charge.module.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quavafen.charge.Routes;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.sign.SignInDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionDispatcher;

/** The sign page as the mine tab's 去签到 opens it: the SDK's sign content, whose sign opens the sign dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signPageShowsTheSignContentWhoseSignOpensTheDialogWithItsEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Routes.useApplication(app);
        ActionDispatcher.openSignPage(app, "我的去签到");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), started.getComponent().getClassName());
        SignActivity page = Robolectric.buildActivity(SignActivity.class, started).setup().get();

        Waits.findText(page.getWindow().getDecorView(), "签到").performClick();

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("我的去签到", dialog.getStringExtra("enter"));
    }
}
