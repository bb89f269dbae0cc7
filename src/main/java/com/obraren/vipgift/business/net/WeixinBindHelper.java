package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.DebugFlags;

/**
 * 把微信授权拿到的账号（unionid、昵称、头像）绑到登录用户上，结果告诉 callback
 */
public class WeixinBindHelper {

    static final int FUNID_BIND_WEIXIN = 37716;

    public interface BindCallback {
        void onBindResult(boolean success);
    }

    private final Context mContext;
    private final RequestQueue mRequestQueue;

    public WeixinBindHelper(Context context) {
        mContext = context.getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void bind(Map<String, String> weixinInfo, BindCallback callback) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put("unionId", weixinInfo.get("unionid"));
            data.put("nickName", weixinInfo.get("name"));
            data.put("avatar", weixinInfo.get("iconurl"));
            String url = AccountTokenHelper.getUrl(FUNID_BIND_WEIXIN, "quMall", DebugFlags.isDebug());
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> callback.onBindResult(true), error -> callback.onBindResult(false)));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onBindResult(false);
        }
    }
}
