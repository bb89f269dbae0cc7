package com.obraren.vipgift.main.categorytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.home.holder.categorytopic.HomeFlowInsertCategoryTopicModuleHolder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.red.RedpackEvent;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.PendingRequests;

/** The category topic ranking, opened from the home feed's category topic module, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTopicRankingActivityTest {

    private static final String CATEGORIES = "{\"categorys\":[{\"categoryId\":\"1\",\"categoryName\":\"精选好物\","
            + "\"rule\":[\"sales\",\"price\"]}],\"locations\":[3]}";

    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ARouter.init(app);
        com.quavafen.charge.Waits.routeFromThisApplication();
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

    private static RecyclerView list(CategoryTopicRankingActivity page) {
        return page.refreshRecyclerView.getRecyclerView();
    }

    private static List<ClassifyInfosBean> ranking(CategoryTopicRankingActivity page) {
        return ((CategoryTopicRankingAdapter) list(page).getAdapter()).getData();
    }

    /** The page as a server action opens it: its route with the category as JSON. */
    private CategoryTopicRankingActivity openAction(String categoryDto) throws Exception {
        NavigationUtils.navigation("vipgift://com.obraren.vipgift/main/CategoryTopicRankingActivity?categoryDto="
                + URLEncoder.encode(categoryDto, "UTF-8"), app);
        return openStarted();
    }

    private CategoryTopicRankingActivity openStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(CategoryTopicRankingActivity.class, intent).setup().get();
    }

    @Test
    public void theFeedsModuleOpensItsCategorysRankingPagedToItsEndThenTheFeaturedCategories() throws Exception {
        ShowPositionModuleBean module = CategoryTopicModuleBean.dealToCategoryTopicModuleBean(
                JSON.parseObject(CATEGORIES, CategoryTopicModuleBean.ShowPositionCategoryDto.class)).get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView feed = new RecyclerView(home);
        feed.setLayoutManager(new LinearLayoutManager(home));
        home.setContentView(feed);
        HomeFlowInsertCategoryTopicModuleHolder holder = HomeFlowInsertCategoryTopicModuleHolder.newHomeFlowInsertCategoryTopicModuleHolder(feed);
        holder.bindData(null, new ArrayList<>(), module);
        await(() -> holder.itemView.getLayoutParams().height > 0);
        holder.itemView.performClick();

        CategoryTopicRankingActivity page = openStarted();
        assertEquals("精选好物", page.tvTitle.getText().toString());
        await(() -> ranking(page).size() == 5);
        List<ClassifyInfosBean> first = ranking(page);
        for (int i = 0; i < first.size(); i++) {
            assertEquals(i + 1, first.get(i).getPosition());
            if (i > 0) {
                assertTrue(first.get(i - 1).getSellAmounts() >= first.get(i).getSellAmounts());
            }
        }
        CategoryTopicRankingAdapter adapter = (CategoryTopicRankingAdapter) list(page).getAdapter();
        assertEquals(0, adapter.getFooterLayoutCount());

        list(page).scrollBy(0, 100000);
        await(() -> ranking(page).size() == 9);
        assertEquals(9, ranking(page).get(8).getPosition());
        assertEquals(1, adapter.getFooterLayoutCount());
        CategoryTopicFeaturedListView featured = (CategoryTopicFeaturedListView) adapter.getFooterLayout().getChildAt(0);
        assertEquals(2, featured.rlFeaturedList.getAdapter().getItemCount());

        list(page).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list(page).layout(0, 0, 1080, 20000);
        featured.rlFeaturedList.findViewHolderForAdapterPosition(1).itemView.performClick();
        CategoryTopicRankingActivity next = openStarted();
        assertEquals("数码配件", next.tvTitle.getText().toString());
        await(() -> !ranking(next).isEmpty());
        List<ClassifyInfosBean> byPrice = ranking(next);
        for (int i = 1; i < byPrice.size(); i++) {
            assertTrue(byPrice.get(i - 1).getCouponFinalPrice() <= byPrice.get(i).getCouponFinalPrice());
        }
    }

    @Test
    public void withoutItsCategoryThePageLeavesAndAnUnknownCategoryShowsTheServersRefusal() throws Exception {
        ARouter.getInstance().build("/main/CategoryTopicRankingActivity").navigation();
        CategoryTopicRankingActivity page = openStarted();
        assertTrue(page.isFinishing());
        assertEquals("跳转错误", ShadowToast.getTextOfLatestToast());

        CategoryTopicRankingActivity unknown = openAction("{\"categoryId\":\"9\",\"categoryName\":\"没有\"}");
        assertEquals("没有", unknown.tvTitle.getText().toString());
        await(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ranking(unknown).isEmpty());
    }

    @Test
    public void theUsersRedPacketsShowAboveTheRankingUntilThePagesTabHasNoneLeft() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        CategoryTopicRankingActivity page = openAction("{\"categoryId\":\"2\",\"categoryName\":\"居家日用\"}");
        CategoryTopicRankingAdapter adapter = (CategoryTopicRankingAdapter) list(page).getAdapter();
        await(() -> adapter.getHeaderLayoutCount() == 1 && !ranking(page).isEmpty());

        EventBus.getDefault().post(new RedpackEvent(1, "2011", Collections.emptyList()));
        assertEquals(1, adapter.getHeaderLayoutCount());
        EventBus.getDefault().post(new RedpackEvent(1, page.redpackTabId, Collections.emptyList()));
        assertEquals(0, adapter.getHeaderLayoutCount());
    }
}
