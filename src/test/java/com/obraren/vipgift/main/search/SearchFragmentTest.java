package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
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
import unnamed.PendingRequests;

/** The search tab (1007) as the main window adds it: its box and its topic's products, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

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

    @Test
    public void theTabListsItsTopicsProductsAndItsBoxOpensTheSearchPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchFragment tab = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", 1007);
        args.putBoolean("key_tab_net", true);
        args.putString("title", "搜索省钱");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(waitFor(() -> tab.mAdapter.getInfoListNum() == 10));
        assertEquals(2, tab.mNextPage);
        tab.mPresenter.loadClassifyData(tab.mNextPage);
        assertTrue(waitFor(() -> tab.mAdapter.getInfoListNum() == 12));

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.search_product_btn).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("T1007", search.getStringExtra("pathId"));
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
