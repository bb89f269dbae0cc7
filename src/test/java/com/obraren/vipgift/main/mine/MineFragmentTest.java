package com.obraren.vipgift.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.activity.JumpTransferActivity;
import com.obraren.vipgift.main.mall.TaobaoOrderListActivity;
import com.obraren.vipgift.main.withcoupon.WithCouponActivity;
import com.xianwan.sdklibrary.GameWallActivity;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.mine.adapter.MineAdapter;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;
import com.obraren.vipgift.main.mine.view.UserAssetsTipView;
import com.obraren.vipgift.main.setting.SettingActivity;
import com.quavafen.charge.Waits;

import java.io.File;
import java.io.FileOutputStream;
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

/** The mine tab (1002) of the shopping main window against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // the config singleton keeps the application (and its preferences) of the test that made it
        com.obraren.vipgift.FreshSingletons.reset(AppConfigManager.class);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void theMineTabShowsTheUserTheModulesAndThePagedZeroPriceFlow() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        PreferenceHelper account = PreferenceHelper.getSingleAccountPrivatePreference(app);
        account.putBoolean("has_zero_buy_new_user_qualifications_key", true);
        account.commitImmediate();

        MineFragment page = openMineTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        // basic info, two modules, the zero-price title, three rows of products, one topic, the footer
        await(() -> adapter.getItemCount() == 9);
        assertEquals(1001, adapter.getItemViewType(0));
        assertEquals(56, adapter.getItemViewType(1));
        assertEquals(76, adapter.getItemViewType(2));
        assertEquals(1006, adapter.getItemViewType(3));
        assertEquals(1005, adapter.getItemViewType(6));

        layOut(list);
        View info = list.getLayoutManager().findViewByPosition(0);
        await(() -> "小蜜蜂".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("980", ((TextView) info.findViewById(R.id.tv_cash_bean_total)).getText().toString());
        assertEquals("12.5", ((TextView) info.findViewById(R.id.tv_cash_total)).getText().toString());

        page.getView().findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserSeesTheDefaultsAndNoFlow() throws Exception {
        MineFragment page = openMineTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        layOut(list);
        View info = list.getLayoutManager().findViewByPosition(0);
        assertEquals("0", ((TextView) info.findViewById(R.id.tv_cash_bean_total)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.no_login_desc).getVisibility());

        // the count bubble hops again each time it ends while the list is still (frames only as the clock moves)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        CommonFlowNumView flowNum = page.getView().findViewById(R.id.layout_flow_num);
        flowNum.showNum(1, 6);
        View bubble = flowNum.findViewById(R.id.ic_num);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000)); // the first hop (800 ms) is over
        float highest = 0;
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            highest = Math.min(highest, bubble.getTranslationY());
        }
        assertTrue(highest < 0);
        ((ViewGroup) flowNum.getParent()).removeView(flowNum); // off the window the bubble stops
    }

    @Test
    public void aFlowNumberBuiltInCodeShowsTheCount() {
        CommonFlowNumView flowNum = new CommonFlowNumView(app);
        flowNum.showNum(3, 10);
        assertEquals("3", ((TextView) flowNum.findViewById(R.id.tv_num_current)).getText().toString());
        assertEquals("10", ((TextView) flowNum.findViewById(R.id.tv_num_total)).getText().toString());
    }

    @Test
    public void theMineTabIsChosenAgainAfterItsDelayedWindowWork() throws Exception {
        MineFragment page = openMineTab();
        // the window laid out, then the tab's work 300 ms after the choice (view work: main thread
        // only); a tab takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        MainTabLayout tabs = page.getActivity().findViewById(R.id.main_tablayout);
        tabs.getChildAt(0).performClick();
        assertTrue(!page.getUserVisibleHint());
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(page.getUserVisibleHint());
    }

    @Test
    public void theMenusOrdersAndCouponsOpenTheirPagesAndTheGameItemOpensTheGameWallWithTheUsersId() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        MineFragment page = openMineTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() >= 3);
        layOut(list);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the start opened itself
        }

        // the coupon icon counts the user's new coupons
        assertNotNull(Waits.findText(withText(list, "优惠券"), "3"));
        withText(list, "我的订单").performClick();
        assertEquals(TaobaoOrderListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        withText(list, "优惠券").performClick();
        assertEquals(WithCouponActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        withText(list, "游戏赚钱").performClick();
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpTransferActivity.class.getName(), transfer.getComponent().getClassName());
        JumpTransferActivity hand = Robolectric.buildActivity(JumpTransferActivity.class, transfer).setup().get();
        assertTrue(hand.isFinishing());
        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(GameWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("1001", wall.getStringExtra(GameWallActivity.EXTRA_SIGN));
        assertEquals(0, wall.getIntExtra(GameWallActivity.EXTRA_MODE, -1));
    }

    @Test
    public void aUserWithoutCouponsSeesNoCouponCount() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(1002);
        user.setAccessToken("token-1002");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        MineFragment page = openMineTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() >= 3);
        layOut(list);
        assertNotNull(withText(list, "优惠券"));
        assertNull(Waits.findText(withText(list, "优惠券"), "3"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MineFragment openMineTab() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anAssetsTipWithOnlyAnIconShowsTheIconBesideItsText() throws Exception {
        File icon = new File(app.getCacheDir(), "tip_icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserAssetsBean item = new UserAssetsBean();
        item.setTitle("现金豆");
        item.setDescription("可兑换现金");
        item.setImgUrl(icon.getAbsolutePath());
        UserAssetsTipView tip = new UserAssetsTipView(Robolectric.buildActivity(Activity.class).setup().get());
        tip.setTipContent(item, null);

        ImageView shown = tip.findViewById(R.id.iv_icon);
        assertTrue(Waits.until(() -> shown.getDrawable() != null));
        assertEquals(View.VISIBLE, tip.findViewById(R.id.rl_description).getVisibility());
        assertNull(((ImageView) tip.findViewById(R.id.iv_banner)).getDrawable());
    }
}
