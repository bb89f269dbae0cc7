package com.obraren.vipgift.main.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.holder.HomeActivityRedpacketHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsOneHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeGridTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeIconOnePageHolder;
import com.obraren.vipgift.main.home.holder.HomeMarqueeHolder;
import com.obraren.vipgift.main.home.holder.homelimitedtimespike.HomeLimitedTimeSpikeHolder;
import com.obraren.vipgift.main.legendary.bean.LegendaryClassityFlowDataBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;
import com.obraren.vipgift.main.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import unnamed.AppInfoLoader;

/** The home feed from the stand-in server: its modules by their holders, the flow page by page, a tap opening an item. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private StandInServer server;
    private AppInfoLoader loader;
    private Activity activity;
    private RecyclerView list;
    private HomeRecycleAdapter adapter;
    private final LegendaryClassityFlowDataBean flow = new LegendaryClassityFlowDataBean();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        loader = new AppInfoLoader(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeRecycleAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject await(java.util.function.Consumer<com.android.volley.Response.Listener<JSONObject>> request) throws Exception {
        JSONObject[] answer = new JSONObject[1];
        request.accept(response -> answer[0] = response);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer[0]);
        return answer[0];
    }

    /** one flow page as the host adds it; answers whether it was the last */
    private boolean loadFlowPage(int page) throws Exception {
        JSONObject answer = await(l -> loader.getHomeFlow(1999, page, 1, l, null));
        flow.getInfosBeanList().addAll(JSON.parseArray(answer.getJSONArray("productList").toString(), ClassifyInfosBean.class));
        adapter.setClassifyData(flow, true);
        boolean last = answer.getBoolean("isLastPage");
        adapter.setLoadState(last ? HomeRecycleAdapter.LOAD_STATE_NO_MORE : HomeRecycleAdapter.LOAD_STATE_NORMAL);
        return last;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void theFeedShowsEachModuleByItsHolderAndTheFlowLoadsPageByPageToItsEnd() throws Exception {
        HomeDataBean home = JSON.parseObject(await(l -> loader.getHomeData(1999, l, null)).toString(), HomeDataBean.class);
        adapter.setTabId(1999);
        adapter.setPageTitle("首页");
        adapter.setData(home);
        List<TopicInfoBean> tags = JSON.parseArray("[{\"id\":1,\"title\":\"精选\"}]", TopicInfoBean.class);
        adapter.setClassifyTagList(tags, true);
        assertEquals(7, adapter.getModuleNum());

        assertTrue(!loadFlowPage(1));
        // the product page comes with the detail issue: the first product opens a page that is here
        flow.getInfosBeanList().get(0).setAction("vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=2010");
        int firstPageRows = adapter.getItemCount();
        assertTrue(!loadFlowPage(2));
        assertEquals(firstPageRows + 10, adapter.getItemCount());
        assertTrue(loadFlowPage(3));
        assertEquals(25, adapter.getTotalClassifyNum());
        layout();

        Class<?>[] holders = {HomeBannerLargeHolder.class, HomeIconOnePageHolder.class, HomeMarqueeHolder.class,
                HomeGridTwoHolder.class, HomeGoodsGridLargeHolder.class, HomeLimitedTimeSpikeHolder.class,
                HomeActivityRedpacketHolder.class};
        for (int i = 0; i < holders.length; i++) {
            assertEquals(holders[i], list.findViewHolderForAdapterPosition(i).getClass());
        }
        RecyclerView.ViewHolder firstProduct = list.findViewHolderForAdapterPosition(adapter.getModuleNum() + 1);
        assertEquals(HomeFlowGoodsOneHolder.class, firstProduct.getClass());
        assertEquals("保温杯", ((TextView) firstProduct.itemView.findViewById(R.id.tv_title)).getText().toString());

        firstProduct.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2010", String.valueOf(opened.getExtras().get("tabValue")));
    }
}
