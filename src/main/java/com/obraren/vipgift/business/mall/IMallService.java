package com.obraren.vipgift.business.mall;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.obraren.vipgift.business.mall.model.TaobaoSession;

import org.json.JSONObject;

/**
 * @Title: IMallService
 * @Description:
 * 1、商城页面跳转
 * 2、淘宝数据上报
 */
public interface IMallService extends IProvider{

    /**
     * 进入我的购物车页面
     */
    void goMyCartsPage(final Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient);

    /**
     * 用隐藏的webView进入我的购物车页面
     */
    void goMyCartsPageHidden(final Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient);

    /**
     * 进入淘宝订单页面
     */
    void goTaobaoOrderPage(Activity activity, WebView web, WebViewClient webClient, WebChromeClient webChromeClient);

    /**
     * 用隐藏的webView打开淘宝页面
     */
    void goTaobaoPageHidden(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient);

    /**
     * 上传本地保存的订单id
     */
    void uploadLocalOrderIds();

    /**
     * 淘宝授权登陆
     * @param callBack 回调函数，供确认授权结束
     */
    void authorizationTaobao(final String u, final AuthorizationCallBack callBack);

    /**
     * 从网络获取订单数量
     */
    void getOrderCountFromNet();

    /**
     * 退出淘宝（清空身份）
     */
    void logoutTaobao();

    /**
     * 是否淘宝登陆
     */
    boolean isTaobaoAutho();

    /**
     * 同步有赞token
     */
    void youzanSyncToken(JSONObject jsonObject);

    /**
     * 退出有赞账号登录（同步）
     */
    void youzanLogout();

    /**
     * 上传淘宝购物车数据
     * @param cartsData 淘宝购物车数据
     * @param taobaoUserId 淘宝的userid
     */
    void uploadTaobaoCartsData(String cartsData, String taobaoUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 上传淘宝历史足迹数据
     * @param data 淘宝足迹数据
     */
    void uploadTaobaoFootprintData(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 上传淘宝订单数据
     */
    void uploadTaobaoOrderssData(String orderData, String userID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 本地存储下单的订单id
     */
    void saveLocalOrderIds(String id);

    /**
     * 获取淘宝的userid
     */
    String getTaobaoUserId();

    /**
     * 判断弹窗层级是否可见
     */
    boolean isDialogLayerVisible();

    /**
     * 设置弹窗层级可否显示
     */
    void setDialogLayreVisible(boolean isVisible);

    /**
     * 显示超级红包弹窗
     */
    void showSuperRedpacket11Dialog(Context activity);

    /**
     * 判断是否零点开团新用户
     */
    void judgeZeroBuyNewUserQualifications();

    /**
     * 显示零点特权弹窗
     */
    void showZeroBuyPrivilegeDialog(Context activity);

    /**
     * 显示零点开团倒计时弹窗
     *
     * @param startMillisecond 开始时间戳
     * @param isOnStart        是否显示开始的倒计时，否则显示结束的倒计时
     */
    void showZeroCountdownDialog(Context activity, long startMillisecond, boolean isOnStart);

    /**
     * 通过商品id请求商品信息
     * @param productId 商品id
     */
    void queryProductPicUrl(String productId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 上传错误的商品图片
     * @param itemId 商品id
     * @param picUrl 商品图片
     * @param errorInfo 错误信息
     */
    void uploadErrorPicUrl(String itemId, String picUrl, String errorInfo);

    /**
     * 从淘宝的购物车页面收藏商品
     */
    void uploadTaobaoCartsToCollect(boolean collect, Activity activity, String url);

    /**
     * 显示用户uv增长弹窗
     */
    void showUserUvValueDialog(Context activity);

    /**
     * 获取淘宝的session
     */
    @Nullable
    TaobaoSession getTaobaoSession();

    /**
     * 获取常用配置
     * @param configId 配置ID
     * @param flag 标志位
     */
    void getCommonConfig(int configId, String flag, Response.Listener<JSONObject> listener);
}
