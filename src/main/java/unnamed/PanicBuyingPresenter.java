package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购页的数据：向商城服务要页面（头部模块和各场次）和登录用户设过的提醒
 */
public class PanicBuyingPresenter {

    static final int FUNID_PAGE = 37700;
    static final int FUNID_REMIND_LIST = 37701;

    private PanicBuyingView mView;
    private final Context mContext;
    private final RequestQueue mRequestQueue;

    public PanicBuyingPresenter(Context context, PanicBuyingView view) {
        mContext = context.getApplicationContext();
        mView = view;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void getPageData(int tabId) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put("tabId", tabId);
            post(FUNID_PAGE, data, response -> {
                if (mView != null) {
                    mView.updatePageView(JSON.parseObject(response.toString(), PanicBuyingDataBean.class));
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
            mView.showErrorView();
        }
    }

    /**
     * 没登录时服务端不给列表，提醒状态保持原样
     */
    public void getRemindList() {
        try {
            post(FUNID_REMIND_LIST, AccountTokenHelper.getPostDataWithPhead(mContext), response -> {
                JSONArray list = response.optJSONArray("remindList");
                if (mView != null) {
                    mView.updateRemindList(JSON.parseArray(list == null ? "[]" : list.toString(), RemindProductBean.class));
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void post(int funId, JSONObject data, com.android.volley.Response.Listener<JSONObject> listener, boolean showError)
            throws JSONException {
        String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
        mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener,
                error -> {
                    if (showError && mView != null) {
                        mView.showErrorView();
                    }
                }));
    }

    public void destroy() {
        mView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }
}
