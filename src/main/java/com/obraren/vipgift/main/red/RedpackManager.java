package com.obraren.vipgift.main.red;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import unnamed.AccountManager;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.MallEvent;

/**
 * 各页面（按红包 tabId）的待领返利红包；主页存在期间监听登录变化，账号变了就清空
 */
public class RedpackManager {

    static final int FUNID_REDPACKS = 35100;

    private static RedpackManager sInstance;

    private RequestQueue mRequestQueue;

    private synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    final Map<String, Object> popDataByTabId = new HashMap<>();
    final Map<String, List<RebateRedpacksBean>> listDataByTabId = new HashMap<>();
    /** 每一页已经弹过的红包（tabId:planId），不再弹 */
    final Set<String> shownRedpacks = new HashSet<>();

    public static synchronized RedpackManager getInstance() {
        if (sInstance == null) {
            sInstance = new RedpackManager();
        }
        return sInstance;
    }

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重新问服务端登录用户的待领红包，记在这一页（tabId）下，并把数量告诉主页（MallEvent 3）
     */
    public void checkRebateRedpackList(String tabId) {
        Context context = AppContextHolder.getApplicationContext();
        if (!AccountManager.getInstance().getAccountProvider().isLogined(context)) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_REDPACKS, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            getRequestQueue(context).add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        JSONArray redpacks = response.optJSONArray("redpacks");
                        int count = redpacks == null ? 0 : redpacks.length();
                        popDataByTabId.put(tabId, redpacks == null ? new ArrayList<RebateRedpacksBean>()
                                : JSON.parseArray(redpacks.toString(), RebateRedpacksBean.class));
                        EventBus.getDefault().post(new MallEvent(3, count));
                    }, error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 问服务端登录用户的待领红包，去掉这一页已经弹过的，记下并发 RedpackEvent(2) 让这一页弹窗
     */
    public void getRebateRedpackPop(String tabId) {
        Context context = AppContextHolder.getApplicationContext();
        if (!AccountManager.getInstance().getAccountProvider().isLogined(context)) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_REDPACKS, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            getRequestQueue(context).add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        JSONArray redpacks = response.optJSONArray("redpacks");
                        List<RebateRedpacksBean> pop = new ArrayList<>();
                        if (redpacks != null) {
                            for (RebateRedpacksBean bean : JSON.parseArray(redpacks.toString(), RebateRedpacksBean.class)) {
                                if (!shownRedpacks.contains(tabId + ":" + bean.getPlanId())) {
                                    pop.add(bean);
                                }
                            }
                        }
                        popDataByTabId.put(tabId, pop);
                        EventBus.getDefault().post(new RedpackEvent(2, tabId, pop));
                    }, error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 问服务端登录用户可用的返利红包，记在这一页（tabId）下，并发 RedpackEvent(1) 让这一页列表显示
     */
    public void getRebateRedpackList(String tabId) {
        Context context = AppContextHolder.getApplicationContext();
        if (!AccountManager.getInstance().getAccountProvider().isLogined(context)) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_REDPACKS, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            getRequestQueue(context).add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        JSONArray redpacks = response.optJSONArray("redpacks");
                        List<RebateRedpacksBean> list = redpacks == null ? new ArrayList<>()
                                : JSON.parseArray(redpacks.toString(), RebateRedpacksBean.class);
                        listDataByTabId.put(tabId, list);
                        EventBus.getDefault().post(new RedpackEvent(1, tabId, list));
                    }, error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 这一页关了：去掉它的红包列表和记在它下面的待弹红包 */
    public void removeListDataByTabId(String tabId) {
        listDataByTabId.remove(tabId);
        popDataByTabId.remove(tabId);
    }

    /** 这一页还有待弹的红包 */
    public boolean getPopDataByTabId(String tabId) {
        Object pop = popDataByTabId.get(tabId);
        return pop instanceof List && !((List<?>) pop).isEmpty();
    }

    /** 这一页的红包弹出来了：记为弹过，去掉待弹数据 */
    public void removePopDataByTabId(String tabId) {
        Object pop = popDataByTabId.remove(tabId);
        if (pop instanceof List) {
            for (Object bean : (List<?>) pop) {
                shownRedpacks.add(tabId + ":" + ((RebateRedpacksBean) bean).getPlanId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        if (event.getWhat() == 3 || event.getWhat() == 6) {
            popDataByTabId.clear();
            shownRedpacks.clear();
        }
    }
}
