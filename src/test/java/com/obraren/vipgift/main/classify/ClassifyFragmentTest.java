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
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.view.MainTabLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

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
    }

    @After
    public void tearDown() {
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

    private ClassifyFragment openClassifyTab() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 5);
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
        await(() -> page.mListAdapter != null && page.mListAdapter.getInfoListNum() == 10);
        assertEquals(6, page.mListAdapter.getIconDataList().size());
        RecyclerView list = page.mRecyclerView;
        layOut(classify.getView());
        list.scrollBy(0, 100000);
        await(() -> page.mListAdapter.getInfoListNum() == 12);
        assertTrue(page.mListAdapter.getItemCount() > 12);
    }
}
