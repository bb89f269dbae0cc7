package com.obraren.vipgift.main.youzanyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login.LoginActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.mall.OrderSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The Youzan shop page: the user's shop token from the server, sign-in asked by the page, the pay result. */
@RunWith(RobolectricTestRunner.class)
public class YouzanActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private YouzanActivity open(String token) {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(app);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, token);
        account.commitImmediate();
        ARouter.getInstance().build("/mall/YouzanActivity").withString("htmlUrl", "https://shop.example.com/yz5001")
                .withInt("pageFrom", YouzanActivity.OLD_USER_ORDER_DETAILS_FROM).navigation(app);
        return Robolectric.buildActivity(YouzanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theLoggedInUsersShopTokenIsSyncedAndThePayResultOpensOrderSuccess() throws Exception {
        YouzanActivity page = open("token-1001");
        assertEquals("https://shop.example.com/yz5001", shadowOf(page.youzanBrowser).getLastLoadedUrl());
        assertTrue(waitFor(() -> page.youzanBrowser.getToken() != null));
        assertTrue(page.youzanBrowser.getToken().getAccessToken().startsWith("yz-1001-"));

        page.youzanBrowser.postMessage("state", "{}");
        assertTrue(waitFor(() -> page.pageLoading.getVisibility() == View.GONE));

        new YouzanWebViewClient(page).shouldOverrideUrlLoading(page.youzanBrowser,
                "https://shop.example.com/wsctrade/order/payresult?request_no=E2026&kdt_id=1");
        assertTrue(page.isFinishing());
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("E2026", success.getStringExtra(OrderSuccessActivity.YOUZAN_ORDER_ID));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginWhenThePageAsksAndWeChatPayWaitsForTheHiddenPage() throws Exception {
        YouzanActivity page = open(null);
        assertNull(page.youzanBrowser.getToken());
        page.youzanBrowser.postMessage("auth", "{\"needLogin\":true}");
        assertTrue(waitFor(() -> {
            Intent intent = shadowOf(app).peekNextStartedActivity();
            return intent != null && LoginActivity.class.getName().equals(intent.getComponent().getClassName());
        }));

        new YouzanWebViewClient(page).shouldOverrideUrlLoading(page.youzanBrowser, "https://wx.tenpay.com/cgi-bin/pay?prepay_id=1");
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?prepay_id=1", shadowOf(page.payResulTyouzanBrowser).getLastLoadedUrl());
        page.payResulTyouzanBrowser.postMessage("paymentFinished", "{\"tid\":\"E77\",\"status\":1}");
        assertTrue(waitFor(() -> page.paySuccessOperational));
        assertEquals("E77", page.requestNo);
    }
}
