package com.obraren.vipgift.main.mall.self;

import static com.obraren.vipgift.main.mall.ProductShareActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.dialog.ChooseSpecDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.PendingRequests;

/** The self-operated product page (/mall/SelfProductDetailActivity): coupon, specs and the Youzan order. */
@RunWith(RobolectricTestRunner.class)
public class SelfProductDetailActivityTest {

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
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private SelfProductDetailActivity open() {
        ARouter.getInstance().build("/mall/SelfProductDetailActivity").withString("shopParams", "{\"id\":\"701001\"}").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SelfProductDetailActivity.class, intent).setup().get();
    }

    private static TextView child(LinearLayout specs, int row, int index) {
        return (TextView) ((LinearLayout) specs.getChildAt(row)).getChildAt(index);
    }

    @Test
    public void buyingClaimsTheCouponThenTheChosenSkuBecomesAYouzanOrder() throws Exception {
        SelfProductDetailActivity page = open();
        await(() -> page.mProductInfo != null && page.mAdapter.getItemCount() > 2);
        assertEquals("立即购买", ((TextView) page.findViewById(R.id.tv_buy_btn_title)).getText().toString());

        // The coupon is claimed first; a second later the spec dialog opens.
        page.findViewById(R.id.buy_btn).performClick();
        await(() -> page.mGetCouponResultDialog != null && page.mGetCouponResultDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.mChooseSpecDialog.isShowing());
        ChooseSpecDialog dialog = page.mChooseSpecDialog;

        // 白色 / 1.8m is the sku with two left: a third one is refused.
        LinearLayout specs = dialog.findViewById(R.id.ll_specs);
        child(specs, 1, 0).performClick();
        child(specs, 3, 1).performClick();
        assertEquals("库存2件", ((TextView) dialog.findViewById(R.id.tv_inventory)).getText().toString());
        dialog.findViewById(R.id.iv_plus).performClick();
        dialog.findViewById(R.id.iv_plus).performClick();
        assertEquals("剩余库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());

        // Submitting checks the stock and orders those two at Youzan, whose pay page opens.
        dialog.findViewById(R.id.tv_submit).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent youzan = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obraren.vipgift.main.youzanyun.YouzanActivity", youzan.getComponent().getClassName());
        assertTrue(youzan.getStringExtra("htmlUrl").contains("sku=701001-2&num=2"));
    }

    @Test
    public void aSkuOutOfStockCannotBeSubmittedAndASecondClaimIsRefused() throws Exception {
        SelfProductDetailActivity page = open();
        await(() -> page.mProductInfo != null);
        page.getCoupon(SelfProductDetailActivity.BUTTON_TYPE_COUPON);
        await(() -> page.mGetCouponResultDialog != null && page.mGetCouponResultDialog.isShowing());
        page.mGetCouponResultDialog.dismiss();

        page.getCoupon(SelfProductDetailActivity.BUTTON_TYPE_COUPON);
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

        page.gotoBuy();
        ChooseSpecDialog dialog = page.mChooseSpecDialog;
        LinearLayout specs = dialog.findViewById(R.id.ll_specs);
        child(specs, 1, 1).performClick();
        child(specs, 3, 0).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("当前商品没有库存", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
