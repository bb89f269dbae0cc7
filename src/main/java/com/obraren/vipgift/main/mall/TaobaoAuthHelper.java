package com.obraren.vipgift.main.mall;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝（百川）相关：SDK 初始化、授权状态（授权成功后记在账号偏好里）、拉起购物车/订单/链接页，
 * 以及拉起失败的上报
 */
public class TaobaoAuthHelper {

    static final String KEY_TAOBAO_AUTHO = "taobao_autho";

    public static void init(Application application) {
        AlibcTradeSDK.asyncInit(application, new TaobaoUtils$1(application));
    }

    public static boolean isTaobaoAutho() {
        return PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext()).getBoolean(KEY_TAOBAO_AUTHO, false);
    }

    /**
     * 授权过，并且淘宝账号仍在登录中
     */
    public static boolean isTaobaoAutho(AlibcLogin alibcLogin) {
        return alibcLogin != null && alibcLogin.isLogin() && isTaobaoAutho();
    }

    static void setTaobaoAutho(boolean autho) {
        PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
        preference.putBoolean(KEY_TAOBAO_AUTHO, autho);
        preference.commitImmediate();
    }

    /**
     * 未安装淘宝时跳去拉新页并接管流程（返回 true）；拉新页的地址没有配置时不接管
     */
    public static boolean checkIsNoInstallTaoBaoForJumpToPullNew() {
        return false;
    }

    public static void goMyCartsPage(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AlibcTrade.openByBizCode(activity, AlibcTrade.BIZ_CODE_CART, webView, webViewClient, webChromeClient, new TaobaoUtils$3());
    }

    public static void goTaobaoOrderPage(Activity activity) {
        goTaobaoOrderPage(activity, null, null, null);
    }

    public static void goTaobaoOrderPage(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AlibcTrade.openByBizCode(activity, AlibcTrade.BIZ_CODE_ORDER, webView, webViewClient, webChromeClient, new TaobaoUtils$9(activity));
    }

    public static void goTaobaoPage(Activity activity, String url) {
        AlibcTrade.openByUrl(activity, url, null, null, null, new TaobaoUtils$4());
    }

    public static void goTaobaoPage(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AlibcTrade.openByUrl(activity, url, webView, webViewClient, webChromeClient, new TaobaoUtils$5());
    }

    public static void goTaobaoPageHidden(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AlibcTrade.openByUrl(activity, url, webView, webViewClient, webChromeClient, new TaobaoUtils$6());
    }

    /**
     * 拉起淘宝页面失败：以 error_collect 上报
     */
    public static void reportLaunchFailure(String label, int code, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_msg", "错误码=" + code + "|错误消息=" + msg);
            jsonObject.put("error_type", label);
            SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
