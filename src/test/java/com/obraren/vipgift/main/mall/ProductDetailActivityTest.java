package com.obraren.vipgift.main.mall;

import static com.obraren.vipgift.main.mall.ProductShareActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.AccountManager;

/** The product detail page (/mall/ProductDetailActivity), as a product tap in a list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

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
        UserInfoBean user = new UserInfoBean();
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<ProductDetailActivity> open(String shopParams) {
        ARouter.getInstance().build("/mall/ProductDetailActivity").withString("shopParams", shopParams)
                .withString("pathId", "G1").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void aProductWithACouponShowsItsPricesAndRecommendationsAndBuysThroughTheMallJump() throws Exception {
        PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(app);
        preference.putBoolean(TaobaoAuthHelper.KEY_TAOBAO_AUTHO, true);
        preference.commitImmediate();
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

        // Buying with the coupon goes to the mall jump (/mall/handleShopping) with the coupon link.
        page.findViewById(R.id.tv_product_buy_btn_coupon).performClick();
        assertEquals(2, page.mShopParamsBean.getPageType());
        assertEquals("https://uland.taobao.com/coupon/601001", page.mShopParamsBean.getUrl());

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
    public void aRemovedProductCannotBeBought() throws Exception {
        ProductDetailActivity page = open("{\"id\":\"601004\"}").get();
        TextView noValid = page.findViewById(R.id.btn_bottom_no_valid);
        await(() -> noValid.getVisibility() == View.VISIBLE);
        assertEquals("商品已下架", noValid.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void unreadableShopParamsCloseThePage() {
        assertTrue(open("{not json").get().isFinishing());
    }
}
