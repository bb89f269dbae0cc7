package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** The product share page (/mall/ProductShareActivity), as MoreOperateLayer opens it with a product id. */
@RunWith(RobolectricTestRunner.class)
public class ProductShareActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application it was first started with; this test's own is wanted.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ProductShareActivity open(String productId) {
        ARouter.getInstance().build("/mall/ProductShareActivity").withString("productId", productId)
                .withString("pageTitle", "商品详情").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProductShareActivity.class, intent).setup().get();
    }

    @Test
    public void theLoadedProductFillsThePosterAndALinkShareGoesToTheChosenPlatform() throws Exception {
        ProductShareActivity page = open("601001");
        View layer = page.findViewById(R.id.product_share_layer);
        await(() -> layer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("加厚保暖羽绒服 男女同款冬季外套", ((TextView) page.findViewById(R.id.tv_vc_title)).getText().toString());
        assertEquals("50元券", ((TextView) page.findViewById(R.id.tv_coupon)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.introduce_text1)).getText().toString().contains("3.5元"));

        // Share a link to WeChat: no WeChat client is installed here, and the share says so.
        page.findViewById(R.id.iv_share_link).performClick();
        assertTrue(page.mProductShareLayer.selectionLayoutIsShow());
        page.findViewById(R.id.iv_wechat_share).performClick();
        await(() -> "微信客户端没有安装".equals(ShadowToast.getTextOfLatestToast()));

        // Back closes the choices first, then the page.
        page.onBackPressed();
        await(() -> !page.mProductShareLayer.selectionLayoutIsShow());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void anUnknownOrRemovedProductClosesThePage() throws Exception {
        ProductShareActivity unknown = open("999999");
        await(unknown::isFinishing);
        assertEquals("查不到商品", ShadowToast.getTextOfLatestToast());

        ProductShareActivity removed = open("601004");
        await(removed::isFinishing);
        assertEquals("商品已经下架", ShadowToast.getTextOfLatestToast());
    }
}
