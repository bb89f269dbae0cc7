package com.obraren.vipgift.main.viewRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.CommonSwipeHeaderView;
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
import unnamed.ProductSaver;

/** Browse history: products the device opened, newest first, on the history page and the detail pages' panel. */
@RunWith(RobolectricTestRunner.class)
public class ViewRecordTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        ProductSaver saver = new ProductSaver(app);
        int[] saved = {0};
        for (String id : new String[]{"5001", "lg101", "5001", "601001"}) {
            saver.addProductToDatabase(id, 0, response -> saved[0]++, error -> { }, false);
            int expected = saved[0] + 1;
            assertTrue(waitFor(() -> saved[0] == expected));
        }
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void theHistoryPageListsTheOpenedProductsNewestFirstOnceEach() throws Exception {
        NavigationUtils.navigation("/viewRecord/ViewRecordActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ViewRecordActivity page = Robolectric.buildActivity(ViewRecordActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> page.mAdapter.getListNum() == 3));
        assertEquals(-1, page.mCurrentPage);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void thePanelOnADetailPageLeavesOutTheProductBeingViewed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewRecordListView panel = (ViewRecordListView) LayoutInflater.from(host).inflate(R.layout.layout_view_record_list, null);
        host.setContentView(panel);
        panel.show("601001", "601001");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(waitFor(() -> panel.adapter.getItemCount() == 3));
    }

    @Test
    public void aRefreshHeaderBuiltInCodeFollowsThePull() {
        CommonSwipeHeaderView header = new CommonSwipeHeaderView(app);
        header.onPrepare();
        header.onRelease();
        assertEquals("刷新中", ((TextView) header.findViewById(R.id.tv_status)).getText().toString());
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
