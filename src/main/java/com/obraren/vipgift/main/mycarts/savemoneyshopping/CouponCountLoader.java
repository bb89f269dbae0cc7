package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugFlags;

/**
 * Loads a save-money cart list from the server ("quMall"): its coupon pages with the cart's
 * totals (37600), the topic module under them (37601) and that topic's product pages (37602).
 * Without a view it only fetches the totals ahead of the page (getCouponListCount), which the cart
 * shows until its lists come.
 */
public class CouponCountLoader extends BaseNetModel {

    static final int FUNID_COUPON_LIST = 37600;
    static final int FUNID_TOPIC = 37601;
    static final int FUNID_TOPIC_PRODUCTS = 37602;
    static final int PAGE_SIZE = 10;
    /** A list shown longer than this is loaded again when its page comes back. */
    static final long RELOAD_AFTER_MILLIS = 5 * 60 * 1000L;

    private static SaveMoneyShoppingCartTopView.TopViewData sLastTopData;

    private final SaveMoneyView view;
    private int tabId;
    private int pageType;
    private String pageName;
    private int topicId;
    private long loadedAt;

    public CouponCountLoader(Application application, SaveMoneyView view) {
        super(application);
        this.view = view;
    }

    /** The cart's totals as the last load gave them, or null before any. */
    public static SaveMoneyShoppingCartTopView.TopViewData getLastTopData() {
        return sLastTopData;
    }

    public void initId(int tabId, int pageType, String pageName) {
        this.tabId = tabId;
        this.pageType = pageType;
        this.pageName = pageName;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void getCouponListCount() {
        requestCoupons(1, response -> sLastTopData = topData(response));
    }

    public void getCouponList(final int page) {
        requestCoupons(page, response -> {
            loadedAt = System.currentTimeMillis();
            sLastTopData = topData(response);
            view.updateCouponListView(page, sLastTopData, coupons(response));
        });
    }

    /**
     * A list loaded long enough ago is loaded again from its first page.
     */
    public void checkReloadLoad() {
        if (view == null || loadedAt == 0 || System.currentTimeMillis() - loadedAt < RELOAD_AFTER_MILLIS) {
            return;
        }
        requestCoupons(1, response -> {
            loadedAt = System.currentTimeMillis();
            sLastTopData = topData(response);
            view.reloadCouponListView(sLastTopData, coupons(response));
        });
    }

    public void getTopicId() {
        JSONObject data = body();
        put(data, "tabId", tabId);
        send(FUNID_TOPIC, data, response -> {
            view.clearAdData();
            view.updateTopicIdModule(JSON.parseObject(response.toString(), HomeDataBean.class));
        }, error -> view.updateTopicIdModule(new HomeDataBean()));
    }

    public void getProductList(int page) {
        JSONObject data = body();
        put(data, "topicId", topicId);
        put(data, "pageNo", page);
        put(data, "pageSize", PAGE_SIZE);
        send(FUNID_TOPIC_PRODUCTS, data,
                response -> view.updateProductList(JSON.parseArray(String.valueOf(response.optJSONArray("productList")), ClassifyInfosBean.class)),
                error -> view.updateProductList(null));
    }

    public void cancelAllCall() {
        requestQueue.cancelAll(request -> true);
    }

    private void requestCoupons(int page, Response.Listener<JSONObject> listener) {
        JSONObject data = body();
        put(data, "pageType", pageType);
        put(data, "pageNo", page);
        put(data, "pageSize", PAGE_SIZE);
        send(FUNID_COUPON_LIST, data, listener, error -> {
            if (view != null) {
                view.updateCouponListView(page, null, null);
            }
        });
    }

    private static SaveMoneyShoppingCartTopView.TopViewData topData(JSONObject response) {
        JSONObject top = response.optJSONObject("topData");
        if (top == null) {
            return null;
        }
        return new SaveMoneyShoppingCartTopView.TopViewData(top.optString("couponTotalPrice"), top.optString("rebateTotalPrice"),
                top.optString("saveTotalPrice"), top.optInt("expireTotal"));
    }

    private static List<SaveMoneyProductInfo> coupons(JSONObject response) {
        List<SaveMoneyProductInfo> list = JSON.parseArray(String.valueOf(response.optJSONArray("couponList")), SaveMoneyProductInfo.class);
        return list == null ? new ArrayList<>() : list;
    }

    private JSONObject body() {
        try {
            return AccountTokenHelper.getPostDataWithPhead(context);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(int funId, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        boolean debug = DebugFlags.isDebug();
        try {
            Request<JSONObject> request = new JsonNetRequest(AccountTokenHelper.getUrl(funId, getServerName(), debug),
                    AccountTokenHelper.getParamJsonObject(data, debug), listener, errorListener);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
