package com.obraren.vipgift.main.home.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProductDataUtils;

/** Product cards: prices, coupon, rebate and sales from the product; invalid products; a tap opens the product. */
@RunWith(RobolectricTestRunner.class)
public class ProductRowViewTest {

    private static final String PRODUCT = "{\"id\":5,\"sourceId\":\"p5\",\"title\":\"保温杯\",\"valid\":true,\"hasCoupon\":true,"
            + "\"couponPrice\":5,\"finalPrice\":29.9,\"couponFinalPrice\":24.9,\"mallRebateMoney\":3,\"strSellAmounts\":\"12345\","
            + "\"action\":\"vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=1002\"}";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aProductCardShowsCouponRebateOriginPriceAndSales() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonProductSingleRowView view = new CommonProductSingleRowView(activity);
        view.renderProductView(JSON.parseObject(PRODUCT, ProductInfo.class));

        assertEquals("保温杯", text(view, R.id.tv_title));
        assertEquals("5元", text(view, R.id.tv_value));
        assertEquals("返¥3", text(view, R.id.tv_rebate_money));
        assertEquals("¥29.9", text(view, R.id.tv_price_origin));
        assertEquals("1.2万人已买", text(view, R.id.tv_num_sale));
    }

    @Test
    public void anInvalidProductIsShownOffTheShelfAndHidesItsPrices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonProductSingleRowView1 view = new CommonProductSingleRowView1(activity);
        ProductInfo info = JSON.parseObject(PRODUCT, ProductInfo.class);
        info.setValid(false);
        view.renderProductView(info);

        assertEquals("商品已下架", text(view, R.id.tv_invalid_desc));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.v_valid_content).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_icon_invalid_tag).getVisibility());
    }

    @Test
    public void pricesAreTheCouponPriceLessThePresaleReductionNeverBelowZero() {
        ProductInfo info = JSON.parseObject(PRODUCT, ProductInfo.class);
        assertArrayEquals(new double[]{24.9, 3, 29.9}, ProductDataUtils.formatPrice(info), 1e-9);
        info.presaleDeposit = 10;
        info.presaleDiscountFeeText = "定金立减20元";
        assertEquals(4.9, ProductDataUtils.formatPrice(info)[0], 1e-9);
        info.presaleDiscountFeeText = "定金立减30元";
        assertEquals(0, ProductDataUtils.formatPrice(info)[0], 1e-9);
        info.setHasCoupon(false);
        info.setReservePrice(39);
        assertArrayEquals(new double[]{0, 3, 39}, ProductDataUtils.formatPrice(info), 1e-9);
    }

    @Test
    public void aClassifyProductInTheTwoColumnFlowOpensItsActionOnTap() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFlowGoodsTwoView view = new HomeFlowGoodsTwoView(activity);
        activity.setContentView(view);
        view.bindData(JSON.parseObject(PRODUCT, ClassifyInfosBean.class));

        assertEquals("返¥3", text(view, R.id.tv_rebate_money));
        view.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", String.valueOf(opened.getExtras().get("tabValue")));
    }
}
