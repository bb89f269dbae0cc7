package com.obraren.vipgift.main.withcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.quavafen.charge.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** My received coupons: the logged-in user's products from the server, the empty state, the error view. */
@RunWith(RobolectricTestRunner.class)
public class WithCouponActivityTest {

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

    private WithCouponActivity open(String token) throws InterruptedException {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(app);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, token);
        account.commitImmediate();
        ARouter.getInstance().build("/withcoupon/WithCouponActivity").navigation(app);
        WithCouponActivity page = Robolectric.buildActivity(WithCouponActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && page.mRecyclerView.getVisibility() != View.VISIBLE && page.mErrorView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return page;
    }

    @Test
    public void theUsersCouponProductsAreListedAfterTheLastPage() throws Exception {
        WithCouponActivity page = open("token-1001");
        assertEquals(3, page.mAdapter.getProductListNum());
        assertEquals(-1, page.mCouponCurrentPage);
        assertEquals(4, page.mAdapter.getItemCount());

        // each product on the shelf with its price and its coupon's end
        RecyclerView list = page.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertNotNull(Waits.findText(row, "券有效期至2027.01.31"));
        assertNotNull(Waits.findText(row, "¥29.9"));
        assertNull(Waits.findText(row, "商品已下架"));
        // and a tap opens its page
        row.performClick();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertTrue(!Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get().isFinishing());
    }

    @Test
    public void noCouponsShowTheEmptyRowWhichGoesToTheHomeTab() throws Exception {
        WithCouponActivity page = open("token-1002");
        RecyclerView list = page.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btn_go_view).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1999, intent.getIntExtra("tabValue", 0));
    }

    @Test
    public void loggedOutTheListFailsToTheErrorView() throws Exception {
        WithCouponActivity page = open(null);
        assertEquals(View.VISIBLE, page.mErrorView.getVisibility());
        assertTrue(page.mAdapter.getProductListNum() == 0);
    }
}
