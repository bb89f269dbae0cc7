package com.obraren.vipgift.main.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.PendingRequests;

/** The web tab (2000) as the main window adds it: its page, its title-bar icons and its once-a-day cover layer. */
@RunWith(RobolectricTestRunner.class)
public class DefaultFragmentTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // the layer singleton keeps the tabs' layers that an earlier main window loaded (the tab list holds 2000)
        com.obraren.vipgift.FreshSingletons.reset(LayerManager.class);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void theTabLoadsItsDecoratedPageAndShowsTheServersTitleBarIcons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultFragment tab = new DefaultFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", 2000);
        args.putString("url", "https://h5.example/finance");
        args.putString("title", "理财");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = tab.mQuanWebView.getWebView();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://h5.example/finance?meishayongdecanshu=1&prd_id=10001&platform=android"));
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("phead"));
        assertTrue(waitFor(() -> host.findViewById(R.id.left_icon_iv) != null
                && host.findViewById(R.id.left_icon_iv).getTag(R.id.left_icon_iv) != null));
    }

    @Test
    public void theCoverLayerOfATabComesOnceADay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] icons = {0};
        LayerManager.getInstance(app).loadTabDataForNet(2000, list -> icons[0] = list.size());
        assertTrue(waitFor(() -> LayerManager.getInstance(app).getDialogLayerList(2000) != null));
        assertEquals(2, icons[0]);

        // no other layer is showing
        AccountManager.getInstance().getMallService().setDialogLayreVisible(false);
        CommonCoverLayerDialog dialog = new CommonCoverLayerDialog(host);
        dialog.setTabId(2000);
        assertTrue(dialog.start(false));
        assertTrue(AccountManager.getInstance().getMallService().isDialogLayerVisible());
        assertTrue(waitFor(dialog::isShowing));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().getMallService().isDialogLayerVisible());
        CommonCoverLayerDialog again = new CommonCoverLayerDialog(host);
        again.setTabId(2000);
        assertFalse(again.start(false));
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
