package com.obraren.vipgift.account.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONException;

import unnamed.AccountService;
import unnamed.DebugFlags;

/**
 * The shopping program's account provider: the login token and user info are kept in the account
 * file; logged in means a token is there.
 */
@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImp implements AccountService {

    /** 设备激活 */
    static final int FUNID_DEVICE_ACTIVATE = 14010;
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_DEVICE_ACTIVATED = "device_activated";

    private RequestQueue mRequestQueue;

    /**
     * The account data lives in the application's account file, read through
     * {@link AppContextHolder} like the net layer's token.
     */
    @Override
    public void init(Context context) {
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
