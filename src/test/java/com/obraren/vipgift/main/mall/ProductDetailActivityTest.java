package com.obraren.vipgift.main.mall;

import static com.obraren.vipgift.main.mall.ProductShareActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.business.bean.ProductUrlBean;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.view.ProductMediaView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StandInServer;

/** The product detail page (/mall/ProductDetailActivity), as a product tap in a list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends MallTestBase {

    @Before
    public void logInUser() throws Exception {
        logIn("token-1001");
        com.quavafen.charge.Waits.routeFromThisApplication();
    }

    private ActivityController<ProductDetailActivity> open(String shopParams) {
        ARouter.getInstance().build("/mall/ProductDetailActivity").withString("shopParams", shopParams)
                .withString("pathId", "G1").navigation(app);
        return Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void aProductWithACouponShowsItsPricesAndRecommendationsAndBuysThroughTheMallJump() throws Exception {
        ActivityController<ProductDetailActivity> controller = open("{\"id\":\"601001\"}");
        ProductDetailActivity page = controller.get();
        await(() -> page.mAdapter.getRecommendTitlePosition() > 0);
        assertEquals("加厚保暖羽绒服 男女同款冬季外套", page.mProductInfo.getTitle());
        assertTrue(((TextView) page.findViewById(R.id.tv_product_buy_btn_coupon)).getText().toString().contains("236.5"));
        assertTrue(((TextView) page.findViewById(R.id.tv_product_no_coupon_buy_btn)).getText().toString().contains("不领劵购买"));

        // The info row: the coupon's value and the title with its shop label.
        layOut(page.mRecyclerView);
        View info = page.mLayoutManager.findViewByPosition(1);
        assertEquals("50", ((TextView) info.findViewById(R.id.tv_price_desc_2)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_title)).getText().toString().endsWith("冬季外套"));

        // Buying with the coupon asks for Taobao's authorisation first (its sign-in, then the server's
        // binding), then goes to the mall jump (/mall/handleShopping) with the coupon link.
        page.findViewById(R.id.tv_product_buy_btn_coupon).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertTrue(TaobaoAuthHelper.isTaobaoAutho());
        assertEquals(CommonMallJumpActivity.class.getName(), jump.getComponent().getClassName());
        ShopParams handOff = JSON.parseObject(jump.getStringExtra("shopParams"), ShopParams.class);
        assertEquals(2, handOff.getPageType());
        assertEquals("https://uland.taobao.com/coupon/601001", handOff.getUrl());

        // Back from Taobao: the order id dialog takes an id of 18 digits or more for the rebate.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_order_id);
        input.setText("12345");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("订单ID位数不够", ShadowToast.getTextOfLatestToast());
        input.setText("260000000000000009");
        dialog.findViewById(R.id.tv_submit).performClick();
        await(() -> "订单提交成功，确认收货后返现到账".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePriceAndRebateExplanationsOpenTheirDialogs() throws Exception {
        ARouter.getInstance().build("/mall/ProductDetailActivity").withString("shopParams", "{\"id\":\"601003\"}")
                .withInt("activityProductType", 3).navigation(app);
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> page.mProductInfo != null);
        layOut(page.mRecyclerView);

        // An activity product's price row explains its price: coupon taken off the original price.
        page.mLayoutManager.findViewByPosition(1).findViewById(R.id.view_price_tip).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("价格说明", ((TextView) price.findViewById(R.id.tv_tip_title)).getText().toString());
        assertTrue(((TextView) price.findViewById(R.id.tv_tip)).getText().toString().contains("优惠券 -¥30"));
        price.dismiss();

        // The rebate row's help icon explains the order rebate.
        page.mLayoutManager.findViewByPosition(2).findViewById(R.id.iv_rebates_icon).performClick();
        assertEquals("下单返现", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_title)).getText().toString());
    }

    @Test
    public void aRemovedProductCannotBeBought() throws Exception {
        ProductDetailActivity page = open("{\"id\":\"601004\"}").get();
        TextView noValid = page.findViewById(R.id.btn_bottom_no_valid);
        await(() -> noValid.getVisibility() == View.VISIBLE);
        assertEquals("商品已下架", noValid.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void aTappedRecommendationOpensThatProductsDetailPage() throws Exception {
        ProductDetailActivity page = open("{\"id\":\"601002\"}").get();
        await(() -> page.mAdapter.getRecommendTitlePosition() > 0);
        page.mLayoutManager.scrollToPositionWithOffset(page.mAdapter.getRecommendTitlePosition() + 1, 0);
        layOut(page.mRecyclerView);
        View row = page.mLayoutManager.findViewByPosition(page.mAdapter.getRecommendTitlePosition() + 1);
        row.findViewById(R.id.view1).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        ProductDetailActivity next = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        await(() -> next.mProductInfo != null);
        assertEquals("加厚保暖羽绒服 男女同款冬季外套", next.mProductInfo.getTitle());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRefreshLoadsTheProduct() throws Exception {
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        ProductDetailActivity page = open("{\"id\":\"601003\"}").get();
        await(() -> page.mErrorView.getVisibility() == View.VISIBLE);

        System.setProperty(StandInServer.SETTING, url);
        page.mErrorView.findViewById(R.id.error_refresh).performClick();
        await(() -> page.mProductInfo != null && page.mErrorView.getVisibility() != View.VISIBLE);
        assertEquals("蓝牙耳机 主动降噪 长续航", page.mProductInfo.getTitle());
    }

    /** A product video page of the detail page's banner, its player as the page's surface makes it. */
    private ProductMediaView video(String url) {
        ProductUrlBean bean = new ProductUrlBean();
        bean.setUrl(url);
        ProductMediaView media = new ProductMediaView(bean, "", open("{\"id\":\"601001\"}").get());
        media.initMedia();
        return media;
    }

    @Test
    public void aVideoPlaysAgainAfterItsPlayerWasReleased() {
        String url = "http://127.0.0.1/video/601001.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // as on a phone, a call the player's state doesn't allow fails (the shadow ignores it otherwise)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ProductMediaView media = video(url);
        media.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(media.mPlayer.isPlaying());

        // leaving the page releases the player (media event 1); a new surface builds a new one
        media.destroy();
        media.initMedia();
        media.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(media.mPlayer.isPlaying());
        media.destroy();
    }

    @Test
    public void aVideoWithoutAnAddressStopsLoadingAndKeepsNoPlayer() {
        // as on a phone, an empty path can't be opened
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("No such file"));
        ProductMediaView media = video("");
        assertNull(media.mPlayer);
        assertEquals(View.INVISIBLE, media.findViewById(R.id.progress_bar_loading).getVisibility());
    }

    @Test
    public void unreadableShopParamsCloseThePage() {
        assertTrue(open("{not json").get().isFinishing());
    }
}
