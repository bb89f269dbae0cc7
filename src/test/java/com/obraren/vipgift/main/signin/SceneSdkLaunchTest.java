package com.obraren.vipgift.main.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.scenead.ADSdkPageLaunchChecker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in and scene launch pages hand their protocol to the ad SDK and close; the SDK page checker holds launches back. */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkLaunchTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @Test
    public void theSignInPageOpensTheSdkSignInAndCloses() {
        Activity page = open("/main/SdkSigninPage");
        assertTrue(page.isFinishing());
        assertEquals(SceneSdkSignFuliActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSceneLaunchPageHandsOnTypeAndParam() {
        Activity page = open("/main/SceneADLaunch?type=webview&param=" + android.net.Uri.encode("{\"title\":\"转盘\"}"));
        assertTrue(page.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("转盘", started.getStringExtra(CommonWebViewActivity.KEY_TITLE));
    }

    @Test
    public void sdkPagesWaitWhileInterceptedAndRunOnceReleased() {
        ADSdkPageLaunchChecker checker = (ADSdkPageLaunchChecker) AppConfigManager.getInstance().getAdSdkPageLaunchChecker();
        List<String> ran = new ArrayList<>();
        Runnable launch = () -> ran.add("page");
        assertFalse(checker.interceptRun(launch));
        checker.setIsIntercept(true);
        assertTrue(new ADSdkPageLaunchChecker().interceptRun(launch));
        assertTrue(ran.isEmpty());
        checker.setIsIntercept(false);
        checker.setIsIntercept(false);
        assertEquals(1, ran.size());
    }

    private Activity open(String route) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
