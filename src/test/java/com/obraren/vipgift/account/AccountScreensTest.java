package com.obraren.vipgift.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login.BindPhoneActivity;
import com.obraren.vipgift.account.login.LoginActivity;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.LoginEvent;
import unnamed.LoginStatusEvent;
import unnamed.PendingRequests;

/** Phone login, bind phone and invite code, each opened at its route, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private StandInServer server;
    private Application app;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream systemOut;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        systemOut = System.out;
        System.setOut(new PrintStream(out, true));
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application of its first init; login navigates without a context
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // lets ButterKnife's click debouncing, which is re-enabled by a posted task, take the next test's clicks
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        PendingRequests.finish();
        server.stop();
        System.setOut(systemOut);
    }

    @Subscribe
    public void onEvent(LoginStatusEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        events.add(event.getWhat());
    }

    @Test
    public void phoneLoginAcceptsOnlyTheCodeSentToTheNumber() throws Exception {
        LoginActivity page = open("/account/login/LoginActivity?targetUri=/account/InputInviteCodeActivity", LoginActivity.class);
        ((EditText) page.findViewById(R.id.edittext_phone)).setText("13912345678");
        page.findViewById(R.id.btn_next).performClick();
        String code = waitFor(() -> out.toString().contains("13912345678: code")) ? sentCode() : null;
        assertTrue(waitFor(() -> page.findViewById(R.id.btn_back).getVisibility() == View.VISIBLE));

        EditText codeView = page.findViewById(R.id.edittext_code);
        codeView.setText(code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1));
        TextView error = page.findViewById(R.id.tv_result_error);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.mobile_phone_error_scode), error.getText().toString());

        codeView.setText(code);
        assertTrue(waitFor(page::isFinishing));
        AccountService account = AccountManager.getInstance().getAccountProvider();
        assertEquals("13912345678", account.getUserInfo(app).getPhone());
        // a new user starts with what a user has: nothing in the balance (the mine tab shows it)
        assertEquals(0, account.getUserInfo(app).getBalance(), 0);
        assertEquals(0, account.getUserInfo(app).getTobalance(), 0);
        assertTrue(account.isLogined(app));
        assertEquals(InputInviteCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.stream().anyMatch(e -> e instanceof LoginStatusEvent && ((LoginStatusEvent) e).status == 1));
    }

    @Test
    public void closingTheLoginPageWithoutLoggingInNotifiesStatusFive() throws Exception {
        LoginActivity page = open("/account/login/LoginActivity", LoginActivity.class);
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
        assertTrue(events.contains(5));
    }

    @Test
    public void aPhoneIsBoundOnceToAnAccountWithoutOne() throws Exception {
        logIn(1002);
        BindPhoneActivity page = bind("13700000002");
        assertTrue(waitFor(page::isFinishing));
        assertEquals(app.getString(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13700000002", AccountManager.getInstance().getAccountProvider().getUserInfo(app).getPhone());

        out.reset();
        bind("13700000003");
        assertTrue(waitFor(() -> "该账号已绑定手机号码".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anInviteCodeIsAcceptedOnceAndNotTheUsersOwn() throws Exception {
        logIn(1002);
        InputInviteCodeActivity page = open("/account/InputInviteCodeActivity", InputInviteCodeActivity.class);
        TextView subTitle = page.findViewById(R.id.tv_subTitle);
        assertTrue(waitFor(() -> subTitle.getText().toString().contains("0.5")));

        EditText code = page.findViewById(R.id.edittext_code);
        code.setText("1002");
        page.findViewById(R.id.btn_ok).performClick();
        TextView error = page.findViewById(R.id.tip_error);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("不能填写自己的邀请码", error.getText().toString());

        code.setText("1001");
        page.findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertTrue(ShadowToast.showedToast("填写成功，获得0.5元"));
    }

    private BindPhoneActivity bind(String phone) throws Exception {
        BindPhoneActivity page = open("/account/login/BindPhoneActivity", BindPhoneActivity.class);
        ((EditText) page.findViewById(R.id.edittext_phone)).setText(phone);
        page.findViewById(R.id.btn_next).performClick();
        assertTrue(waitFor(() -> out.toString().contains(phone + ": code")));
        ((EditText) page.findViewById(R.id.edittext_code)).setText(sentCode());
        return page;
    }

    private void logIn(int id) {
        UserInfoBean user = new UserInfoBean();
        user.setId(id);
        user.setAccessToken("token-" + id);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
    }

    private <T extends android.app.Activity> T open(String route, Class<T> type) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String sentCode() {
        Matcher matcher = Pattern.compile("code (\\d{4})").matcher(out.toString());
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
