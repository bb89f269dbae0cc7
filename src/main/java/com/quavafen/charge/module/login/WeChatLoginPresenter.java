package com.quavafen.charge.module.login;

import android.content.Context;

import com.google.gson.Gson;
import com.quavafen.charge.module.invite.InviteInitializer;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestBase;
import unnamed.LoginCallback;
import unnamed.WechatAccountHelper;

/**
 * Logs in with the WeChat account: the server binds it, checks a kept invite code and may ask the
 * user to choose among devices.
 */
public class WeChatLoginPresenter extends ApiRequestBase {

    private LoginCallback callback;

    public WeChatLoginPresenter(Context context, LoginCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void login(String openId, String unionId, String iconUrl, String name) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", new JSONObject().put("openId", openId).put("unionId", unionId)
                    .put("iconUrl", iconUrl).put("nickName", name)
                    .put("inviteCode", SpUtils.getString(InviteInitializer.KEY_INVITE_CODE)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestWithHelper("tool-step-service/api/user/wechatLogin", defaultMode, params, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (callback == null) {
                    return;
                }
                WechatAccountHelper.saveWechatInfo(context, openId);
                Gson gson = new Gson();
                if (data != null && data.optJSONObject("selectDevice") != null) {
                    callback.onDeviceSelected(gson.fromJson(data.optJSONObject("selectDevice").toString(), SelectDeviceBean.class));
                } else if (data != null && data.optJSONObject("invite") != null) {
                    callback.onInviteChecked(gson.fromJson(data.optJSONObject("invite").toString(), LoginResultBean.CheckInviteResponse.class));
                } else {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (callback != null) {
                    callback.onLoginFailed(error.getMsg());
                }
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
