package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The shopping main window's push start, through the provider it looks up: only after consent. */
@RunWith(RobolectricTestRunner.class)
public class PushProviderServiceTest {

    private static long registrations() {
        return ShadowLog.getLogsForTag("JPushInterface").stream().filter(log -> log.msg.startsWith("push registered")).count();
    }

    @Test
    public void mainWindowRegistersPushOnlyAfterConsent() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyChecker.getInstance(app).setAgreed(false);
        ShadowLog.clear();

        AccountManager.getInstance().getPushService().registerPushOnMainActivity(window);
        assertEquals(0, registrations());

        PrivacyPolicyChecker.getInstance(app).setAgreed(true);
        AccountManager.getInstance().getPushService().registerPushOnMainActivity(window);
        assertEquals(1, registrations());
    }
}
