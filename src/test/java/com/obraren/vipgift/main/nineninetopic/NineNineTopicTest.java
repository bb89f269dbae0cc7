package com.obraren.vipgift.main.nineninetopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.HomeGridActivityHolder;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketCanUsedReturnRedLayout;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.quavafen.charge.Waits;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The 9.9 topic, opened by the feed's 9.9 module: category tabs, a sorted and paged list, the flow number's way back up. */
@RunWith(RobolectricTestRunner.class)
public class NineNineTopicTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The list of the page's fragment (or its child's) whose category is the given one. */
    public static RecyclerView list(androidx.fragment.app.FragmentActivity page, String categoryId, Class<? extends Fragment> type) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            List<Fragment> fragments = new java.util.ArrayList<>(page.getSupportFragmentManager().getFragments());
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                fragments.addAll(f.getChildFragmentManager().getFragments());
                if (type.isInstance(f) && f.getView() != null && categoryId.equals(f.getArguments().getString("CATEGORY_ID"))) {
                    list[0] = ((VipgiftRefreshRecyclerView) f.getView().findViewById(R.id.refresh_recycler_view)).getRecyclerView();
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    @SuppressWarnings("unchecked")
    public static List<ClassifyInfosBean> items(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<ClassifyInfosBean, ?>) list.getAdapter()).getData();
    }

    /** Taps the entry of the sort bar in the list's header whose text starts with the name. */
    public static void tapSort(RecyclerView list, String name) {
        ViewGroup header = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        ViewGroup bar = (ViewGroup) header.getChildAt(header.getChildCount() - 1);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().startsWith(name)) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theModuleOpensTheTopicWhoseFirstCategorySortsByPriceAndPages() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The feed's 9.9 module (type 38): its go button.
        View module = home.getLayoutInflater().inflate(R.layout.home_holder_grid_activity_zero, null);
        new HomeGridActivityHolder(module, 8);
        module.findViewById(R.id.btn_go).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        NineNineTopicMainActivity page = Robolectric.buildActivity(NineNineTopicMainActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals("零食", pager.getAdapter().getPageTitle(0));
        assertEquals("居家", pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());

        RecyclerView list = list(page, "2011", NineNineTopicFragment.class);
        await(() -> items(list).size() == 10);
        assertEquals("坚果礼盒", items(list).get(0).getTitle());
        // The optimal header sits above the sort bar: the three cheapest.
        ViewGroup header = ((NineNineTopicAdapter) list.getAdapter()).getHeaderLayout();
        assertEquals(2, header.getChildCount());
        assertTrue(header.getChildAt(0) instanceof NineNineTopicOptimalView);

        tapSort(list, "价格");
        await(() -> items(list).size() == 10 && !"坚果礼盒".equals(items(list).get(0).getTitle()));
        for (int i = 1; i < items(list).size(); i++) {
            assertTrue(items(list).get(i - 1).getCouponFinalPrice() <= items(list).get(i).getCouponFinalPrice());
        }
        assertEquals(1, items(list).get(0).getPosition());

        // The end of the list asks for the next page: the last two, in the same order.
        list.scrollBy(0, 100000);
        await(() -> items(list).size() == 12);
        assertTrue(items(list).get(10).getCouponFinalPrice() >= items(list).get(9).getCouponFinalPrice());
        assertEquals(12, items(list).get(11).getPosition());
        // The flow number's arrow takes the list back to its top.
        View flowNum = ((View) list.getParent().getParent()).findViewById(R.id.layout_flow_num);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        flowNum.findViewById(R.id.ic_pull).performClick();
        await(() -> list.computeVerticalScrollOffset() == 0);

        // Price again: dearest first, from page one.
        tapSort(list, "价格");
        await(() -> items(list).size() == 10 && items(list).get(0).getCouponFinalPrice() >= items(list).get(9).getCouponFinalPrice()
                && items(list).get(0).getCouponFinalPrice() > items(list).get(9).getCouponFinalPrice());
    }

    @Test
    public void aLoggedInUsersRedPacketsHeadTheListOfTheirOwnPageOnly() throws Exception {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(RuntimeEnvironment.getApplication());
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, "token-1001");
        account.commitImmediate();
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            NineNineTopicMainActivity.start(home);
            NineNineTopicMainActivity page = Robolectric.buildActivity(NineNineTopicMainActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView list = list(page, "2011", NineNineTopicFragment.class);
            ViewGroup header = ((NineNineTopicAdapter) list.getAdapter()).getHeaderLayout();
            // Red packets, optimal goods, sort bar.
            await(() -> header.getChildCount() == 3 && header.getChildAt(0) instanceof TBVulnerabilityTicketCanUsedReturnRedLayout);
            assertTrue(header.getChildAt(1) instanceof NineNineTopicOptimalView);

            EventBus.getDefault().post(new RedpackEvent(1, "1998", new ArrayList<>()));
            assertEquals(3, header.getChildCount());
            EventBus.getDefault().post(new RedpackEvent(1, "20161", new ArrayList<>()));
            assertEquals(2, header.getChildCount());
        } finally {
            account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, null);
            account.commitImmediate();
        }
    }

    @Test
    public void aCategoryWithoutSortsIsShownAndClosedWithoutAsking() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = AbstractBaseTopicFragment.newInstance(new NineNineTopicFragment(), "零食", "2011", "[]");
        // Shown: the lazy fetch has no sort to ask with; closed: there is no presenter to end.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertEquals(0, server.requestCount());
    }
}
