package com.obraren.vipgift.main.collectCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login.LoginActivity;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.search.SearchActivity;
import com.obraren.vipgift.main.view.MoreOperateLayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.LoginEvent;
import unnamed.PendingRequests;

/** The collect tab (2011) as the main window adds and selects it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectCenterFragmentTest {

    private StandInServer server;
    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        com.quavafen.charge.Waits.routeFromThisApplication();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance().getAccountProvider().clearUserData();
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void signedOutShowsTheLoginTransferAndLoggingInLoadsTheCollectedProducts() throws Exception {
        CollectCenterFragment tab = openTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_transfer_layout).getVisibility());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.swipe_layout).getVisibility());

        host.findViewById(R.id.btn_go_to_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("收藏", login.getStringExtra("fromPage"));

        // the login page saves the user and tells the program
        logIn("token-1001");
        toggleCollect("601003");
        EventBus.getDefault().post(new LoginEvent(3));
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 1));
        assertEquals(View.INVISIBLE, host.findViewById(R.id.login_transfer_layout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.swipe_layout).getVisibility());

        EventBus.getDefault().post(new LoginEvent(4));
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_transfer_layout).getVisibility());
    }

    @Test
    public void signedInListsTheCollectedProductsNewestFirstAndALongPressUncollects() throws Exception {
        logIn("token-1001");
        toggleCollect("601001");
        toggleCollect("601002");
        CollectCenterFragment tab = openTab();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 2 && tab.mAdapter.getProductListSize() > 0));
        RecyclerView list = host.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertTrue(titleAt(list, 0).contains("不锈钢保温杯"));
        assertTrue(titleAt(list, 1).contains("加厚保暖羽绒服"));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 1));
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertTrue(titleAt(list, 0).contains("加厚保暖羽绒服"));
        assertFalse(collected("601002"));
        assertTrue(collected("601001"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextCollectPageAndOnlyTheLastOneBringsTheTopicsProducts() throws Exception {
        logIn("token-1001");
        for (String id : new String[]{"601001", "601002", "601003", "601005", "701001", "5001", "5002", "5003", "5004", "5005", "5006"}) {
            toggleCollect(id);
        }
        CollectCenterFragment tab = openTab();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, tab.mAdapter.getProductListSize());

        RecyclerView list = host.findViewById(R.id.swipe_target);
        list.smoothScrollToPosition(tab.mAdapter.getItemCount() - 1);
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 11 && tab.mAdapter.getProductListSize() > 0));
    }

    @Test
    public void collectingOnAProductsLayerReachesTheOpenTab() throws Exception {
        logIn("token-1001");
        CollectCenterFragment tab = openTab();
        assertTrue(waitFor(() -> tab.mAdapter.getProductListSize() > 0));
        assertEquals(0, tab.mAdapter.getCollectListNum());

        // a layer that knows only the product's id: the tab loads its list again two seconds later
        MoreOperateLayer byId = layer();
        byId.setTabId("2002", "601005");
        byId.findViewById(R.id.btn_collect).performClick();
        assertTrue(waitFor(() -> collected("601005")));
        assertEquals(0, tab.mAdapter.getCollectListNum());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 1));

        // a layer with the product: it goes to the head of the list at once, and leaves it
        ProductInfo product = new ProductInfo();
        product.setSourceId("601001");
        product.setTitle("加厚保暖羽绒服 男女同款冬季外套");
        MoreOperateLayer withProduct = layer();
        withProduct.setTabId("2002", product);
        withProduct.findViewById(R.id.btn_collect).performClick();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 2));
        RecyclerView list = host.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && titleAt(list, 0).contains("加厚保暖羽绒服")));

        MoreOperateLayer again = layer();
        again.setTabId("2002", product);
        again.findViewById(R.id.btn_collect).performClick();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 1));
        assertFalse(collected("601001"));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewWhoseButtonLoadsAgain() throws Exception {
        logIn("token-unknown");
        CollectCenterFragment tab = openTab();
        View error = host.findViewById(R.id.error_view);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));

        logIn("token-1001");
        toggleCollect("601002");
        host.findViewById(R.id.error_refresh).performClick();
        assertTrue(waitFor(() -> tab.mAdapter.getCollectListNum() == 1));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theTipsDialogOffersTheCouponOrASearchAndShrinksAwayOnCancel() throws Exception {
        AppConfigManager.getInstance().setMainBarSize(5);
        AppConfigManager.getInstance().setCollectTabIndex(4);
        ProductInfo product = new ProductInfo();
        product.setSourceId("601001");
        product.setTitle("加厚保暖羽绒服 男女同款冬季外套");
        product.setValid(true);
        product.setHasCoupon(true);
        product.setFinalPrice(299.0);
        product.setCouponFinalPrice(249.0);

        CollectTipsDialog withCoupon = new CollectTipsDialog(host);
        withCoupon.setData(product);
        withCoupon.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatingViewManager.getInstance().isVisible());
        assertEquals("券后", text(withCoupon, R.id.tv_price_title));
        assertEquals("50", text(withCoupon, R.id.tv_value));
        assertEquals("立即查看", text(withCoupon, R.id.tv_yes_btn));
        assertTrue(text(withCoupon, R.id.tv_title).contains("加厚保暖羽绒服 男女同款..."));
        withCoupon.findViewById(R.id.tv_yes_btn).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(product.getTitle(), search.getStringExtra("keyWord"));
        assertFalse(withCoupon.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FloatingViewManager.getInstance().isVisible());

        product.setHasCoupon(false);
        CollectTipsDialog noCoupon = new CollectTipsDialog(host);
        noCoupon.setData(product);
        noCoupon.show();
        assertEquals("价格", text(noCoupon, R.id.tv_price_title));
        assertEquals("全网搜券", text(noCoupon, R.id.tv_yes_btn));
        assertEquals(View.INVISIBLE, noCoupon.findViewById(R.id.common_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        noCoupon.findViewById(R.id.tv_cancel_btn).performClick();
        assertTrue(noCoupon.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(noCoupon.isShowing());
    }

    /** The tab as MainActivity.updateFragments makes it, then selected as its page change does. */
    private CollectCenterFragment openTab() {
        CollectCenterFragment tab = new CollectCenterFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", 2011);
        args.putBoolean("key_tab_net", true);
        args.putString("title", "收藏");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onSelected();
        return tab;
    }

    private MoreOperateLayer layer() {
        // as the panic-buying rows inflate it
        return android.view.LayoutInflater.from(host).inflate(R.layout.buying_holder_item_view, null).findViewById(R.id.more_operate_layer);
    }

    private void logIn(String token) {
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken(token);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
    }

    /** Collects or uncollects a product with the request the product pages send. */
    private void toggleCollect(String sourceId) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new MallNetModel(app).changeCollectionStatus(sourceId, answer::set, null, false);
        assertTrue(waitFor(() -> answer.get() != null));
    }

    /** Whether the server holds the product as collected, as the product pages ask. */
    private boolean collected(String sourceId) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        try {
            new MallNetModel(app).getCollectionStatus(sourceId, answer::set, null, false);
            assertTrue(waitFor(() -> answer.get() != null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return answer.get().optBoolean("collected");
    }

    /** The title that the list's row at this position shows. */
    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String text(CollectTipsDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
