package com.obraren.vipgift.account.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountService;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.LoginListener;

/**
 * The shopping program's account provider: the login token and user info are kept in the account
 * file; logged in means a token is there.
 */
@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImp implements AccountService {

    /** 设备激活 */
    static final int FUNID_DEVICE_ACTIVATE = 14010;
    /** 用户信息 */
    static final int FUNID_USER_INFO = 14000;
    /** 设备类型（新/老设备） */
    static final int FUNID_DEVICE_TYPE = 14100;
    /** 七牛上传凭证、保存资料、注销账号 */
    static final int FUNID_QINIU_TOKEN = 37500;
    static final int FUNID_SAVE_USER_INFO = 37501;
    static final int FUNID_LOG_OUT_ACCOUNT = 37502;
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_DEVICE_ACTIVATED = "device_activated";

    private RequestQueue mRequestQueue;

    /**
     * The account data lives in the application's account file, read through
     * {@link AppContextHolder} like the net layer's token.
     */
    @Override
    public void init(Context context) {
        EventBus.getDefault().register(this);
    }

    private final List<LoginListener> mLoginListeners = new ArrayList<>();

    /**
     * 登录结果（LoginEvent 3 成功，2 失败）转告登录监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        for (LoginListener listener : new ArrayList<>(mLoginListeners)) {
            if (event.getWhat() == 3) {
                listener.onLoginSuccess();
            } else if (event.getWhat() == 2) {
                listener.onLoginFail(event.getData() == null ? null : String.valueOf(event.getData()));
            }
        }
    }

    @Override
    public void authorizeAutoLogin(String fromPage, Context context, LoginListener listener) {
        if (listener != null) {
            addLoginListener(listener);
        }
        ARouter.getInstance().build("/account/login/LoginActivity").withString("fromPage", fromPage).navigation(context);
    }

    @Override
    public void authorizeAutoLogin(Context context, LoginListener listener) {
        authorizeAutoLogin(null, context, listener);
    }

    /**
     * 微信授权拿到的资料交给登录页的流程；授权失败或取消时告诉 listener
     */
    @Override
    public void weixinAuthorize(Context context, LoginListener listener) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                authorizeAutoLogin("微信授权", context, listener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    listener.onLoginFail(t == null ? null : t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.onLoginFail("取消授权");
                }
            }
        });
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        if (!mLoginListeners.contains(listener)) {
            mLoginListeners.add(listener);
        }
    }

    @Override
    public void removeLoginListener(LoginListener listener) {
        mLoginListeners.remove(listener);
    }

    @Override
    public void getDeviceType(Response.Listener<JSONObject> listener) {
        Context context = AppContextHolder.getApplicationContext();
        try {
            String url = AccountTokenHelper.getUrl(FUNID_DEVICE_TYPE, "quAccount", DebugFlags.isDebug());
            JsonNetRequest request = new JsonNetRequest(url,
                    AccountTokenHelper.getParamJsonObject(AccountTokenHelper.getPostDataWithPhead(context), DebugFlags.isDebug()),
                    listener, error -> error.printStackTrace());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfoFromNet() {
        Context context = AppContextHolder.getApplicationContext();
        if (!isLogined(context)) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_USER_INFO, "quAccount", DebugFlags.isDebug());
            JsonNetRequest request = new JsonNetRequest(url,
                    AccountTokenHelper.getParamJsonObject(AccountTokenHelper.getPostDataWithPhead(context), DebugFlags.isDebug()),
                    response -> {
                        JSONObject info = response.optJSONObject("userInfo");
                        if (info != null) {
                            saveUserInfo(JSON.parseObject(info.toString(), UserInfoBean.class));
                        }
                    }, error -> error.printStackTrace());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getQualification(Response.Listener<JSONObject> listener) {
        AppConfigManager.getInstance().requestConfig(listener);
    }

    @Override
    public boolean getSignCoinStatus() {
        return isLogined(AppContextHolder.getApplicationContext());
    }

    @Override
    public void getQiNiuToken() {
        post(FUNID_QINIU_TOKEN, new JSONObject(),
                response -> EventBus.getDefault().post(new LoginEvent(10, response.optString("token"))),
                error -> EventBus.getDefault().post(new LoginEvent(11)));
    }

    @Override
    public void saveUserInfoFromNet(String headImgUrl, String nickName, int sex) {
        JSONObject data = new JSONObject();
        try {
            data.put("headImgUrl", headImgUrl);
            data.put("nickName", nickName);
            data.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(FUNID_SAVE_USER_INFO, data, response -> {
            UserInfoBean info = JSON.parseObject(response.optJSONObject("userInfo").toString(), UserInfoBean.class);
            info.setAccessToken(getAccessToken());
            saveUserInfo(info);
            EventBus.getDefault().post(new LoginEvent(8));
        }, error -> EventBus.getDefault().post(new LoginEvent(9)));
    }

    @Override
    public void logOutUserAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_LOG_OUT_ACCOUNT, new JSONObject(), response -> {
            clearUserData();
            listener.onResponse(response);
        }, errorListener);
    }

    /**
     * The fields go into the request beside the common head.
     */
    private void post(int funId, JSONObject fields, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Context context = AppContextHolder.getApplicationContext();
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, fields.get(key));
            }
            String url = AccountTokenHelper.getUrl(funId, "quAccount", DebugFlags.isDebug());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signing opens again at the next midnight (the server's clock, local time zone).
     */
    @Override
    public long getSignCoinTime() {
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.setTimeInMillis(ServiceTimeHelper.getInstance().getServiceTime());
        next.add(java.util.Calendar.DAY_OF_MONTH, 1);
        next.set(java.util.Calendar.HOUR_OF_DAY, 0);
        next.set(java.util.Calendar.MINUTE, 0);
        next.set(java.util.Calendar.SECOND, 0);
        next.set(java.util.Calendar.MILLISECOND, 0);
        return next.getTimeInMillis();
    }

    @Override
    public boolean isLogined(Context context) {
        return getAccessToken() != null;
    }

    @Override
    public String getAccessToken() {
        return AccountTokenHelper.getAccessToken();
    }

    @Override
    public UserInfoBean getUserInfo(Context context) {
        String json = PreferenceHelper.getAccountPrivatePreference(context).getString(KEY_USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfoBean.class);
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
        preference.putString(KEY_USER_INFO, JSON.toJSONString(userInfo));
        if (userInfo.getId() != null) {
            preference.putString(PreferenceHelper.KEY_USER_ID, String.valueOf(userInfo.getId()));
        }
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            preference.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, userInfo.getAccessToken());
        }
        preference.commitImmediate();
    }

    @Override
    public void clearUserData() {
        PreferenceHelper.cleanAllData(AppContextHolder.getApplicationContext());
    }

    /**
     * Tells the server this device is in use; once the server has answered, it is not sent again.
     */
    @Override
    public void uploadDeviceActivate() {
        Context context = AppContextHolder.getApplicationContext();
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
        if (preference.getBoolean(KEY_DEVICE_ACTIVATED, false)) {
            return;
        }
        try {
            String url = AccountTokenHelper.getUrl(FUNID_DEVICE_ACTIVATE, "quAccount", DebugFlags.isDebug());
            JsonNetRequest request = new JsonNetRequest(url,
                    AccountTokenHelper.getParamJsonObject(AccountTokenHelper.getPostDataWithPhead(context), DebugFlags.isDebug()),
                    response -> {
                        preference.putBoolean(KEY_DEVICE_ACTIVATED, true);
                        preference.commitImmediate();
                        // 设备已注册：新人奖励弹窗开始加载广告
                        EventBus.getDefault().postSticky(new LoginEvent(15));
                    }, error -> error.printStackTrace());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
