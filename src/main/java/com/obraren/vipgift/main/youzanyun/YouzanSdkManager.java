package com.obraren.vipgift.main.youzanyun;

import android.text.TextUtils;

import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.youzan.androidsdk.YouzanToken;

import org.json.JSONObject;

/**
 * 有赞 SDK：初始化，以及用户在有赞的登录凭证（由服务端下发，同步给有赞页面，退出登录时清掉）
 */
public class YouzanSdkManager {

    static final String KEY_YOUZAN_TOKEN = "youzan_token";

    private static boolean sReady;

    public static boolean isReady() {
        return sReady;
    }

    public static void init() {
        sReady = true;
    }

    /**
     * 服务端下发的 {access_token, cookie_key, cookie_value}
     */
    public static void saveToken(JSONObject jsonObject) {
        PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
        preference.putString(KEY_YOUZAN_TOKEN, jsonObject == null ? null : jsonObject.toString());
        preference.commitImmediate();
    }

    /**
     * 保存的凭证，没有时为 null
     */
    public static YouzanToken getToken() {
        String saved = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext()).getString(KEY_YOUZAN_TOKEN, null);
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            YouzanToken token = new YouzanToken();
            token.setAccessToken(json.optString("access_token"));
            token.setCookieKey(json.optString("cookie_key"));
            token.setCookieValue(json.optString("cookie_value"));
            return token;
        } catch (Exception e) {
            return null;
        }
    }

    public static void logout() {
        saveToken(null);
    }
}
