package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The PDD hand-off: the product's promotion page from the server opens the app; an unknown product shows the retry view. */
@RunWith(RobolectricTestRunner.class)
public class ProductJumpPddAppActivityTest extends MallTestBase {

    private ProductJumpPddAppActivity jump(String id) throws Exception {
        ProductJumpPddAppActivity page = open("/mall/ProductJumpPddAppActivity?shopParams=" + Uri.encode("{\"id\":\"" + id + "\"}"),
                ProductJumpPddAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return page;
    }

    @Test
    public void thePromotionPageOpensThePddApp() throws Exception {
        ProductJumpPddAppActivity page = jump("pdd4001");
        assertTrue(waitFor(() -> page.mJumpPddAppUrl != null));
        assertEquals("https://mobile.pdd.example/goods.html?goods_id=4001", shadowOf(page.mWebView).getLastLoadedUrl());

        new ProductJumpWebViewClient(page).shouldOverrideUrlLoading(page.mWebView, "pinduoduo://goods?goods_id=4001");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("pinduoduo://goods?goods_id=4001", intent.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aProductWithoutAPromotionPageShowsTheRetryView() throws Exception {
        ProductJumpPddAppActivity page = jump("tb1001");
        assertTrue(waitFor(() -> page.mIsError));
        assertEquals(View.VISIBLE, page.mNoDataView.getVisibility());
    }
}
