package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.dialog.TaobaoOrderListHintDialog;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Taobao order list, the Taobao authorize page and the order result pop-ups, opened at their routes. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderPagesTest extends MallTestBase {

    @Test
    public void taobaoOrderListAuthorizesOnceTheServerBindsTheSignedInUser() throws Exception {
        TaobaoOrderListActivity page = open("/mall/TaobaoOrderListPage?title=淘宝订单", TaobaoOrderListActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.authorize_layout).getVisibility());
        assertEquals("淘宝订单", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());

        page.findViewById(R.id.tv_how_to_get_hint).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaobaoOrderListHintDialog);
        // ButterKnife takes the next click once its debounce is re-enabled by a posted task
        shadowOf(Looper.getMainLooper()).idle();

        // Signed out, the server binds no Taobao account, so nothing is authorised.
        page.findViewById(R.id.tv_authorize).performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(TaobaoAuthHelper.isTaobaoAutho());
        assertEquals(View.VISIBLE, page.findViewById(R.id.authorize_layout).getVisibility());

        logIn("token-1001");
        page.findViewById(R.id.tv_authorize).performClick();
        assertTrue(waitFor(() -> page.findViewById(R.id.authorize_layout).getVisibility() == View.GONE));
        assertTrue(TaobaoAuthHelper.isTaobaoAutho());
    }

    @Test
    public void taobaoAuthorizePageClosesOnItsResultAuthorizedOnlyForASignedInUser() throws Exception {
        TaobaoAuthorizeActivity refused = open("/mall/TaobaoAuthorizeActivity", TaobaoAuthorizeActivity.class);
        assertTrue(waitFor(refused::isFinishing));
        assertEquals("淘宝授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(TaobaoAuthHelper.isTaobaoAutho());

        logIn("token-1001");
        TaobaoAuthorizeActivity page = open("/mall/TaobaoAuthorizeActivity", TaobaoAuthorizeActivity.class);
        assertTrue(waitFor(page::isFinishing));
        assertTrue(TaobaoAuthHelper.isTaobaoAutho());
    }

    @Test
    public void orderSuccessGoesHomeToTheMainWindowsHomeTab() {
        OrderSuccessActivity page = open("/mall/OrderSuccessActivity?youzanOrderId=E1&pageFrom=2", OrderSuccessActivity.class);
        page.findViewById(R.id.btn_go_home).performClick();
        assertTrue(page.isFinishing());
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1999, intent.getIntExtra("tabValue", 0));
    }

    @Test
    public void rebatePopUpShowsTheAmountsAndTheCouponsDuration() {
        OrderRedpacketRebateActivity page = open("/mall/OrderRedpacketRebateActivity?rebateMoney=3.5&couponMoney=10&couponRemainTime=5459000",
                OrderRedpacketRebateActivity.class);
        assertEquals("3.5", ((TextView) page.findViewById(R.id.tv_price_rebate)).getText().toString());
        assertEquals("有效时长 1小时30分", ((TextView) page.findViewById(R.id.tv_duration_coupon)).getText().toString());
    }

    @Test
    public void oneYuanPopUpShowsTheProductsAndOpensTheAction() {
        String products = "[{\"sourceId\":\"p1\",\"title\":\"纸巾\",\"finalPrice\":9.9},{\"sourceId\":\"p2\",\"title\":\"牙刷\",\"reservePrice\":19.9}]";
        OrderRedpackeOneMoneyActivity page = open("/mall/OrderRedpackeOneMoneyActivity?rebateMoney=5&action="
                + Uri.encode("/mall/OrderTipActivity") + "&productJson=" + Uri.encode(products), OrderRedpackeOneMoneyActivity.class);
        assertEquals("牙刷", ((TextView) page.findViewById(R.id.tv_title_2)).getText().toString());
        assertEquals("¥19.9", ((TextView) page.findViewById(R.id.tv_price_origin_2)).getText().toString());
        page.findViewById(R.id.product_2).performClick();
        assertEquals(OrderTipActivity.class.getName(), nextStarted());
    }

    @Test
    public void orderedOnTaobaoOpensTheOrderListPageAndTheRebatePopUpShowsItsAmount() {
        OrderTipActivity tip = open("/mall/OrderTipActivity?fromProductDetail=true", OrderTipActivity.class);
        tip.findViewById(R.id.btn_ordered).performClick();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("htmlUrl").contains("funid=59"));
        assertTrue(tip.isFinishing());

        OrderSuccessRebateActivity rebate = open("/mall/OrderSuccessRebateActivity?rebateMoney=6.6", OrderSuccessRebateActivity.class);
        assertEquals("6.6元", ((TextView) rebate.findViewById(R.id.tv_money)).getText().toString());
    }
}
