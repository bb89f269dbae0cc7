package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifyListData;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.web.CommonWebViewActivity;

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

/** The shopping program's classify tab (tab type 4, the home tab 1999), with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // the config singletons keep the application (and its preferences) of the test that made them
        com.obraren.vipgift.FreshSingletons.reset(com.obraren.vipgift.business.utils.AppConfigManager.class, unnamed.ApkUpdater.class);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1400);
    }

    private static ClassifyInfosBean product(ClassifyPageFragment page, int index) {
        return ClassifyListData.product(page.mListAdapter, index);
    }

    private ClassifyFragment openClassifyTab() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        return (ClassifyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyFragment).findFirst().get();
    }

    @Test
    public void categoriesBecomePagesAndTheFirstPageShowsItsProductsAndPages() throws Exception {
        ClassifyFragment classify = openClassifyTab();
        await(() -> classify.mFragmentList != null);
        // The first tab is the home tab's legendary page (今日推荐), then one page per category.
        assertEquals(9, classify.mPagerAdapter.getCount());
        ViewGroup strip = (ViewGroup) classify.mTabStrip.getChildAt(0);
        assertEquals("女装", ((TextView) strip.getChildAt(1)).getText().toString());

        classify.mViewPager.setCurrentItem(1);
        ClassifyPageFragment page = (ClassifyPageFragment) classify.mFragmentList.get(1);
        // The icons and the products come in separate answers, in either order.
        await(() -> page.mListAdapter != null && page.mListAdapter.getInfoListNum() == 10
                && page.mListAdapter.getIconDataList().size() == 6);
        RecyclerView list = page.mRecyclerView;
        layOut(classify.getView());
        list.scrollBy(0, 100000);
        await(() -> page.mListAdapter.getInfoListNum() == 12);
        assertTrue(page.mListAdapter.getItemCount() > 12);

        // A tap in the all-categories grid turns to that category's page.
        classify.mAllClassifyLayerIcon.performClick();
        RecyclerView grid = classify.getView().findViewById(R.id.all_classify_grid_recycler_view);
        layOut(classify.getView());
        grid.getLayoutManager().findViewByPosition(3).performClick();
        await(() -> classify.mViewPager.getCurrentItem() == 3);
        assertEquals(View.INVISIBLE, classify.mAllClassifyLayout.getVisibility());
    }

    @Test
    public void theSortTabsAskTheServerForThatOrderAndASecondTapTurnsItRound() throws Exception {
        ClassifyFragment classify = openClassifyTab();
        await(() -> classify.mFragmentList != null);
        classify.mViewPager.setCurrentItem(1);
        ClassifyPageFragment page = (ClassifyPageFragment) classify.mFragmentList.get(1);
        await(() -> page.mListAdapter != null && page.mListAdapter.getInfoListNum() == 10);

        page.mTmpTabLayout.getChildAt(2).performClick();
        await(() -> product(page, 0).getCouponFinalPrice() <= product(page, 9).getCouponFinalPrice());
        double cheapest = product(page, 0).getCouponFinalPrice();
        page.mTmpTabLayout.getChildAt(2).performClick();
        await(() -> product(page, 0).getCouponFinalPrice() > cheapest);
        assertTrue(product(page, 0).getCouponFinalPrice() >= product(page, 9).getCouponFinalPrice());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryBuildsThePages() throws Exception {
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        ClassifyFragment classify;
        MultipleLevelCategoryActivity activity;
        try {
            NavigationUtils.navigation("/main/classify/MultipleLevelCategoryActivity?categoryId=101&title=男装", app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            activity = Robolectric.buildActivity(MultipleLevelCategoryActivity.class, intent).setup().get();
            classify = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
            ClassifyFragment shown = classify;
            await(() -> shown.mErrorView.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(StandInServer.SETTING, url);
        }
        classify.mErrorView.findViewById(R.id.error_refresh).performClick();
        ClassifyFragment shown = classify;
        await(() -> shown.mFragmentList != null);
        // A level-1 category's page turns its sub-categories into tabs.
        assertEquals(6, classify.mPagerAdapter.getCount());
        assertEquals("T恤", classify.mPagerAdapter.getPageTitle(0).toString());
        assertEquals(View.GONE, classify.mErrorView.getVisibility());
        // the action bar takes its own height, the pages the rest
        assertTrue(activity.findViewById(R.id.root_layout).getHeight() > 0);
    }

    @Test
    public void aHeaderIconOpensThatSubCategorysSortPages() throws Exception {
        NavigationUtils.navigation("/main/classify/ClassifyPageActivity?classifyId=103&title=食品", app);
        ClassifyPageActivity activity = Robolectric.buildActivity(ClassifyPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ClassifyPageFragment page = (ClassifyPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
        await(() -> page.mListAdapter != null && page.mListAdapter.getIconDataList().size() == 6);
        page.mRecyclerView.scrollToPosition(0); // the header row, now that the page has its height
        layOut(page.getView());
        View icon = ((ViewGroup) ((ViewGroup) page.mRecyclerView.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.expand_icon_list_view)).getChildAt(0)).getChildAt(1);
        icon.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassifySecondActivity.class.getName(), next.getComponent().getClassName());
        ClassifySecondActivity second = Robolectric.buildActivity(ClassifySecondActivity.class, next).setup().get();
        await(() -> second.mPageAdapter.getCount() == 4);
        assertEquals("坚果", ((TextView) second.findViewById(R.id.title_bar_tv)).getText().toString());
        ClassifySecondPageFragment sales = (ClassifySecondPageFragment) second.mPageAdapter.getItem(0);
        await(() -> sales.mListAdapter != null && sales.mListAdapter.getInfoListNum() == 2);
    }

    @Test
    public void theSecondFloorsIconOpensTheConfiguredPage() throws Exception {
        ClassifyFragment classify = openClassifyTab();
        await(() -> classify.mIvTwoLevelDropDown.getVisibility() == View.VISIBLE);
        assertTrue(classify.twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the main window opened on its own
        }

        classify.mIvTwoLevelDropDown.performClick();
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The config hides the icon once it is tapped.
        assertEquals(View.GONE, classify.mIvTwoLevelDropDown.getVisibility());
    }
}
