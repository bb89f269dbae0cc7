package com.obraren.vipgift.main.categoryRanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.classify.ClassifyPageFragment;
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.view.MainTabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The shopping program's rankings (CategoryRankingActivity), with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRankingActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1400);
    }

    private static CategoryRankingPageFragment page(CategoryRankingActivity activity, int index) {
        return (CategoryRankingPageFragment) ((ClassifyPageAdapter) activity.mViewPager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ClassifyPageFragment women(ClassifyFragment classify) {
        return (ClassifyPageFragment) classify.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyPageFragment && "女装".equals(f.getArguments().getString("pageTitle")))
                .findFirst().orElse(null);
    }

    @Test
    public void theClassifyPagesRankingMoreOpensThatCategorysRankingTopThreeThenTheList() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        ClassifyFragment classify = (ClassifyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyFragment).findFirst().get();
        ViewPager pages = classify.getView().findViewById(R.id.view_pager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1);
        await(() -> women(classify) != null && women(classify).getView() != null);
        RecyclerView womensList = women(classify).getView().findViewById(R.id.swipe_target);
        await(() -> ((ClassifyListAdapter) womensList.getAdapter()).getRankingModuleNum() == 1);
        layOut(classify.getView());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the main window opened on its own
        }
        // the ranking module under the header, its "more"
        womensList.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_more).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryRankingActivity.class.getName(), intent.getComponent().getClassName());
        CategoryRankingActivity activity = Robolectric.buildActivity(CategoryRankingActivity.class, intent).setup().get();
        assertEquals("女装排行榜", activity.mTitleBar.getTitleTextView().getText().toString());
        assertEquals(View.GONE, activity.mTabStripLayout.getVisibility());
        assertEquals(1, activity.mViewPager.getAdapter().getCount());
        CategoryRankingPageFragment total = page(activity, 0);
        await(() -> total.mListAdapter != null && total.mListAdapter.getInfoListCount() == 12);
        layOut(activity.getWindow().getDecorView());
        RecyclerView list = total.mRecycleView;
        // the category's best three on one row, most sold first, then one a row numbered from 4
        View top = list.getLayoutManager().findViewByPosition(0);
        assertEquals("简约牛仔裤 热卖款", text(top, R.id.tv_title_one));
        assertEquals("1.8万人已买", text(top, R.id.tv_sell_num_one));
        assertEquals("法式衬衫 新款", text(top, R.id.tv_title_two));
        assertEquals("简约半身裙 新款", text(top, R.id.tv_title_three));
        View fourth = list.getLayoutManager().findViewByPosition(1);
        assertEquals("4", text(fourth, R.id.tv_ranking_index));
        assertEquals("宽松T恤 新款", text(fourth, R.id.tv_title));

        // at the end the next page is empty: the list says so (no other ranking to go on to)
        scrollToEnd(activity, total);
        await(() -> total.mListAdapter.getLoadState() == 3);
        layOut(activity.getWindow().getDecorView());
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("已经到底啦～", text(footer, R.id.end_text));
        assertEquals(12, total.mListAdapter.getInfoListCount());
    }

    /**
     * A user's fling to the list's end once the page's refresh on showing (300 ms after it shows)
     * is over: the list settles there.
     */
    private static void scrollToEnd(CategoryRankingActivity activity, CategoryRankingPageFragment page) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> !page.mRefreshLayout.isRefreshing());
        RecyclerView list = page.mRecycleView;
        layOut(activity.getWindow().getDecorView());
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void withAllCategoriesEachHasARankingTheTotalPagesAndAPagesEndTurnsToTheNextRanking() throws Exception {
        NavigationUtils.navigation("/main/categoryRanking/categoryRankingActivity?title=排行榜&topicId=9000&showTotal=true", app);
        CategoryRankingActivity activity = Robolectric.buildActivity(CategoryRankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> activity.mViewPager.getAdapter().getCount() == 9);
        assertEquals(View.VISIBLE, activity.mTabStripLayout.getVisibility());
        assertEquals("女装", activity.mViewPager.getAdapter().getPageTitle(1).toString());

        // the total ranking: every category's products, thirty a page
        CategoryRankingPageFragment total = page(activity, 0);
        await(() -> total.mListAdapter != null && total.mListAdapter.getInfoListCount() == 30);
        scrollToEnd(activity, total);
        await(() -> total.mListAdapter.getInfoListCount() == 60);

        activity.mViewPager.setCurrentItem(1);
        CategoryRankingPageFragment women = page(activity, 1);
        await(() -> women.mListAdapter != null && women.mListAdapter.getInfoListCount() == 12);
        scrollToEnd(activity, women);
        await(() -> women.mListAdapter.getLoadState() == 3);
        layOut(activity.getWindow().getDecorView());
        RecyclerView list = women.mRecycleView;
        TextView next = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(R.id.footer_text);
        assertEquals("继续看男装", next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void aFailedCategoryListShowsTheErrorViewAndRetryBuildsTheRankings() throws Exception {
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        CategoryRankingActivity activity;
        try {
            NavigationUtils.navigation("/main/categoryRanking/categoryRankingActivity?title=排行榜&topicId=9000&showTotal=true", app);
            activity = Robolectric.buildActivity(CategoryRankingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            CategoryRankingActivity shown = activity;
            await(() -> shown.mErrorView.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(StandInServer.SETTING, url);
        }
        activity.mErrorView.findViewById(R.id.error_refresh).performClick();
        CategoryRankingActivity shown = activity;
        await(() -> shown.mViewPager.getAdapter().getCount() == 9);
    }

    @Test
    public void aRecommendationOrdersTheCategoryItsWayAndAnUnknownOneShowsTheErrorView() throws Exception {
        NavigationUtils.navigation("/main/categoryRanking/categoryRankingActivity?title=女装&topicId=100&classifyId=100&recommendId=cheap", app);
        CategoryRankingActivity activity = Robolectric.buildActivity(CategoryRankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CategoryRankingPageFragment cheap = page(activity, 0);
        await(() -> cheap.mListAdapter != null && cheap.mListAdapter.getInfoListCount() == 12);
        layOut(activity.getWindow().getDecorView());
        assertEquals("宽松牛仔裤 新款", text(cheap.mRecycleView.getLayoutManager().findViewByPosition(0), R.id.tv_title_one));

        NavigationUtils.navigation("/main/categoryRanking/categoryRankingActivity?title=女装&topicId=100&classifyId=100&recommendId=none", app);
        CategoryRankingActivity unknown = Robolectric.buildActivity(CategoryRankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CategoryRankingPageFragment none = page(unknown, 0);
        await(() -> none.mErrorView != null && none.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(0, none.mListAdapter.getInfoListCount());
    }

    @Test
    public void withFewerThanThreeProductsEachHasItsOwnNumberedRow() throws Exception {
        // 连衣裙 (a sub-category) has two products
        NavigationUtils.navigation("/main/categoryRanking/categoryRankingActivity?title=连衣裙&topicId=1000", app);
        CategoryRankingActivity activity = Robolectric.buildActivity(CategoryRankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CategoryRankingPageFragment page = page(activity, 0);
        await(() -> page.mListAdapter != null && page.mListAdapter.getInfoListCount() == 2);
        layOut(activity.getWindow().getDecorView());
        RecyclerView list = page.mRecycleView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_ranking_index));
        assertEquals("法式连衣裙 热卖款", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_title));
        assertEquals("2", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_ranking_index));
    }
}
