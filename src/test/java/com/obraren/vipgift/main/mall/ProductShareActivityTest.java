package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.main.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The product share page (/mall/ProductShareActivity), as MoreOperateLayer opens it with a product id. */
@RunWith(RobolectricTestRunner.class)
public class ProductShareActivityTest extends MallTestBase {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ProductShareActivity open(String productId) {
        return open("/mall/ProductShareActivity?pageTitle=商品详情&productId=" + productId, ProductShareActivity.class);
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
