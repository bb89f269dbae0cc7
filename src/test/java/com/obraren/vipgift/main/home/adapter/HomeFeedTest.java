package com.obraren.vipgift.main.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.holder.CommonEmptyHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The home tab's feed from the stand-in server: a module of each type by its holder, a countdown running, taps opening their actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // frames come only as the clock moves: some modules pulse for ever
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static LegendaryCouponFragment homePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof LegendaryCouponFragment) {
                        return (LegendaryCouponFragment) child;
                    }
                }
            }
        }
        return null;
    }

    private static int position(LegendaryCouponFragment home, int type) {
        for (int i = 0; i < home.mHomeDataBean.getModuleNum(); i++) {
            if (home.mHomeDataBean.getModuleList().get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theHomeTabShowsAModuleOfEachTypeByItsHolderAndTapsOpenTheirActions() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> homePage(main) != null);
        LegendaryCouponFragment home = homePage(main);
        await(() -> home.mAdapter != null && home.mAdapter.getModuleNum() > 2 && home.mAdapter.getTotalClassifyNum() > 0);
        RecyclerView list = home.mRecyclerView;
        layOut(list, 60000);

        // one module of each type the feed shows, each by its own holder
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < home.mAdapter.getModuleNum(); i++) {
            HomeModuleBean module = home.mHomeDataBean.getModuleList().get(i);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("type " + module.getType(), holder);
            assertTrue("type " + module.getType(), !(holder instanceof CommonEmptyHolder));
            assertTrue("type " + module.getType(), types.add(module.getType()));
        }
        assertEquals(41, types.size());

        // a goods module's item and the first product of the flow open the product page
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the start opened itself
        }
        android.widget.GridView goods = list.findViewHolderForAdapterPosition(position(home, 7)).itemView.findViewById(R.id.list_item);
        goods.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("lg101"));
        Intent goodsPage = opened;
        list.findViewHolderForAdapterPosition(home.mAdapter.getModuleNum() + 1).itemView.findViewById(R.id.view1).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());

        // the red-packet activity's state (37202) reaches its module
        View redPacketModule = list.findViewHolderForAdapterPosition(position(home, 39)).itemView;
        TextView redPacket = redPacketModule.findViewById(R.id.tv_title);
        await(() -> !redPacket.getText().toString().isEmpty());
        assertEquals("¥888", ((TextView) redPacketModule.findViewById(R.id.tv_price)).getText().toString());

        // the goods item's page shows the coupon's amount that the feed gives
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, goodsPage).setup().get();
        await(() -> detail.findViewById(R.id.tv_price_desc_2) != null
                && "5".equals(((TextView) detail.findViewById(R.id.tv_price_desc_2)).getText().toString()));
    }

    @Test
    public void aFlowModuleWithoutItemsTakesThePageThatFollows() {
        HomeDataBean data = new HomeDataBean();
        data.addFlowData(new HomeModuleBean());
        HomeItemBean item = new HomeItemBean();
        item.setTitle("无线充电器");
        data.addFlowData(Collections.singletonList(item));
        assertEquals(1, data.getFlowNum());
        assertEquals(1, data.getInfoFlowList().getItems().get(0).getPosition());
    }

    @Test
    public void aTwoColumnFlowOfThreeItemsShowsTheThirdInASecondRow() {
        HomeModuleBean flow = new HomeModuleBean();
        flow.setItems(new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            HomeItemBean item = new HomeItemBean();
            item.setAdvShowType(6);
            item.setTitle("好物" + i);
            flow.getItems().add(item);
        }
        HomeDataBean data = new HomeDataBean();
        data.setInfoFlowList(flow);
        HomeRecycleAdapter adapter = new HomeRecycleAdapter();
        adapter.setData(data);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        adapter.bindToRecyclerView(list);
        layOut(list, 20000);

        // the title row, then the rows of items 0-1 and of item 2 alone
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        assertTrue(last instanceof HomeFlowGoodsTwoHolder);
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.view1).getVisibility());
        assertEquals(View.INVISIBLE, last.itemView.findViewById(R.id.view2).getVisibility());
    }

    @Test
    public void aZeroBuyModuleWithoutProductsShowsItsMoreCell() {
        HomeModuleBean module = new HomeModuleBean();
        module.setIsMore(1);
        HomeNewUserZeroBuyAdapter adapter = new HomeNewUserZeroBuyAdapter();
        adapter.setData(module);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        layOut(list, 600);

        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_layout).getVisibility());
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
