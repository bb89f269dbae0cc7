package com.obraren.vipgift.main.collectCenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * Loads the collect tab from the server ("quMall"): the signed-in user's collected products, a
 * page at a time (37420), the topic module under them (37421) and that topic's product pages
 * (37422).
 */
public class CollectCenterPresenter extends BaseNetModel {

    static final int FUNID_COLLECT_LIST = 37420;
    static final int FUNID_TOPIC = 37421;
    static final int FUNID_TOPIC_PRODUCTS = 37422;
    static final int PAGE_SIZE = 10;

    private final CollectCenterView view;
    private int tabId;
    private int topicId;

    public CollectCenterPresenter(Context context, CollectCenterView view) {
        super(context);
        this.view = view;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * A first page that fails shows the error view; a later one ends the list.
     */
    public void getCollectList(final int page) {
        JSONObject data = body();
        put(data, "pageNo", page);
        put(data, "pageSize", PAGE_SIZE);
        send(FUNID_COLLECT_LIST, data,
                response -> view.updateCollectListView(JSON.parseObject(response.toString(), CollectCenterBean.class)),
                error -> {
                    if (page == 1) {
                        view.showErrorView();
                    } else {
                        view.updateCollectListView(null);
                    }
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
            requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(funId, getServerName(), debug),
                    AccountTokenHelper.getParamJsonObject(data, debug), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
