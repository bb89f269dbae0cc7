package com.obraren.vipgift.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.data.MainTabBean;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.main.view.MainTabView;
import com.obraren.vipgift.main.main.view.SplashScreen;
import com.obraren.vipgift.main.main.view.ZeroBuyPrivilegeDialog;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PendingRequests;

/** The main window's splash and tab bar, inflated from the window's own layout. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowViewsTest {

    private Activity startWindowLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.main_activity_main);
        return activity;
    }

    /** Its requests go to the product's own host and fail there; they end with the test. */
    @After
    public void finishRequests() throws Exception {
        PendingRequests.finish();
    }

    @Test
    public void theSplashShowsItsAdThenEndsAfterTenSecondsAndTellsTheWindow() {
        Activity activity = startWindowLayout();
        SplashScreen splash = activity.findViewById(R.id.layout_startup);
        long start = SystemClock.uptimeMillis();
        long[] toldAt = new long[1];
        splash.setCallback(() -> toldAt[0] = SystemClock.uptimeMillis());
        android.view.ViewGroup ad = activity.findViewById(R.id.sdk_container);
        StringBuilder shown = new StringBuilder();
        ad.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.append(((TextView) child).getText());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.iv_default_pic).getVisibility());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("广告", shown.toString());
        // Robolectric's frames move the clock while the countdown ring animates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(toldAt[0] - start >= 10000);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void skipEndsTheSplashAtOnce() {
        Activity activity = startWindowLayout();
        SplashScreen splash = activity.findViewById(R.id.layout_startup);
        boolean[] told = new boolean[1];
        splash.setCallback(() -> told[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.splash_count_time).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(told[0]);
    }

    private static MainTabBean tab(int id, String name, boolean selected, int redPointShow) {
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setTabName(name);
        bean.setTabDefaultSelected(selected);
        bean.setRedPointShow(redPointShow);
        return bean;
    }

    @Test
    public void tabBarShowsTheServersTabsAndARedPointOnlyUntilTheTabIsOpenedThatDay() {
        Activity activity = startWindowLayout();
        MainTabLayout tabLayout = activity.findViewById(R.id.main_tablayout);
        MainTabBean mine = tab(1002, "我的", false, 1);
        tabLayout.updateTabLayoutFromNet(Arrays.asList(tab(1999, "首页", true, 0), tab(2010, "分类", false, 0), mine));

        assertEquals(3, tabLayout.getChildCount());
        assertEquals("分类", ((TextView) tabLayout.getChildAt(1).findViewById(R.id.tab_name)).getText().toString());
        View redPoint = tabLayout.getChildAt(2).findViewById(R.id.tab_redpoint);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        assertEquals(View.INVISIBLE, tabLayout.getChildAt(0).findViewById(R.id.tab_redpoint).getVisibility());

        tabLayout.onSelected(2);
        assertEquals(View.INVISIBLE, redPoint.getVisibility());
        MainTabBean again = tab(1002, "我的", false, 1);
        tabLayout.updateTabLayoutFromNet(Arrays.asList(tab(1999, "首页", true, 0), tab(2010, "分类", false, 0), again));
        assertFalse(again.isShowRedPoint());
        assertEquals(again, ((MainTabView) tabLayout.getChildAt(2)).getTabBean());
    }

    @Test
    public void zeroBuyBackInterceptLeavesThePageOnLaterAndStaysOnUseNow() {
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        ZeroBuyPrivilegeDialog dialog = new ZeroBuyPrivilegeDialog(later);
        dialog.show();
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(later.isFinishing());

        Activity useNow = Robolectric.buildActivity(Activity.class).setup().get();
        ZeroBuyPrivilegeDialog stay = new ZeroBuyPrivilegeDialog(useNow);
        stay.show();
        stay.findViewById(R.id.btn_use).performClick();
        assertFalse(useNow.isFinishing());
    }
}
