package com.obraren.vipgift.main.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.red.RedpackDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.PendingRequests;

/** The shopping program's category tab (2010), opened from the main window's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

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

    private static void layOut(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 1600);
    }

    private ActivityController<MainActivity> openCategoryTab() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainTabLayout tabs = controller.get().findViewById(R.id.main_tablayout);
        await(() -> tabs.getChildCount() == 8);
        tabs.getChildAt(1).performClick();
        return controller;
    }

    private static CategoryFragment categoryPage(MainActivity main) {
        return (CategoryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get();
    }

    @Test
    public void categoriesComeFromTheServerAndTheTwoListsKeepInStep() throws Exception {
        View page = categoryPage(openCategoryTab().get()).getView();
        RecyclerView lv1 = page.findViewById(R.id.list_category_lv1);
        RecyclerView lv2 = page.findViewById(R.id.swipe_target);
        await(() -> lv1.getAdapter().getItemCount() == 8);
        assertEquals(8, lv2.getAdapter().getItemCount());
        assertEquals("夏季连衣裙", ((TextView) page.findViewById(R.id.tv_search_default)).getText().toString());

        // The first block: its level-1 name over a grid of its level-2 categories.
        layOut(lv2, 600);
        View block = lv2.getLayoutManager().findViewByPosition(0);
        assertEquals("女装", ((TextView) block.findViewById(R.id.tv_name_lv1)).getText().toString());
        assertEquals(6, ((GridView) block.findViewById(R.id.gridview)).getAdapter().getCount());

        // A tap on the left list selects that row and scrolls the right list to its block.
        layOut(lv1, 200);
        lv1.getLayoutManager().findViewByPosition(7).performClick();
        await(() -> ((LinearLayoutManager) lv2.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        layOut(lv1, 200);
        assertEquals(0xffff4d4d, ((TextView) lv1.getLayoutManager().findViewByPosition(7)
                .findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheCategories() throws Exception {
        CategoryFragment page = categoryPage(openCategoryTab().get());
        RecyclerView lv1 = page.getView().findViewById(R.id.list_category_lv1);
        await(() -> lv1.getAdapter().getItemCount() == 8);
        String url = server.url();
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1/");
        page.onRefresh();
        await(() -> page.mErrorView.getVisibility() == View.VISIBLE);

        System.setProperty(StandInServer.SETTING, url);
        page.mErrorView.findViewById(R.id.error_refresh).performClick();
        await(() -> page.mErrorView.getVisibility() == View.GONE);
    }

    @Test
    public void aSearchTapTakesTheHintAndTheNextHintShowsOnReturn() throws Exception {
        ActivityController<MainActivity> controller = openCategoryTab();
        CategoryFragment page = categoryPage(controller.get());
        TextView hint = page.getView().findViewById(R.id.tv_search_default);
        await(() -> "夏季连衣裙".contentEquals(hint.getText()));

        page.getView().findViewById(R.id.search_layout).performClick();
        controller.pause().resume();
        assertEquals("蓝牙耳机", hint.getText().toString());
    }

    @Test
    public void theUsersRedPacketsPopUpOnceOnTheCategoryPage() throws Exception {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(app);
        preference.putBoolean("main_autho_dialog_show", false);
        preference.commitImmediate();
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        MainActivity main = openCategoryTab().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof RedpackDialog);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) popUp.findViewById(R.id.rv_surprise_red)).getAdapter().getItemCount());
        popUp.dismiss();

        MainTabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(popUp, ShadowDialog.getLatestDialog());
    }
}
