package com.obraren.vipgift.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.VolleyError;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.financing.model.FinancingNetModel;
import com.obraren.vipgift.main.mine.model.MineNetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import unnamed.PendingRequests;
import unnamed.ProductConfig;

/** The shopping net layer: requests built by AccountTokenHelper and sent as JsonNetRequest reach the server, answers reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingNetTest {

    private StandInServer server;
    private Context context;
    private final JSONObject[] answer = new JSONObject[1];
    private final VolleyError[] error = new VolleyError[1];

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private void login(String token) {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(context);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, token);
        account.commitImmediate();
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null && error[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void userInfoOfTheLoggedInUserComesBackToTheListener() throws Exception {
        login("token-1001");
        MineNetModel model = new MineNetModel(context);
        model.getMineUserInfo(response -> answer[0] = response, e -> error[0] = e);
        awaitAnswer();
        model.destroy();

        assertNull(error[0]);
        JSONObject userInfo = answer[0].getJSONObject("userInfo");
        assertEquals(1001, userInfo.getInt("id"));
        assertEquals("小蜜蜂", userInfo.getString("nickName"));
    }

    @Test
    public void aFailureStatusReachesTheErrorListenerWithTheServersMessage() throws Exception {
        MineNetModel model = new MineNetModel(context);
        model.getMineFlowData(1, 10, response -> answer[0] = response, e -> error[0] = e);
        awaitAnswer();
        model.destroy();

        assertNull(answer[0]);
        assertTrue(error[0] instanceof JsonNetRequest.ServerFailure);
        assertEquals("未登录", error[0].getMessage());
    }

    @Test
    public void titleBarIconsOfTheAskedTabComeBack() throws Exception {
        FinancingNetModel model = new FinancingNetModel(context);
        model.getTitleBarIconFromNet(response -> answer[0] = response, e -> error[0] = e, false);
        awaitAnswer();
        model.destroy();

        assertNotNull(answer[0]);
        assertEquals(2, answer[0].getJSONArray("iconList").length());
        assertEquals(1, answer[0].getJSONArray("iconList").getJSONObject(1).getInt("iconType"));
    }

    @Test
    public void hostIsTheServerSettingElseTheChosenDebugHostElseTheProductServer() {
        assertEquals(server.url() + "quMall/common?funid=35000", AccountTokenHelper.getUrl(35000, "quMall", false));

        server.stop();
        assertEquals(ProductConfig.NORMAL_DATA_SERVER_ADDRESS, AccountTokenHelper.getHost(false));
        assertEquals(HostManager.TEST_HOST, AccountTokenHelper.getHost(true));
        HostManager.getInstance().setTestHost(HostManager.PRE_HOST);
        assertTrue(AccountTokenHelper.isPreServerAddress());
        assertEquals(ProductConfig.NORMAL_DATA_SERVER_ADDRESS, AccountTokenHelper.getHost(false));
    }
}
