/*
 * Builds a Volley JSON request for the financing screen's title-bar icons and queues it. The URL
 * comes from AccountTokenHelper using code 30001 and the "quMall" server name. The body is the
 * common post header plus tabId 2000.
 */
package com.obraren.vipgift.main.financing.model;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONObject;

/**
 * 金融理财界面网络相关model
 *
 */
public class FinancingNetModel extends BaseNetModel {

    public FinancingNetModel(Context context) {
        super(context);
    }

    /**
     * 获取标题栏icon
     */
    public void getTitleBarIconFromNet(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener, boolean isPost) throws Exception {
        String url = AccountTokenHelper.getUrl(30001, getServerName(), isPost);

        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        jsonObject.put("tabId", 2000);


        JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper
                .getParamJsonObject(jsonObject, isPost), listener, errorListener);
        // This only queues the request; the result arrives later on the caller's listener or
        // errorListener.
        requestQueue.add(request);
    }

    @Override
    protected String getServerName() {
        // getTitleBarIconFromNet passes this name to AccountTokenHelper.getUrl.
        return "quMall";
    }
}
