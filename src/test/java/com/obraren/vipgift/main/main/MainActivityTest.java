package com.obraren.vipgift.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.financing.DefaultFragment;
import com.obraren.vipgift.main.search.SearchFragment;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.stepcounter.StepCounterNotificationManagement;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.NotificationManagerHelper;
import unnamed.PendingRequests;
import unnamed.ProductConfig;

/** The shopping program's main window, started at its route with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // the routed services (the mall service's "a cover layer is showing") start again, as in a new process
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private ActivityController<MainActivity> start(String route) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String tabName(MainTabLayout tabs, int index) {
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.tab_name)).getText().toString();
    }

    @Test
    public void tabBarComesFromTheServerAndTabsAndLinksSwitchThePage() throws Exception {
        ActivityController<MainActivity> controller = start("/main/main/MainActivity");
        MainActivity main = controller.get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);

        assertEquals("首页", tabName(tabs, 0));
        assertEquals("我的", tabName(tabs, 4));
        assertEquals(8, main.mainFragmentContainer.getAdapter().getCount());
        assertEquals(2010, main.getFragment(1).getArguments().getInt("key_tab_value"));

        tabs.getChildAt(1).performClick();
        assertEquals(1, main.mainFragmentContainer.getCurrentItem());
        assertEquals(1, main.curTab);

        NavigationUtils.navigation("vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=2012", main);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(3, main.mainFragmentContainer.getCurrentItem());

        // the collect tab, signed out: its login transfer
        tabs.getChildAt(5).performClick();
        await(() -> main.getFragment(5) instanceof CollectCenterFragment && main.getFragment(5).getView() != null
                && main.getFragment(5).getView().findViewById(R.id.login_transfer_layout).getVisibility() == View.VISIBLE);

        // the web tab and the search tab
        tabs.getChildAt(6).performClick();
        await(() -> main.getFragment(6) instanceof DefaultFragment && main.getFragment(6).getView() != null);
        tabs.getChildAt(7).performClick();
        await(() -> main.getFragment(7) instanceof SearchFragment && main.getFragment(7).getView() != null);
    }

    @Test
    public void aLinkToTheHomeTabWithAClassifyIndexOpensThatPageOfTheHomeTab() throws Exception {
        ActivityController<MainActivity> controller = start("/main/main/MainActivity");
        MainActivity main = controller.get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        await(() -> main.getFragment(0).getView() != null);
        androidx.viewpager.widget.ViewPager pages = main.getFragment(0).getView().findViewById(R.id.view_pager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        assertEquals(0, pages.getCurrentItem());

        NavigationUtils.navigation("vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=1999&classifyIndex=1", main);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void aTabLoadsWhenFirstChosenAndTheWebAndSearchTabsShowTheirCoverLayerThenOnce() throws Exception {
        com.obraren.vipgift.FreshSingletons.reset(LayerManager.class);
        MainActivity main = start("/main/main/MainActivity").get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        DefaultFragment web = (DefaultFragment) main.getFragment(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.hasInit());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonCoverLayerDialog);

        tabs.getChildAt(6).performClick();
        assertTrue(web.hasInit());
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonCoverLayerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog webLayer = ShadowDialog.getLatestDialog();
        webLayer.findViewById(R.id.close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tabs.getChildAt(7).performClick();
        await(() -> ShadowDialog.getLatestDialog() != webLayer && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
        Dialog searchLayer = ShadowDialog.getLatestDialog();
        tabs.getChildAt(6).performClick();
        tabs.getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(searchLayer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStepNotificationPostsWhenThePedometerPageIsConfiguredAndItsTapOpensThePedometerTab() throws Exception {
        com.obraren.vipgift.FreshSingletons.reset(AppConfigManager.class, StepCounterNotificationManagement.class, NotificationManagerHelper.class);
        com.quavafen.charge.Routes.useApplication(app);
        boolean[] configured = {false};
        AppConfigManager.getInstance().requestConfig(config -> configured[0] = true); // kept from an earlier start
        await(() -> configured[0]);
        start("/main/main/MainActivity");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        String tag = ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_TAG;
        await(() -> notifications.getNotification(tag, ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_ID) != null);

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the start opened itself
        }
        notifications.getNotification(tag, ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_ID).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("jumpPedometerTab", false));
    }

    @Test
    public void aFailedTabRequestShowsTheErrorViewAndRetryLoadsTheTabs() throws Exception {
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        MainActivity main = start("/main/main/MainActivity").get();
        await(() -> main.mErrorView != null && main.mErrorView.getVisibility() == View.VISIBLE);

        System.setProperty(StandInServer.SETTING, url);
        main.mErrorView.findViewById(R.id.error_refresh).performClick();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        assertEquals(View.GONE, main.mErrorView.getVisibility());
    }

    @Test
    public void firstRunDialogHoldsBackUntilTheNewUserRedPacketIsClaimedThenBackAsksTwiceToExit() throws Exception {
        MainActivity main = start("/main/main/MainActivity").get();
        View autho = main.findViewById(R.id.btn_autho);
        await(() -> autho.isShown());

        main.onBackPressed();
        assertTrue(autho.isShown());
        assertFalse(main.isFinishing());

        autho.performClick();
        assertEquals("再次点击领取奖励自动勾选同意协议", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the claim button drops a second tap within a second of wall-clock time
        autho.performClick();
        assertFalse(autho.isShown());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_money));
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        main.onBackPressed();
        assertEquals(main.getString(R.string.main_exit_backpress_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoggedInUserWithBalanceIsAskedToWithdrawBeforeLeaving() throws Exception {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(app);
        preference.putBoolean("main_autho_dialog_show", false);
        preference.commitImmediate();
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        user.setBalance(12.5);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        MainActivity main = start("/main/main/MainActivity").get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);

        main.onBackPressed();
        TextView stay = ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_stay);
        assertEquals("去提现", stay.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_leave).performClick();
        assertTrue(main.isFinishing());
    }
}
