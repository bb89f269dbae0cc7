package com.obraren.vipgift.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An action that names the external-browser page hands its address to the browser. */
@RunWith(RobolectricTestRunner.class)
public class CommonExternalWebViewActivityTest {

    @Test
    public void deepLinkOpensThePageWhichHandsTheAddressToTheBrowserAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);

        NavigationUtils.navigation("vipgift://com.obraren.vipgift/web/CommonExternalWebViewActivity?htmlUrl="
                + "https%3A%2F%2Fshop.example%2Fitem%3Fid%3D7", app);
        Intent pageIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonExternalWebViewActivity.class.getName(), pageIntent.getComponent().getClassName());

        CommonExternalWebViewActivity page = Robolectric.buildActivity(CommonExternalWebViewActivity.class, pageIntent).setup().get();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/item?id=7", browser.getDataString());
        assertTrue(page.isFinishing());
    }
}
