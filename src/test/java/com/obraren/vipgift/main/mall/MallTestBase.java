package com.obraren.vipgift.main.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The stand-in server and ARouter for the mall's screens, each opened at its route as the program does. */
abstract class MallTestBase {

    StandInServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void stopServer() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    void logIn(String token) {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(app);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, token);
        account.commitImmediate();
    }

    <T extends Activity> T open(String route, Class<T> type) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of the next activity the program started, or null. */
    String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
