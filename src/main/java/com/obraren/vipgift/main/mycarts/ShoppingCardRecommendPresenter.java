package com.obraren.vipgift.main.mycarts;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * Loads the products like one cart product, page by page ("quMall" 37603).
 */
public class ShoppingCardRecommendPresenter extends BaseNetModel {

    static final int FUNID_SIMILAR = 37603;
    private static final int PAGE_SIZE = 10;

    private final ShoppingCardRecommendView view;
    private final String sourceId;
    private int nextPage = 1;

    public ShoppingCardRecommendPresenter(ShoppingCardRecommendView view, String sourceId) {
        super(AppContextHolder.getApplicationContext());
        this.view = view;
        this.sourceId = sourceId;
    }

    public void refreshList() {
        nextPage = 1;
        loadMore();
    }

    public void loadMore() {
        final int page = nextPage;
        boolean debug = DebugFlags.isDebug();
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("sourceId", sourceId);
            data.put("pageNo", page);
            data.put("pageSize", PAGE_SIZE);
            requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_SIMILAR, getServerName(), debug),
                    AccountTokenHelper.getParamJsonObject(data, debug), response -> {
                nextPage = page + 1;
                view.showPage(page, JSON.parseArray(String.valueOf(response.optJSONArray("productList")), SaveMoneyProductInfo.class));
            }, error -> view.showPage(page, null)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
