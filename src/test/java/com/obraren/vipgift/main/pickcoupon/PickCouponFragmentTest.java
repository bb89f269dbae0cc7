package com.obraren.vipgift.main.pickcoupon;

import static com.obraren.vipgift.main.nineninetopic.NineNineTopicTest.await;
import static com.obraren.vipgift.main.nineninetopic.NineNineTopicTest.items;
import static com.obraren.vipgift.main.nineninetopic.NineNineTopicTest.list;
import static com.obraren.vipgift.main.nineninetopic.NineNineTopicTest.tapSort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.business.view.refreshlayout.SimpleEmptyView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.holder.guessulike.HomeGuessULikeFragment;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.legendary.LegendarySecondActivity;
import com.quavafen.charge.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The second-level topic page: subjectType 1 pick coupons (a home page entrance), 2 a topic's guess-you-like (a flow module), else the coupon page. */
@RunWith(RobolectricTestRunner.class)
public class PickCouponFragmentTest {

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

    private static LegendarySecondActivity open(String action) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.navigation(action, home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LegendarySecondActivity.class, intent).setup().get();
    }

    private static Fragment page(LegendarySecondActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
    }

    @Test
    public void pickCouponsShowTheirOwnTitleTabsAndAListThatSortsBothWaysInBothBars() throws Exception {
        LegendarySecondActivity activity = open("/main/legendary/LegendarySecondActivity?tabId=1997&title=领券中心&subjectType=1");
        Fragment page = page(activity);
        assertEquals(PickCouponFragment.class, page.getClass());
        assertEquals(View.GONE, activity.findViewById(R.id.title_bar).getVisibility());
        assertEquals("领券中心", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = page.getView().findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("美妆", pager.getAdapter().getPageTitle(1));

        RecyclerView list = list(activity, "1981", PickCouponListFragment.class);
        await(() -> items(list).size() == 5);
        assertEquals("连衣裙", items(list).get(0).getTitle());
        // Price: cheapest first, then (a second tap, the first answer never shown) dearest first.
        tapSort(list, "价格");
        tapSort(list, "价格");
        await(() -> "卫衣".equals(items(list).get(0).getTitle()));
        assertEquals(5, items(list).size());
        ViewGroup pageBar = (ViewGroup) list.getRootView().findViewById(R.id.page_sort_enums_view);
        assertEquals("价格 ↓", ((TextView) pageBar.getChildAt(2)).getText().toString());
        // 综合 is a one-way sort: choosing it again is not a new sort.
        tapSort(list, "综合");
        await(() -> "连衣裙".equals(items(list).get(0).getTitle()));
        Waits.until(() -> false);
        int asked = server.requestCount();
        tapSort(list, "综合");
        Waits.until(() -> false);
        assertEquals(asked, server.requestCount());
    }

    @Test
    public void theTopicPagesGuessYouLikeModuleOpensItsTopicListedToTheLastPage() throws Exception {
        // The topic page 专题精选 has the guess-you-like module in its flow; a tap opens its more action.
        LegendarySecondActivity topic = open("/main/legendary/LegendarySecondActivity?tabId=1998&title=专题精选");
        // Without a subject type the page is the home tab's coupon page, under the title bar.
        assertTrue(page(topic) instanceof LegendaryCouponFragment);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.title_bar).getVisibility());
        assertEquals("专题精选", ((SuperCommonActionbar) topic.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        RecyclerView flow = page(topic).getView().findViewById(R.id.legendary_rv);
        int[] module = {-1};
        await(() -> {
            for (int i = 0; flow.getAdapter() != null && i < flow.getAdapter().getItemCount(); i++) {
                module[0] = flow.getAdapter().getItemViewType(i) == 113 ? i : module[0];
            }
            return module[0] >= 0;
        });
        // the category topic module stands at its own showPosition, four products further on
        assertEquals(114, flow.getAdapter().getItemViewType(module[0] + 4));
        RecyclerView.ViewHolder holder = flow.getAdapter().createViewHolder(flow, 113);
        flow.getAdapter().bindViewHolder(holder, module[0]);
        holder.itemView.performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        while (opened != null && !LegendarySecondActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(topic).getNextStartedActivity();
        }
        LegendarySecondActivity activity = Robolectric.buildActivity(LegendarySecondActivity.class, opened).setup().get();
        Fragment page = page(activity);
        assertTrue(page instanceof HomeGuessULikeFragment);
        assertEquals(1105, page.getArguments().getInt("TOPIC_ID"));
        RecyclerView list = list(activity, "6601", PickCouponListFragment.class);
        await(() -> items(list).size() == 4);
        list.scrollBy(0, 100000);
        Waits.until(() -> false);
        assertEquals(4, items(list).size());
        // A category without products shows the empty view under its sort bar.
        ViewPager pager = page.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        RecyclerView empty = list(activity, "6602", PickCouponListFragment.class);
        await(() -> ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getEmptyLayout() != null);
        assertTrue(((BaseQuickAdapter<?, ?>) empty.getAdapter()).getEmptyLayout().getChildAt(0) instanceof SimpleEmptyView);
        assertEquals(0, items(empty).size());
    }

    @Test
    public void aPageTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        LegendarySecondActivity activity = open("/main/legendary/LegendarySecondActivity?tabId=1234&title=领券&subjectType=1");
        View error = page(activity).getView().findViewById(R.id.page_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
