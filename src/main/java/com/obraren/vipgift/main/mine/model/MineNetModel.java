/*
 * Builds and queues the Mine page's network calls: page data, user info, a paged flow list and a
 * paged flow list for one topic. Each method resolves an endpoint from a numeric API code, a
 * server name and the debug flag. It then takes the base post body for the context, adds its own
 * fields, wraps the body with getParamJsonObject and adds a JsonNetRequest to the inherited
 * requestQueue. Results arrive later through the caller's listener or error listener. A
 * JSONException from building the body is thrown before anything is queued.
 */
package com.obraren.vipgift.main.mine.model;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

public class MineNetModel extends BaseNetModel {
    public MineNetModel(Context context) {
        super(context);
    }

    /**
     * 获取我的页面数据
     */
    public void getMineData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        // Uses the mall server name. The coupon click time sent below is the value MineIconView$1
        // stores when the coupon item is clicked, or a fixed default if it never was.
        String apiUrl = AccountTokenHelper.getUrl(35000, getMallServerName(), DebugFlags.isDebug());
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        // 上次点击优惠券的时间
        jsonObject.put("couponClickTime", PreferenceHelper.getDefaultSharedPreference(context).getString("mine_page_item_coupon_click_time", "2019-01-01 00:00:00"));
        jsonObject.put("tabId", 1002);
        jsonObject.put("personal", PersonalUtils.getPersonal(context));

        JsonNetRequest request = new JsonNetRequest(apiUrl, AccountTokenHelper.getParamJsonObject(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        // Only queues the request, so the method returns at once and the queue calls the listeners
        // later.
        requestQueue.add(request);
    }

    /**
     * 获取我的-用户数据
     */
    public void getMineUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        // The only call here that uses getServerName, so it goes to the account server rather than
        // the mall server.
        String apiUrl = AccountTokenHelper.getUrl(14000, getServerName(), DebugFlags.isDebug());
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        JsonNetRequest request = new JsonNetRequest(apiUrl, AccountTokenHelper.getParamJsonObject(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 分页获取我的-流水数据
     */
    public void getMineFlowData(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        String apiUrl = AccountTokenHelper.getUrl(35001, getMallServerName(), DebugFlags.isDebug());
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        // page and pageSize are passed through unchecked as pageNo and pageSize.
        jsonObject.put("pageNo", page);
        jsonObject.put("pageSize", pageSize);
        JsonNetRequest request = new JsonNetRequest(apiUrl, AccountTokenHelper.getParamJsonObject(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 分页获取我的-0元购商品流（专题 topicId 下的商品和插入的专题入口）
     */
    public void getMineFlowDataByZero(String topicId, int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        String apiUrl = AccountTokenHelper.getUrl(37503, getMallServerName(), DebugFlags.isDebug());
        JSONObject jsonObject = AccountTokenHelper.getPostDataWithPhead(context);
        jsonObject.put("topicId", topicId);
        jsonObject.put("pageNo", page);
        jsonObject.put("pageSize", pageSize);
        JsonNetRequest request = new JsonNetRequest(apiUrl, AccountTokenHelper.getParamJsonObject(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    private String getMallServerName() {
        return "quMall";
    }

    @Override
    protected String getServerName() {
        return "quAccount";
    }
}
