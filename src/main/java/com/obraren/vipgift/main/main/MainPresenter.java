package com.obraren.vipgift.main.main;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.main.data.MainTabDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AgreementUrlProvider;
import unnamed.DebugFlags;
import unnamed.TabDataEvent;
import unnamed.UvDialogManager;

/**
 * 购物程序主页的数据：底部 tab（结果以 TabDataEvent 发出）、待领的返利红包（浮窗与惊喜红包弹窗）、提现引导资格
 */
public class MainPresenter {

    static final int FUNID_MAIN_TABS = 31000;
    static final int FUNID_REDPACKS = 35100;

    private final Activity activity;
    private MainContainer container;
    private RequestQueue requestQueue;

    public MainPresenter(Activity activity, MainContainer container) {
        this.activity = activity;
        this.container = container;
        this.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
    }

    /**
     * 先拉服务端配置和用户价值弹窗配置，主页后面要用
     */
    public void initData() {
        AppConfigManager.getInstance();
        UvDialogManager.getInstance();
    }

    /**
     * 拉取底部 tab：成功发出 TabDataEvent(2, MainTabDataBean)，失败发出 TabDataEvent(3)
     */
    public void requestTabData() {
        post(FUNID_MAIN_TABS, response -> {
            MainTabDataBean bean = JSON.parseObject(response.toString(), MainTabDataBean.class);
            if (bean.getTabList() == null || bean.getTabList().isEmpty()) {
                EventBus.getDefault().post(new TabDataEvent(3));
            } else {
                EventBus.getDefault().post(new TabDataEvent(2, bean));
            }
        }, error -> EventBus.getDefault().post(new TabDataEvent(3)));
    }

    /**
     * 登录状态变了，tab 重新拉
     */
    public void refreashTabData() {
        requestTabData();
    }

    /**
     * 登录用户还没弹过的待领红包，有就弹惊喜红包（只有一个时用每日惊喜红包样式）
     */
    public void getMyRedEnvelopeListForPop() {
        requestRedpacks(list -> {
            List<RebateRedpacksBean> notShown = new ArrayList<>();
            for (RebateRedpacksBean bean : list) {
                if (!bean.hasShow) {
                    notShown.add(bean);
                }
            }
            if (!notShown.isEmpty() && container != null) {
                container.showSurpriseRedDialog(notShown, notShown.size() == 1 ? 1 : 2);
            }
        });
    }

    /**
     * 服务端配置里有提现引导资格时，主页显示去提现提示
     */
    public void checkWithdrawGuideQualification() {
        if (container != null) {
            container.updateGetMoneyTipVisible(AppConfigManager.getInstance().getWithdrawGuideQualification(), 1002);
        }
    }

    /**
     * 待领红包浮窗：打开返现红包页
     */
    public void openRedpacket() {
        NavigationUtils.navigation(AgreementUrlProvider.getCashBackRedEnvelope(), activity);
    }

    /**
     * 回到主页：登录用户有待领红包时显示浮窗
     */
    public void resume() {
        if (!AccountManager.getInstance().getAccountProvider().isLogined(activity)) {
            if (container != null) {
                container.updateRedpacketBtn(false);
            }
            return;
        }
        requestRedpacks(list -> {
            if (container != null) {
                container.updateRedpacketBtn(!list.isEmpty());
            }
        });
    }

    /**
     * 推送的业务消息：带 tab 刷新标记时重新拉 tab，否则刷新待领红包
     */
    public void handlePushEvent(Object data) {
        try {
            JSONObject message = new JSONObject(String.valueOf(data));
            if (message.optBoolean("refreshTab")) {
                requestTabData();
            } else {
                resume();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计步器页面所在的 tab 位置，没有为 -1
     */
    public int getPedometerTab(MainSectionsPagerAdapter2 adapter) {
        String pedometer = AppConfigManager.getInstance().getPedometerPageArouter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getFragmentByPosition(i).getArguments() != null && !TextUtils.isEmpty(pedometer)
                    && pedometer.equals(adapter.getFragmentByPosition(i).getArguments().getString("url"))) {
                return i;
            }
        }
        return -1;
    }

    public void destroy() {
        container = null;
        if (requestQueue != null) {
            requestQueue.cancelAll(request -> true);
            requestQueue = null;
        }
    }

    interface RedpacksListener {
        void onRedpacks(List<RebateRedpacksBean> list);
    }

    private void requestRedpacks(RedpacksListener listener) {
        post(FUNID_REDPACKS, response -> {
            JSONArray array = response.optJSONArray("redpacks");
            listener.onRedpacks(array == null ? new ArrayList<>() : JSON.parseArray(array.toString(), RebateRedpacksBean.class));
        }, error -> error.printStackTrace());
    }

    private void post(int funId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (requestQueue == null) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(activity);
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
