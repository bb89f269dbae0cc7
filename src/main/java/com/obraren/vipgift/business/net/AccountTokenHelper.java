package com.obraren.vipgift.business.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.NetworkUtils;
import unnamed.ProductConfig;

/**
 * Builds the shopping server's requests: the address {@code <host><server name>/common?funid=<id>},
 * the common head ("phead": product, device, login token) and the body {@code {"data": ...}}.
 * The host is the {@code app.server} setting when it is set, else the debug host of
 * {@link HostManager} in a debug build, else the product's server.
 */
public class AccountTokenHelper {

    /** 登录凭证在账号文件里的 key */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_PHONE_ID = "phone_id";
    static final String SERVER_SETTING = "app.server";
    /** 接口协议版本 */
    static final int PVERSION = 1;

    public static String getHost(boolean isDebug) {
        String server = System.getProperty(SERVER_SETTING);
        if (!TextUtils.isEmpty(server)) {
            return server.endsWith("/") ? server : server + "/";
        }
        return isDebug ? HostManager.getInstance().getTestHost() : ProductConfig.NORMAL_DATA_SERVER_ADDRESS;
    }

    public static boolean isPreServerAddress() {
        return HostManager.PRE_HOST.equals(getHost(true));
    }

    public static boolean isDevServerAddress() {
        return HostManager.DEV_HOST.equals(getHost(true));
    }

    public static String getUrl(int funId, String serverName, boolean isDebug) {
        return getHost(isDebug) + serverName + "/common?funid=" + funId;
    }

    /**
     * @return 登录凭证，未登录为 null
     */
    public static String getAccessToken() {
        Context context = AppContextHolder.getApplicationContext();
        String token = context == null ? null : PreferenceHelper.getAccountPrivatePreference(context).getString(KEY_ACCESS_TOKEN, null);
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * 设备 id：ANDROID_ID，取不到时生成一个并保存
     */
    public static String getPhoneId(Context context) {
        String phoneId = devicePhoneId(context);
        // debug 工具可以把设备 id 固定成单数或双数，用来进入 A/B 测试的某一组
        if (DebugFlags.isDebug() && AppConfigManager.getInstance().isOpenTestPhoneId()) {
            phoneId = phoneId.substring(0, phoneId.length() - 1) + (AppConfigManager.getInstance().getModeTestPhoneId() ? "1" : "2");
        }
        return phoneId;
    }

    private static String devicePhoneId(Context context) {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
        String phoneId = preference.getString(KEY_PHONE_ID, null);
        if (TextUtils.isEmpty(phoneId)) {
            phoneId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(phoneId)) {
                phoneId = java.util.UUID.randomUUID().toString().replace("-", "");
            }
            preference.putString(KEY_PHONE_ID, phoneId);
            preference.commitImmediate();
        }
        return phoneId;
    }

    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("prdid", ProductConfig.PRODUCT_ID);
            int debugPversion = DebugFlags.isDebug() ? AppConfigManager.getInstance().getDebugPversion() : 0;
            phead.put("pversion", debugPversion > 0 ? debugPversion : PVERSION);
            phead.put("phoneid", getPhoneId(context));
            phead.put("access_token", getAccessToken());
            phead.put("platform", "android");
            phead.put("sys", Build.VERSION.RELEASE);
            phead.put("version", versionName(context));
            phead.put("net", NetworkUtils.buildNetworkState(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phead;
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static JSONObject getPostDataWithPhead(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("phead", getPheadJson(context));
        return data;
    }

    /**
     * 请求体：{"data": 业务参数}；debug 包带上 "debug": true，服务器据此返回调试信息
     */
    public static JSONObject getParamJsonObject(JSONObject data, boolean isDebug) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("data", data);
        if (isDebug) {
            param.put("debug", true);
        }
        return param;
    }
}
