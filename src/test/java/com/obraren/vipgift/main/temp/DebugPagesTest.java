package com.obraren.vipgift.main.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.debugtools.DebugToolsActivity;
import com.obraren.vipgift.business.net.HostManager;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.PropertiesManager;
import com.quavafen.charge.module.setting.SettingActivity;
import com.quavafen.stepaward.business.test.TestModeChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The debug pages of temp/, opened where the charging program goes in test mode. */
@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestModeChecker.setTestMode(true);
        ARouter.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @After
    public void tearDown() {
        TestModeChecker.setTestMode(false);
    }

    private static View row(Activity page, String title) {
        ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 1; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (title.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void pick(String choice) {
        ListView choices = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choice.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(choices.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void settingsDebugRowOpensTheInfoPageWhoseSwitchesAndSubPagesAct() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.quavafen.charge.R.id.activity_setting_debug_info).performClick();
        DebugSettingInfoPage page = follow(DebugSettingInfoPage.class);

        Switch review = (Switch) ((ViewGroup) row(page, "提审模式")).getChildAt(1);
        boolean before = AppConfigManager.getInstance().isCloseGameModule();
        review.performClick();
        assertEquals(!before, AppConfigManager.getInstance().isCloseGameModule());
        assertEquals(!before, review.isChecked());
        review.performClick();
        assertEquals(before, AppConfigManager.getInstance().isCloseGameModule());

        row(page, "模拟安装").performClick();
        DebugToolsActivity camouflage = follow(DebugToolsActivity.class);
        row(camouflage, "模拟拼多多安装").performClick();
        pick("模拟安装");
        assertEquals("temp_camouflage_install", PropertiesManager.getInstance().getProperties("temp_camouflage_pdd", ""));
    }

    @Test
    public void switchEnvironmentRouteSwitchesTheServerAndAsksForARestart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/debug/switchEnvironment").navigation(host);
        DebugSwitchEnvironmentPage page = follow(DebugSwitchEnvironmentPage.class);
        assertNotNull(row(page, "当前服务器"));

        row(page, "当前服务器").performClick();
        pick("预部署域名服务器");
        assertEquals(HostManager.PRE_HOST, HostManager.getInstance().getTestHost());
        assertEquals("即将杀死app，请重启", ShadowToast.getTextOfLatestToast());
    }
}
