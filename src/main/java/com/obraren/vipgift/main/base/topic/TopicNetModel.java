package com.obraren.vipgift.main.base.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 主题页的请求：37860 页签（分类）和排序栏，37861 一个分类按排序分页的商品（第 1 页带最优商品）
 */
public class TopicNetModel extends BaseNetModel {

    public TopicNetModel(Context context) {
        super(context);
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }

    public void getInitData(String tabId, int topicId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        jsonObject.put("tabId", tabId);
        jsonObject.put("topicId", topicId);
        post(37860, jsonObject, listener, errorListener);
    }

    public void getList(String tabId, String categoryId, String sortId, int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        jsonObject.put("tabId", tabId);
        jsonObject.put("categoryId", categoryId);
        jsonObject.put("sortId", sortId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        post(37861, jsonObject, listener, errorListener);
    }

    private void post(int funId, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        String apiUrl = AccountTokenHelper.getUrl(funId, getServerName(), DebugFlags.isDebug());
        requestQueue.add(new JsonNetRequest(apiUrl, AccountTokenHelper.getParamJsonObject(jsonObject, DebugFlags.isDebug()), listener, errorListener));
    }
}
