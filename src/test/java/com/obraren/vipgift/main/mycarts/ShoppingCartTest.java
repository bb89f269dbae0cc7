package com.obraren.vipgift.main.mycarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.mycarts.adapter.SaveMoneyShoppingCartAdapter;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.PendingRequests;

/** The cart through its route (/mycarts/MyCartsActivity), with the stand-in server; its Taobao tab's authorisation. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ARouter.init(app);
        com.quavafen.charge.Waits.routeFromThisApplication();
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().getAccountProvider().clearUserData();
        PendingRequests.finish();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ShoppingCartActivity openCart() {
        NavigationUtils.navigation("/mycarts/MyCartsActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    private static int coupons(RecyclerView list) {
        SaveMoneyShoppingCartAdapter adapter = (SaveMoneyShoppingCartAdapter) list.getAdapter();
        return adapter == null ? 0 : adapter.getTrueCouponListNum();
    }

    @Test
    public void saveMoneyCartListsTheUsersValidCouponsWithTotalsAndTheTabsFilterThem() throws Exception {
        ShoppingCartActivity cart = openCart();
        View page = cart.findViewById(R.id.view_pager);
        assertNotNull(page);
        // the totals of an earlier load (kept by CouponCountLoader) can show first
        await(() -> "96.4元".equals(((TextView) cart.findViewById(R.id.tv_save_total_price)).getText().toString()));
        assertEquals("1", ((TextView) cart.findViewById(R.id.msg_coming_expired)).getText().toString());

        SaveMoneyShoppingCartFragment saveMoney = (SaveMoneyShoppingCartFragment) cart.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        RecyclerView all = saveMoney.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        await(() -> coupons(all) == 3);

        cart.findViewById(R.id.v_expired).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView expired = saveMoney.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.swipe_target);
        await(() -> coupons(expired) == 1);
    }

    @Test
    public void findSimilarListsProductsOfTheCartProductsCategory() throws Exception {
        ShoppingCardRecommendActivity.start(app, "c-1001");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShoppingCardRecommendActivity page = Robolectric.buildActivity(ShoppingCardRecommendActivity.class, intent).setup().get();
        RecyclerView list = ((com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView)
                page.findViewById(R.id.refresh_recycler_view)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() == 2);
        com.obraren.vipgift.main.mycarts.adapter.ShoppingCardRecommendAdapter adapter =
                (com.obraren.vipgift.main.mycarts.adapter.ShoppingCardRecommendAdapter) list.getAdapter();
        assertEquals("p-2001", adapter.getData().get(0).getSourceId());
        assertEquals("p-2002", adapter.getData().get(1).getSourceId());
    }

    @Test
    public void theTaobaoCartTabsAuthorizeButtonAuthorizesTheUser() throws Exception {
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.ll_taobao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View authorize = cart.findViewById(R.id.tv_authorize);
        View prompt = (View) authorize.getParent();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("授权淘宝", ((TextView) authorize).getText().toString());

        authorize.performClick();
        await(() -> prompt.getVisibility() == View.GONE);
        assertTrue(TaobaoAuthHelper.isTaobaoAutho());
    }

    @Test
    public void theCartShowsItsTotalsAgainWhenItsViewIsMadeAnew() throws Exception {
        ShoppingCartActivity cart = openCart();
        TextView total = cart.findViewById(R.id.tv_save_total_price);
        await(() -> total.getText().length() > 0);
        // the tab's view goes and comes back while the fragments live (as a detached tab does)
        androidx.fragment.app.Fragment tab = cart.getSupportFragmentManager().getFragments().get(0);
        cart.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        cart.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        await(() -> "96.4元".equals(((TextView) cart.findViewById(R.id.tv_save_total_price)).getText().toString()));
    }

    @Test
    public void theCartsTopAndRedPacketRowsAreKeptOnceAndReportedAsInsertedOrRemoved() throws Exception {
        AccountManager.getInstance().getMallService().authorizationTaobao("cart", null);
        await(() -> TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance()));
        SaveMoneyShoppingCartAdapter adapter = new SaveMoneyShoppingCartAdapter();
        adapter.setCouponList(new ArrayList<>(Arrays.asList(new SaveMoneyProductInfo(), new SaveMoneyProductInfo())));
        // the row count a RecyclerView keeps from the adapter's notifications
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rows[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
        });
        SaveMoneyShoppingCartTopView.TopViewData top = new SaveMoneyShoppingCartTopView.TopViewData("5", "3", "8", 1);

        adapter.setCanUsedReturnRedData(new ArrayList<>(Collections.singletonList(new RebateRedpacksBean())));
        adapter.setTopViewShow(top);
        assertEquals(5, rows[0]);
        adapter.setCanUsedReturnRedData(new ArrayList<>(Collections.singletonList(new RebateRedpacksBean())));
        adapter.setTopViewShow(top);
        // one red packet row, one top row, two coupons and the footer
        assertEquals(5, adapter.getItemCount());
        adapter.setTopViewShow(null);
        assertEquals(4, adapter.getItemCount());
        assertEquals(4, rows[0]);
    }

    @Test
    public void theCartAppendsACouponWithoutShopNameAndShowsAnOddLastProductAlone() {
        SaveMoneyShoppingCartAdapter adapter = new SaveMoneyShoppingCartAdapter();
        SaveMoneyProductInfo voucher = new SaveMoneyProductInfo();
        voucher.sourceFrom = SaveMoneyProductInfo.VOUCHER_VALUE;
        adapter.setCouponList(new ArrayList<>(Collections.singletonList(voucher)));
        SaveMoneyProductInfo cartItem = new SaveMoneyProductInfo();
        cartItem.sourceFrom = SaveMoneyProductInfo.TAOBAO_SHOPPING_CARD_VALUE;
        adapter.addCouponList(new ArrayList<>(Collections.singletonList(cartItem)));
        adapter.setProductList(new ArrayList<>(JSON.parseArray(
                "[{\"sourceId\":\"p1\",\"valid\":true},{\"sourceId\":\"p2\",\"valid\":true},{\"sourceId\":\"p3\",\"valid\":true}]",
                ClassifyInfosBean.class)));

        // the coupon rows, the title row, two pair rows and the footer
        assertEquals(adapter.getCouponListModuleCapacity() + 4, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        int lastPair = adapter.getItemCount() - 2;
        RecyclerView.ViewHolder last = adapter.createViewHolder(parent, adapter.getItemViewType(lastPair));
        adapter.bindViewHolder(last, lastPair);
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.view1).getVisibility());
        assertEquals(View.INVISIBLE, last.itemView.findViewById(R.id.view2).getVisibility());
    }
}
