package com.obraren.vipgift.main.buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.holder.ItemHolder;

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

/** The panic-buying page, opened at its route, with its slots and items from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PanicBuyingTest {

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

    private PanicBuyingViewActivity open(int tabId) throws InterruptedException {
        NavigationUtils.navigation("/main/buying/PanicBuyingActivity?tabId=" + tabId + "&title=限时抢购", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PanicBuyingViewActivity page = Robolectric.buildActivity(PanicBuyingViewActivity.class, intent).setup().get();
        await(() -> ((android.view.ViewGroup) page.mTabLayout.getChildAt(0)).getChildCount() == 3);
        return page;
    }

    private static LinkageFragment slot(PanicBuyingViewActivity page, int index) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LinkageFragment && ((LinkageFragment) fragment).getFragmentId() == index) {
                return (LinkageFragment) fragment;
            }
        }
        return null;
    }

    private static TextView button(RecyclerView list, int position) {
        ItemHolder holder = (ItemHolder) list.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.tv_btn);
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void slotsAreTabsAndTheRunningSlotSellsWithItsCountdown() throws Exception {
        PanicBuyingViewActivity page = open(1888);
        View first = ((android.view.ViewGroup) page.mTabLayout.getChildAt(0)).getChildAt(0);
        assertEquals("抢购中", text(first, R.id.desc_text));
        assertEquals("即将开始", text(((android.view.ViewGroup) page.mTabLayout.getChildAt(0)).getChildAt(1), R.id.desc_text));
        assertEquals("距本场结束", page.mCountDownDesc.getText().toString());

        LinkageFragment running = slot(page, 0);
        await(() -> running.mListAdapter.getItemCount() == 12);
        RecyclerView list = running.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("马上抢", button(list, 1).getText().toString());
        assertEquals("已抢光", button(list, 3).getText().toString());
        await(() -> page.mCountDownTv.getText().toString().matches("0[0-2]:\\d\\d:\\d\\d"));
    }

    @Test
    public void aLaterSlotsRemindMeIsStoredOnTheServerAndShownAsSet() throws Exception {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(app);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, "token-1001");
        account.commitImmediate();
        PanicBuyingViewActivity page = open(1888);
        ((android.view.ViewGroup) page.mTabLayout.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("距本场开始", page.mCountDownDesc.getText().toString());
        LinkageFragment later = slot(page, 1);
        await(() -> later.mListAdapter.getItemCount() == 12);
        RecyclerView list = later.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("提醒我", button(list, 2).getText().toString());

        button(list, 2).performClick();
        await(() -> PanicBuyingViewActivity.mRemindProductBeanList.size() == 1);
        list.layout(0, 0, 1080, 5000);
        assertEquals("取消提醒", button(list, 2).getText().toString());

        // A page opened afterwards gets the reminder back from the server.
        PanicBuyingViewActivity.mRemindProductBeanList.clear();
        open(1888);
        await(() -> PanicBuyingViewActivity.mRemindProductBeanList.size() == 1);
        assertEquals("9002", PanicBuyingViewActivity.mRemindProductBeanList.get(0).getProductId());
    }

    @Test
    public void aTopicTabShowsTwoFeaturedProductsAndPagesEachSlotsProductsToTheEnd() throws Exception {
        PanicBuyingViewActivity page = open(1889);
        assertEquals(View.VISIBLE, page.mTopLayout.getVisibility());
        assertEquals(View.GONE, page.mBannerView.getVisibility());
        assertEquals("充电宝 20000毫安", page.mTitleOne.getText().toString());

        LinkageFragment running = slot(page, 0);
        await(() -> running.mListAdapter.getItemCount() == 12);
        running.loadMore();
        await(() -> running.mListAdapter.getItemCount() == 14);
        running.loadMore();
        await(() -> running.mCurrentPage == -1);
        assertEquals(14, running.mListAdapter.getItemCount());
    }

    @Test
    public void aHolderThatShowedAnItemOffSaleShowsTheNextItemsProgressAndSales() throws Exception {
        PanicBuyingViewActivity page = open(1888);
        LinkageFragment running = slot(page, 0);
        await(() -> running.mListAdapter.getItemCount() == 12);
        LinkageListAdapter adapter = running.mListAdapter;
        // The first item can no longer be bought (negative progress): its row hides bar, sales and button.
        adapter.mDataList.get(0).setEndProgress("-1");
        RecyclerView.ViewHolder holder = adapter.createViewHolder(running.mRecyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.progress_bar).getVisibility());
        // The same row, recycled for an item on sale.
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_sell_amounts).getVisibility());
    }
}
