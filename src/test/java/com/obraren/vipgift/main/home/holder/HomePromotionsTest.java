package com.obraren.vipgift.main.home.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ADModuleBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.homeinsertadholder.HomeInsertADHolder;
import com.obraren.vipgift.main.home.holder.homelimitedtimespike.HomeLimitedTimeSpikeHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.StandInServer;
import unnamed.PendingRequests;
import unnamed.PushRemindNetModel;

/** Home promotions: the flash sale's countdown turns its state, the newcomer spike loads, reminders are set once, an ad slot opens for its ad. */
@RunWith(RobolectricTestRunner.class)
public class HomePromotionsTest {

    private StandInServer server;
    private Activity activity;
    private RecyclerView parent;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theFlashSaleCountsDownToItsEndAndThenShowsEnded() throws Exception {
        // Server time comes from an earlier answer's Date header (whole seconds); count from now.
        ServiceTimeHelper.getInstance().setServiceTime(System.currentTimeMillis());
        long now = System.currentTimeMillis();
        HomeModuleBean module = JSON.parseObject("{\"moduleId\":9,\"type\":32,\"title\":\"限时抢\",\"productInfoList\":[]}", HomeModuleBean.class);
        module.setFlashSaleStartTime(DateUtils.timeToStr(now - 60000));
        module.setFlashSaleEndTime(DateUtils.timeToStr(now + 3000));
        HomeScareBuyingV2Holder holder = new HomeScareBuyingV2Holder(
                LayoutInflater.from(activity).inflate(R.layout.home_holder_scare_buying_v2, null));
        holder.bindData(module);
        assertEquals(View.VISIBLE, holder.mCountDownView.getVisibility());
        assertEquals(View.INVISIBLE, holder.mCountDownTip.getVisibility());

        Thread.sleep(3200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, holder.mCountDownView.getVisibility());
        assertEquals("已结束", holder.mCountDownTip.getText().toString());
    }

    @Test
    public void theNewcomerCashBackSpikeShowsItsProductsFromTheServer() throws Exception {
        HomeLimitedTimeSpikeHolder holder = HomeLimitedTimeSpikeHolder.newHomeNewcomerSpikeCashBackHolder(parent);
        holder.bindData(JSON.parseObject("{\"moduleId\":61,\"type\":61,\"title\":\"新人秒杀\"}", HomeModuleBean.class));
        holder.refreshData();
        RecyclerView products = holder.itemView.findViewById(R.id.rl_prod_content);
        for (int i = 0; i < 300 && products.getAdapter() == null; i++) {
            settle(1);
        }
        assertNotNull(products.getAdapter());
        assertEquals(2, products.getAdapter().getItemCount());
        assertTrue(holder.itemView.getLayoutParams().height > 0);
        // each product's original price as the server gives it
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1000);
        assertEquals("¥64.9", ((android.widget.TextView) products.getChildAt(0).findViewById(R.id.tv_price_origin)).getText().toString());
    }

    @Test
    public void aPanicBuyingReminderIsSetOncePerProductAndTimeAndOnlyWhenLoggedIn() throws Exception {
        PushRemindNetModel model = new PushRemindNetModel(RuntimeEnvironment.getApplication());
        JSONObject[] answer = new JSONObject[1];
        Object[] failed = new Object[1];
        model.addPushRemind("保温杯", "h1", "2026-12-15 10:00:00", "/a", r -> answer[0] = r, e -> failed[0] = e);
        for (int i = 0; i < 300 && answer[0] == null && failed[0] == null; i++) {
            settle(1);
        }
        assertNotNull(failed[0]);

        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(RuntimeEnvironment.getApplication());
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, "token-1001");
        account.commitImmediate();
        for (boolean expected : new boolean[]{true, false}) {
            answer[0] = null;
            model.addPushRemind("保温杯", "h1", "2026-12-15 10:00:00", "/a", r -> answer[0] = r, e -> failed[0] = e);
            for (int i = 0; i < 300 && answer[0] == null; i++) {
                settle(1);
            }
            assertEquals(expected, answer[0].getBoolean("firstRemind"));
        }
    }

    @Test
    public void anAdSlotOpensAndShowsTheLoadedAd() throws Exception {
        HomeInsertADHolder holder = HomeInsertADHolder.newHomeInsertADHolder(parent);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300));
        ADModuleBean ad = new ADModuleBean();
        ad.adPosition = "865";
        // a slot loads at most once a minute of uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        holder.bindData(ad);
        settle(50);
        assertEquals(RecyclerView.LayoutParams.WRAP_CONTENT, holder.itemView.getLayoutParams().height);
        android.view.ViewGroup container = holder.itemView.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("广告", ((android.widget.TextView) container.getChildAt(0)).getText().toString());
    }
}
