package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.CommonMallJumpActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.search.adapter.SearchResultListAdapter;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The search page opened at its route: words, history on the device, results from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private SearchActivity open(String route) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static SearchResultFragment allPage(SearchActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                return (SearchResultFragment) fragment;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the key layout's icon is decoded as a bitmap
    public void typingShowsRelatedWordsAndSearchingListsTheMatchingProductsAndKeepsTheWord() throws Exception {
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(app);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, "token-1001");
        account.commitImmediate();
        SearchActivity page = open("/search/SearchActivity");
        assertTrue(waitFor(() -> page.findViewById(R.id.layout_hot).getVisibility() == View.VISIBLE));

        EditText edit = page.findViewById(R.id.edittext_search);
        edit.setText("运动鞋");
        ListView related = page.findViewById(R.id.layout_relevance);
        assertTrue(waitFor(() -> related.getVisibility() == View.VISIBLE && related.getAdapter().getCount() == 3));

        page.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_result).getVisibility());
        assertTrue(waitFor(() -> allPage(page) != null && allPage(page).mAdapter != null && allPage(page).mAdapter.getSingleRowNum() == 1));
        assertTrue(PreferenceHelper.getDefaultSharedPreference(app).getString("search_history", "").contains("运动鞋"));

        // a result opens its product page, which loads it
        shadowOf(Looper.getMainLooper()).idle();
        withText(page.getWindow().getDecorView(), "男士运动鞋透气跑步鞋").performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        assertTrue(waitFor(() -> withText(detail.getWindow().getDecorView(), "男士运动鞋透气跑步鞋") != null));
        // without the coupon the price before it, with it the price after it less the rebate
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.tv_product_no_coupon_buy_btn)).getText().toString().contains("199.00"));
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.tv_product_buy_btn_coupon)).getText().toString().contains("137.08"));

        // buying it: Taobao's authorisation, then the mall jump (a Taobao product, shopType 0) hands
        // the coupon's page to Taobao instead of closing as a JD item would
        detail.findViewById(R.id.tv_product_buy_btn_coupon).performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        assertTrue(TaobaoAuthHelper.isTaobaoAutho());
        CommonMallJumpActivity jump = Robolectric.buildActivity(CommonMallJumpActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> "https://uland.taobao.com/coupon/5002".equals(shadowOf((android.webkit.WebView) jump.findViewById(R.id.mall_webview)).getLastLoadedUrl())));
        assertTrue(!jump.isFinishing());

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tip_history).getVisibility());
        page.findViewById(R.id.btn_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.tip_history).getVisibility());
        assertEquals("[]", PreferenceHelper.getDefaultSharedPreference(app).getString("search_history", ""));
    }

    @Test
    public void aKeywordWithoutProductsShowsTheEmptyViewAndBestSellers() throws Exception {
        SearchActivity page = open("/search/SearchActivity?keyWord=%E6%97%A0%E6%AD%A4%E5%95%86%E5%93%81");
        assertTrue(waitFor(() -> allPage(page) != null && allPage(page).mAdapter != null && allPage(page).mAdapter.isShowEmptyView()));
        assertEquals(4, allPage(page).mAdapter.getRecommendList().size());
    }

    @Test
    public void thePriceRangeFilterNarrowsTheResults() throws Exception {
        SearchActivity page = open("/search/SearchActivity?keyWord=%E8%BF%90%E5%8A%A8%E9%9E%8B&searchEntrance="
                + "%E8%87%AA%E5%8A%A8%E6%90%9C%E7%B4%A2%E5%BC%B9%E7%AA%97-%E6%9B%B4%E5%A4%9A%E4%BC%98%E6%83%A0");
        assertTrue(waitFor(() -> allPage(page) != null && allPage(page).mAdapter != null && allPage(page).mAdapter.getSingleRowNum() == 2));
        SearchResultFragment results = allPage(page);
        ((EditText) page.findViewById(R.id.edit_bottom_price)).setText("100");
        ((EditText) page.findViewById(R.id.edit_top_price)).setText("130");
        page.findViewById(R.id.yes_btn).performClick();
        assertTrue(waitFor(() -> results.mAdapter.getSingleRowNum() == 1));
        assertEquals(100, results.mStartPrice);
        assertEquals(130, results.mEndPrice);
    }

    @Test
    public void aShortResultListWithAKeywordRowBindsEveryProductThenTheRecommendations() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data/shopping-search.json")), StandardCharsets.UTF_8);
        List<ProductInfo> products = JSON.parseObject(data).getJSONArray("products").toJavaList(ProductInfo.class);
        RecyclerView parent = new RecyclerView(app);
        LinearLayoutManager manager = new LinearLayoutManager(app);
        parent.setLayoutManager(manager);
        SearchResultListAdapter adapter = new SearchResultListAdapter(manager, "1", "搜索");
        RecommendKeyBean key = new RecommendKeyBean();
        key.setInsertPosition(4);
        key.setKeywords(Arrays.asList("连衣裙", "运动鞋", "保温杯"));
        adapter.setRecommendKeyList(new ArrayList<>(Collections.singletonList(key)));
        adapter.setRecommendList(new ArrayList<>(products.subList(5, 9)));
        adapter.setData(new ArrayList<>(products.subList(0, 5)), "1", "鞋");

        // five products, the keyword row after the fourth, the tips row, four recommendations, the footer
        assertEquals(12, adapter.getItemCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()) && view.isShown()) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
