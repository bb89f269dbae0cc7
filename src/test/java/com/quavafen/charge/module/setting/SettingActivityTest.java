package com.quavafen.charge.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.eyeprotect.EyeProtectWraperActivity;
import com.quavafen.charge.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StandInServer;
import unnamed.AppStateUtils;
import unnamed.PendingRequests;
import unnamed.WechatAccountHelper;

/**
 * The settings page through its route: the WeChat row (login, then unbind), the notification
 * switch and the eye-protection row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
    public void wechatRowLogsInWhenUnboundAndUnbindsOnTheServerWhenBound() throws Exception {
        ActivityController<SettingActivity> controller = open();
        SettingActivity settings = controller.get();
        TextView label = settings.findViewById(R.id.tv_wechat_login);
        assertEquals("登录绑定微信", label.getText().toString());

        settings.findViewById(R.id.activity_wechat_login).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.weChatLogin(null);
        assertTrue(Waits.until(() -> WechatAccountHelper.isWechatBound(app)));

        controller.pause().resume();
        assertEquals("取消绑定微信", label.getText().toString());
        settings.findViewById(R.id.activity_wechat_login).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Waits.until(() -> "登录绑定微信".contentEquals(label.getText())));
        assertFalse(WechatAccountHelper.isWechatBound(app));
    }

    @Test
    public void notificationSwitchFlipsTheStoredSetting() throws Exception {
        SettingActivity settings = open().get();
        ImageView switchView = settings.findViewById(R.id.iv_notification_switch);
        assertTrue(switchView.isSelected());

        settings.findViewById(R.id.notification_switch).performClick();

        assertFalse(switchView.isSelected());
        assertEquals("开启通知栏通知", ((TextView) settings.findViewById(R.id.tv_switch_notification)).getText().toString());
        assertFalse(new SettingPresenter(settings, settings).isNotificationEnabled());
    }

    @Test
    public void accountClosingRowShowsForABoundAccountWhenTheServerAllowsIt() throws Exception {
        WechatAccountHelper.saveWechatInfo(app, "{\"openid\":\"open-9\"}");
        AtomicBoolean answered = new AtomicBoolean();
        AppStateUtils.requestAttribution(app, response -> answered.set(true));
        assertTrue(Waits.until(answered::get));

        SettingActivity settings = open().get();
        View logout = settings.findViewById(R.id.rl_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals("注销账号", shadowOf(settings).getNextStartedActivity().getStringExtra(CommonWebViewActivity.KEY_TITLE));
        // The preferences helper outlives this test's application: leave the account unbound.
        WechatAccountHelper.saveWechatInfo(app, "");
    }

    @Test
    public void calendarRowSaysWhenNoReminderIsLeftToDelete() {
        SettingActivity settings = open().get();
        settings.findViewById(R.id.activity_calendar_question).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_delete_image_comfirm).performClick();
        // ButterKnife's click debounce turns taps back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无删除的日历提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void eyeProtectionRowOpensTheSwitchOnWithTheWarmFilterWhichHoldsUntilSwitchedOff() throws Exception {
        SettingActivity settings = open().get();
        settings.findViewById(R.id.activity_setting_eye).performClick();
        EyeProtectWraperActivity page = Robolectric.buildActivity(EyeProtectWraperActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        CompoundButton eyeSwitch = page.findViewById(R.id.eye_protect_switch);
        assertTrue(eyeSwitch.isChecked());
        assertTrue(page.getWindow().getDecorView().getForeground() instanceof ColorDrawable);
        // The next start keeps the choice.
        assertTrue(open().get().getWindow().getDecorView().getForeground() instanceof ColorDrawable);

        eyeSwitch.performClick();
        assertEquals(null, page.getWindow().getDecorView().getForeground());
        assertEquals(null, open().get().getWindow().getDecorView().getForeground());
    }

    private static ActivityController<SettingActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/SettingPage").navigation(host);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }
}
