package com.obraren.vipgift.main.youzanyun;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.DebugFlags;

/**
 * 有赞承接页：更新支付结果关键字，登录用户向服务端换有赞的登录凭证并同步给页面，未登录则同步为未登录
 */
public class YouzanPresenter {

    /** 用户的有赞登录凭证 */
    static final int FUNID_YOUZAN_TOKEN = 37041;

    private YouzanView mView;
    private final Context mContext;
    private final RequestQueue mRequestQueue;

    public YouzanPresenter(YouzanView view) {
        mView = view;
        mContext = AppContextHolder.getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(mContext);
        view.updteYouzanPayResultKey();
        requestToken(false);
    }

    /**
     * @param reload 同步后重新打开页面（登录后）
     */
    void requestToken(final boolean reload) {
        if (!AccountManager.getInstance().getAccountProvider().isLogined(mContext)) {
            YouzanSdkManager.logout();
            mView.syncNotToken();
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_YOUZAN_TOKEN, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                if (mView == null) {
                    return;
                }
                YouzanSdkManager.saveToken(response.optJSONObject("youzanToken"));
                mView.syncToken(YouzanSdkManager.getToken());
                if (reload) {
                    mView.loadPageUrl();
                }
            }, error -> {
                if (mView != null) {
                    mView.syncNotToken();
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
            mView.syncNotToken();
        }
    }

    public void destroy() {
        mView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }
}
