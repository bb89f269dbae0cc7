package com.obraren.vipgift.business.net;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.DebugFlags;

/**
 * 把微信授权拿到的账号（unionid、openid、昵称、头像）绑定到登录用户
 */
public class BindWeChatController {

    /** 绑定微信 */
    static final int FUNID_BIND_WECHAT = 37042;

    private final Activity activity;

    public BindWeChatController(Activity activity) {
        this.activity = activity;
    }

    public void bindWeChat(Map<String, String> data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_BIND_WECHAT, "quMall", DebugFlags.isDebug());
        JSONObject body = AccountTokenHelper.getPostDataWithPhead(activity);
        body.put("unionId", data.get("unionid"));
        body.put("openId", data.get("openid"));
        body.put("nickName", data.get("name"));
        body.put("iconUrl", data.get("iconurl"));
        Volley.newRequestQueue(activity.getApplicationContext()).add(new JsonNetRequest(url,
                AccountTokenHelper.getParamJsonObject(body, DebugFlags.isDebug()), listener, errorListener));
    }
}
