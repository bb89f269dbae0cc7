package com.obraren.vipgift.main.saleRanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.saleRanking.adapter.LeaderPageAdapter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The real-time save-money leaderboard, opened from the home page's icon or its route (a server action), with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private StandInServer server;
    private Application app;
    private ActivityController<RealTimeSaveMoneyLeaderboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        // closing the page stops its request queues and its pages' presenters
        controller.pause().stop().destroy();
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

    /** Lets the layer's fade run to its end (view animations advance when the window is drawn). */
    private static void settle(RealTimeSaveMoneyLeaderboardActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        decor.draw(new Canvas(Bitmap.createBitmap(720, 1400, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shopping program's main window; its first page (今日推荐) has the leaderboard's icon. */
    private RealTimeSaveMoneyLeaderboardActivity openFromTheHomePage() throws InterruptedException {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = main.getWindow().getDecorView();
        await(() -> {
            layOut(decor);
            return withText(decor, "省钱榜") != null;
        });
        View icon = withText(decor, "省钱榜");
        while (!icon.isClickable()) {
            icon = (View) icon.getParent();
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the main window opened on its own
        }
        icon.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RealTimeSaveMoneyLeaderboardActivity.class, intent).setup();
        return controller.get();
    }

    private RealTimeSaveMoneyLeaderboardActivity open() {
        NavigationUtils.navigation("/main/saleRanking/LeaderboardActivity?title=实时省钱榜&topicId=5&pathId=M9", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RealTimeSaveMoneyLeaderboardActivity.class, intent).setup();
        return controller.get();
    }

    private static LeaderboardPageFragment page(RealTimeSaveMoneyLeaderboardActivity activity, int position) {
        return ((LeaderPageAdapter) activity.mViewPager.getAdapter()).getDataList().get(position);
    }

    private static View row(LeaderboardPageFragment page, int position) {
        RecyclerView.ViewHolder holder = page.mRecycleView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void theHomePagesIconOpensOnePagePerCategoryRankedByTheServerAndTheFirstPagePagesOn() throws Exception {
        RealTimeSaveMoneyLeaderboardActivity activity = openFromTheHomePage();
        await(() -> activity.mViewPager.getAdapter() != null);
        assertEquals("实时省钱榜", activity.mTitleBar.getTitleTextView().getText().toString());
        ViewGroup tabs = (ViewGroup) activity.mTabStrip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("食品", ((TextView) tabs.getChildAt(2)).getText().toString());

        // The first page shows the 30 best sellers of all categories that came with the tags.
        LeaderboardPageFragment all = page(activity, 0);
        assertEquals(30, all.mListAdapter.getInfoListCount());
        layOut(activity.getWindow().getDecorView());
        View first = row(all, 0);
        assertEquals("水果礼盒 5斤装", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The top three wear a medal, the rest of the top ten their number.
        GifImageView medal = first.findViewById(R.id.iv_medal);
        assertEquals(View.VISIBLE, medal.getVisibility());
        assertTrue(medal.getDrawable() instanceof GifDrawable);
        View fourth = row(all, 3);
        assertEquals(View.INVISIBLE, fourth.findViewById(R.id.iv_medal).getVisibility());
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_medal)).getText().toString());

        // A tap opens the product with this list's path.
        first.performClick();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());

        // At the list's end the next page is asked for (page 2, the last 6), then nothing more.
        all.mRecycleView.scrollBy(0, 100000);
        await(() -> all.mListAdapter.getInfoListCount() == 36);
        layOut(activity.getWindow().getDecorView());
        all.mRecycleView.scrollBy(0, 100000);
        await(() -> !all.mListAdapter.isLoading());
        assertEquals(36, all.mListAdapter.getInfoListCount());
        assertEquals(3, all.mCurrentPage);
    }

    @Test
    public void theAllCategoriesPanelTurnsToTheChosenCategorysPage() throws Exception {
        RealTimeSaveMoneyLeaderboardActivity activity = open();
        await(() -> activity.mViewPager.getAdapter() != null);
        activity.mShowAllClassifyLayout.performClick();
        assertEquals(View.VISIBLE, activity.mArticleTagLayer.getVisibility());
        settle(activity);

        // Tap the last tag (食品): the first tag found from the right end of the first row.
        View tags = activity.findViewById(R.id.view_article_tag);
        float y = tags.getHeight() / 2f;
        for (int x = tags.getWidth() - 1; x >= 0 && activity.mViewPager.getCurrentItem() == 0; x -= 4) {
            long now = SystemClock.uptimeMillis();
            tags.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            tags.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        assertEquals(2, activity.mViewPager.getCurrentItem());
        settle(activity);
        assertEquals(View.GONE, activity.mArticleTagLayer.getVisibility());

        // That page asks for its own category's ranking.
        LeaderboardPageFragment food = page(activity, 2);
        await(() -> food.mListAdapter != null && food.mListAdapter.getInfoListCount() == 17);

        // The panel opens again after it was closed.
        activity.mShowAllClassifyLayout.performClick();
        assertEquals(View.VISIBLE, activity.mArticleTagLayer.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryBuildsThePages() throws Exception {
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        RealTimeSaveMoneyLeaderboardActivity activity;
        try {
            activity = open();
            RealTimeSaveMoneyLeaderboardActivity shown = activity;
            await(() -> shown.mErrorView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.mLoadingLayout.getVisibility());
        } finally {
            System.setProperty(StandInServer.SETTING, url);
        }
        activity.mErrorView.findViewById(R.id.error_refresh).performClick();
        RealTimeSaveMoneyLeaderboardActivity shown = activity;
        await(() -> shown.mViewPager.getAdapter() != null);
        assertEquals(View.GONE, activity.mErrorView.getVisibility());
        assertEquals(3, activity.mViewPager.getAdapter().getCount());
    }

    @Test
    public void aCategoryPageThatFailsShowsItsErrorViewAndAPullRefreshStartsItsListAgain() throws Exception {
        RealTimeSaveMoneyLeaderboardActivity activity = open();
        await(() -> activity.mViewPager.getAdapter() != null);
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        LeaderboardPageFragment daily;
        try {
            // pages 0 and 1 were made with the tags; page 2 is made (and asks) when page 1 is shown
            activity.mViewPager.setCurrentItem(1);
            daily = page(activity, 2);
            LeaderboardPageFragment shown = daily;
            await(() -> shown.mErrorView != null && shown.mErrorView.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(StandInServer.SETTING, url);
        }
        daily.mErrorView.findViewById(R.id.error_refresh).performClick();
        LeaderboardPageFragment shown = daily;
        await(() -> shown.mListAdapter.getInfoListCount() == 17);
        assertEquals(View.GONE, daily.mErrorView.getVisibility());

        // A pull refresh replaces the list with its first page again; offline it only closes the header.
        daily.mRefreshLayout.setRefreshing(true);
        await(() -> !shown.mRefreshLayout.isRefreshing());
        assertEquals(17, daily.mListAdapter.getInfoListCount());
        assertEquals(2, daily.mCurrentPage);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        daily.mRefreshLayout.setRefreshing(true);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(!daily.mRefreshLayout.isRefreshing());
        assertEquals(2, daily.mCurrentPage);
    }
}
