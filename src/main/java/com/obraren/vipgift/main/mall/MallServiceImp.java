package com.obraren.vipgift.main.mall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.mall.AuthorizationCallBack;
import com.obraren.vipgift.business.mall.IMallService;
import com.obraren.vipgift.business.mall.model.TaobaoSession;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.main.view.SuperRedpacket11Dialog;
import com.obraren.vipgift.main.main.view.ZeroBuyPrivilegeDialog;
import com.obraren.vipgift.main.youzanyun.YouzanSdkManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.UvDialogManager;

/**
 * 商城服务：淘宝授权与页面跳转、下单后本地订单号的保存与上传、淘宝数据上报、有赞登录态、
 * 商城弹窗。由 ARouter 按 IMallService 类型找到（AccountManager.getMallService）。
 */
@Route(path = "/mall/provider/MallServiceImp")
public class MallServiceImp implements IMallService {

    /** 淘宝授权（绑定淘宝账号） */
    static final int FUNID_BIND_TAOBAO = 37011;
    /** 上传本地保存的订单号 */
    static final int FUNID_UPLOAD_ORDER_IDS = 37012;
    /** 订单数量 */
    static final int FUNID_ORDER_COUNT = 37013;
    /** 零元购新人资格 */
    static final int FUNID_ZERO_BUY_QUALIFICATIONS = 37014;
    static final int FUNID_TAOBAO_CARTS = 37015;
    static final int FUNID_TAOBAO_FOOTPRINT = 37016;
    static final int FUNID_TAOBAO_ORDERS = 37017;
    static final int FUNID_ERROR_PIC = 37018;
    static final int FUNID_COMMON_CONFIG = 37019;
    static final int FUNID_CARTS_TO_COLLECT = 37020;

    static final String KEY_LOCAL_ORDER_IDS = "local_order_ids";
    static final String KEY_ORDER_COUNT = "taobao_order_count";
    /** AppConfigManager 读取的零元购新人资格 */
    static final String KEY_ZERO_BUY_QUALIFICATIONS = "has_zero_buy_new_user_qualifications_key";

    private Context mContext;
    private MallNetModel mNetModel;
    private boolean mDialogLayerVisible;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mNetModel = new MallNetModel(mContext);
        TaobaoAuthHelper.init((Application) mContext);
        EventBus.getDefault().register(this);
    }

    /**
     * 登录成功后先把登录前下单保存的订单号传上去（拆订单红包等着 LoginEvent 17/18）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        if (event != null && event.getWhat() == 3) {
            uploadLocalOrderIds();
        }
    }

    @Override
    public void goMyCartsPage(Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient) {
        TaobaoAuthHelper.goMyCartsPage(activity, web, webClient, webChromeClient);
    }

    @Override
    public void goMyCartsPageHidden(Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient) {
        TaobaoAuthHelper.goMyCartsPage(activity, web, webClient, webChromeClient);
    }

    @Override
    public void goTaobaoOrderPage(Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient) {
        TaobaoAuthHelper.goTaobaoOrderPage(activity, web, webClient, webChromeClient);
    }

    @Override
    public void goTaobaoPageHidden(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        TaobaoAuthHelper.goTaobaoPageHidden(activity, url, webView, webViewClient, webChromeClient);
    }

    /**
     * 成功：清空本地订单号，LoginEvent 17 并让商详页重查红包（MallEvent 7）；失败：LoginEvent 18
     */
    @Override
    public void uploadLocalOrderIds() {
        final String ids = localOrderIds().getString(KEY_LOCAL_ORDER_IDS, "");
        try {
            JSONObject fields = new JSONObject();
            fields.put("orderIds", ids);
            mNetModel.post(FUNID_UPLOAD_ORDER_IDS, fields, response -> {
                PreferenceHelper preference = localOrderIds();
                preference.putString(KEY_LOCAL_ORDER_IDS, "");
                preference.commitImmediate();
                EventBus.getDefault().post(new LoginEvent(17));
                EventBus.getDefault().post(new MallEvent(7));
            }, error -> EventBus.getDefault().post(new LoginEvent(18)));
        } catch (JSONException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new LoginEvent(18));
        }
    }

    @Override
    public void saveLocalOrderIds(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PreferenceHelper preference = localOrderIds();
        String ids = preference.getString(KEY_LOCAL_ORDER_IDS, "");
        for (String saved : ids.split(",")) {
            if (saved.equals(id)) {
                return;
            }
        }
        preference.putString(KEY_LOCAL_ORDER_IDS, TextUtils.isEmpty(ids) ? id : ids + "," + id);
        preference.commitImmediate();
    }

    private PreferenceHelper localOrderIds() {
        return PreferenceHelper.getAccountPrivatePreference(mContext);
    }

    /**
     * 淘宝登录后把淘宝账号绑定到用户，记下已授权；callBack 可为 null
     */
    @Override
    public void authorizationTaobao(final String u, final AuthorizationCallBack callBack) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_title", u);
            SensorsDataAPI.sharedInstance().track("taobao_authorization", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String userId, String nick) {
                bindTaobao(userId, nick, callBack);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showSingleToast(mContext, "淘宝授权失败：" + msg);
                authorized(callBack, false);
            }
        });
    }

    private void bindTaobao(String userId, String nick, final AuthorizationCallBack callBack) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("taobaoUserId", userId);
            fields.put("taobaoNick", nick);
            mNetModel.post(FUNID_BIND_TAOBAO, fields, response -> {
                TaobaoAuthHelper.setTaobaoAutho(true);
                authorized(callBack, true);
            }, error -> authorized(callBack, false));
        } catch (JSONException e) {
            e.printStackTrace();
            authorized(callBack, false);
        }
    }

    private static void authorized(AuthorizationCallBack callBack, boolean success) {
        if (callBack != null) {
            callBack.callBack(success);
        }
    }

    @Override
    public void getOrderCountFromNet() {
        try {
            mNetModel.post(FUNID_ORDER_COUNT, null, response -> {
                PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(mContext);
                preference.putInt(KEY_ORDER_COUNT, response.optInt("orderCount"));
                preference.commit();
            }, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logoutTaobao() {
        TaobaoAuthHelper.setTaobaoAutho(false);
        AlibcLogin.getInstance().logout(null);
    }

    @Override
    public boolean isTaobaoAutho() {
        return TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance());
    }

    @Override
    public void youzanSyncToken(JSONObject jsonObject) {
        YouzanSdkManager.saveToken(jsonObject);
    }

    @Override
    public void youzanLogout() {
        YouzanSdkManager.logout();
    }

    @Override
    public void uploadTaobaoCartsData(String cartsData, String taobaoUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        upload(FUNID_TAOBAO_CARTS, "cartsData", cartsData, taobaoUserId, listener, errorListener);
    }

    @Override
    public void uploadTaobaoFootprintData(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        upload(FUNID_TAOBAO_FOOTPRINT, "footprintData", data, getTaobaoUserId(), listener, errorListener);
    }

    @Override
    public void uploadTaobaoOrderssData(String orderData, String userID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        upload(FUNID_TAOBAO_ORDERS, "orderData", orderData, userID, listener, errorListener);
    }

    private void upload(int funId, String key, String data, String taobaoUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject fields = new JSONObject();
            fields.put(key, data);
            fields.put("taobaoUserId", taobaoUserId);
            mNetModel.post(funId, fields, listener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTaobaoUserId() {
        AlibcLogin login = AlibcLogin.getInstance();
        return login.isLogin() ? login.getSession().userid : "";
    }

    @Override
    public boolean isDialogLayerVisible() {
        return mDialogLayerVisible;
    }

    @Override
    public void setDialogLayreVisible(boolean isVisible) {
        mDialogLayerVisible = isVisible;
    }

    @Override
    public void showSuperRedpacket11Dialog(Context activity) {
        UserInfoBean userInfo = AccountManager.getInstance().getAccountProvider().getUserInfo(activity);
        new SuperRedpacket11Dialog(activity, userInfo == null ? null : userInfo.getUnionId()).show();
    }

    /**
     * 问服务端是否有零元购新人资格，记下后让我的页重置流（MallEvent 10）
     */
    @Override
    public void judgeZeroBuyNewUserQualifications() {
        try {
            mNetModel.post(FUNID_ZERO_BUY_QUALIFICATIONS, null, response -> {
                PreferenceHelper preference = PreferenceHelper.getSingleAccountPrivatePreference(mContext);
                preference.putBoolean(KEY_ZERO_BUY_QUALIFICATIONS, response.optBoolean("qualified"));
                preference.commitImmediate();
                EventBus.getDefault().post(new MallEvent(10));
            }, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZeroBuyPrivilegeDialog(Context activity) {
        new ZeroBuyPrivilegeDialog(activity).show();
    }

    @Override
    public void showZeroCountdownDialog(Context activity, long startMillisecond, boolean isOnStart) {
        new com.obraren.vipgift.main.zero.dialog.ZeroCountdownDialog(activity, startMillisecond, isOnStart).show();
    }

    @Override
    public void queryProductPicUrl(String productId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            mNetModel.getProductDetailByBussTypeFromNet(productId, 0, listener, errorListener, unnamed.DebugFlags.isDebug());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadErrorPicUrl(String itemId, String picUrl, String errorInfo) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("sourceId", itemId);
            fields.put("picUrl", picUrl);
            fields.put("errorInfo", errorInfo);
            mNetModel.post(FUNID_ERROR_PIC, fields, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把淘宝购物车页的商品（url 里的商品 id）加入收藏；collect 为 false 时取消收藏
     */
    @Override
    public void uploadTaobaoCartsToCollect(boolean collect, Activity activity, String url) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("collect", collect);
            fields.put("url", url);
            mNetModel.post(FUNID_CARTS_TO_COLLECT, fields, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserUvValueDialog(Context activity) {
        if (activity instanceof Activity) {
            UvDialogManager.getInstance().showUserUvValueDialog((Activity) activity);
        }
    }

    @Nullable
    @Override
    public TaobaoSession getTaobaoSession() {
        return isTaobaoAutho() ? new TaobaoSession() : null;
    }

    @Override
    public void getCommonConfig(int configId, String flag, Response.Listener<JSONObject> listener) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("configId", configId);
            fields.put("flag", flag);
            mNetModel.post(FUNID_COMMON_CONFIG, fields, listener, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
