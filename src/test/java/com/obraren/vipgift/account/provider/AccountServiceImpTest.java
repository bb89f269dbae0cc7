package com.obraren.vipgift.account.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.PendingRequests;

/** The account provider the shopping tree looks up at /account/provider/AccountServiceImp. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImpTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void keepsTheLoginUntilTheUserDataIsCleared() {
        AccountService service = AccountManager.getInstance().getAccountProvider();
        assertFalse(service.isLogined(context));
        assertNull(service.getUserInfo(context));

        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setNickName("小蜜蜂");
        user.setAccessToken("token-1001");
        service.saveUserInfo(user);

        assertTrue(service.isLogined(context));
        assertEquals("token-1001", AccountTokenHelper.getAccessToken());
        assertEquals("小蜜蜂", service.getUserInfo(context).getNickName());

        service.clearUserData();
        assertFalse(service.isLogined(context));
    }

    @Test
    public void deviceActivationIsSentUntilTheServerHasAnswered() throws Exception {
        AccountService service = AccountManager.getInstance().getAccountProvider();
        service.uploadDeviceActivate();
        for (int i = 0; i < 500 && server.requestCount() == 0; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, server.requestCount());

        service.uploadDeviceActivate();
        Thread.sleep(200);
        assertEquals(1, server.requestCount());
    }
}
