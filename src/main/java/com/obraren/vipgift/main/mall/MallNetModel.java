package com.obraren.vipgift.main.mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.net.NetModelCall;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

import unnamed.DebugFlags;

/**
 * 商城的网络请求：购买与浏览记录、商品详情、零元购规则、返利红包、拼多多跳转、收藏、排行榜列表。
 * 都发往 "quMall"，请求体是带 phead 的公共参数加上各自的字段；每个方法只在组装请求体时抛出
 * JSONException，那时还没有发出任何请求。
 */
public class MallNetModel extends BaseNetModel {

    /** 全部分类（与分类页同一份分类树） */
    static final int FUNID_ALL_CATEGORY = 36000;
    static final int FUNID_ADD_BUY_RECORD = 37000;
    static final int FUNID_PRODUCT_DETAIL = 37001;
    static final int FUNID_ZERO_RULE = 37002;
    static final int FUNID_CHECK_REDPACKET_COUPON = 37003;
    static final int FUNID_USE_REDPACKET_COUPON = 37004;
    static final int FUNID_PDD_PRODUCT_ROUTE = 37005;
    static final int FUNID_VIEW_RECORD = 37006;
    static final int FUNID_FOUR_GIFT_REDPACKET = 37007;
    static final int FUNID_COLLECTION_STATUS = 37008;
    static final int FUNID_CHANGE_COLLECTION = 37009;
    static final int FUNID_RANKING_LIST = 37010;

    public MallNetModel(Context context) {
        super(context);
    }

    /**
     * 上报一次购买跳转（去淘宝/京东/拼多多/有赞下单）
     */
    public void addBuyRecord(String pathId, String proFatherSource, ShopParams shopParams, StatisticsBean statisticsBean,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", shopParams.getId());
        data.put("pathId", pathId);
        data.put("proFatherSource", proFatherSource);
        data.put("pageType", shopParams.getPageType());
        data.put("shopParams", JSON.toJSONString(shopParams));
        if (statisticsBean != null) {
            data.put("statisticsBean", JSON.toJSONString(statisticsBean));
        }
        send(FUNID_ADD_BUY_RECORD, data, listener, errorListener, DebugFlags.isDebug());
    }

    /**
     * 按业务类型（订单活动 id）取商品详情，answer 的 productInfo 是商品
     */
    public void getProductDetailByBussTypeFromNet(String id, int bussType, Response.Listener<JSONObject> listener,
                                                  Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", id);
        data.put("bussType", bussType);
        send(FUNID_PRODUCT_DETAIL, data, listener, errorListener, isDebug);
    }

    /**
     * 零元购返现规则的说明文字
     */
    public void getZeroRule(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        send(FUNID_ZERO_RULE, AccountTokenHelper.getPostDataWithPhead(context), listener, errorListener, isDebug);
    }

    /**
     * 按券码查一个返利红包，answer 的 couponInfo 是红包
     */
    public void checkRedpacketCoupon(String couponCode, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("couponCode", couponCode);
        send(FUNID_CHECK_REDPACKET_COUPON, data, listener, errorListener, isDebug);
    }

    /**
     * 把返利红包用在一笔订单上
     */
    public void useRedpacketCoupon(String sourceId, String couponId, String orderId, String pathId, String identifyCode,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                   boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", sourceId);
        data.put("couponId", couponId);
        data.put("orderId", orderId);
        data.put("pathId", pathId);
        data.put("identifyCode", identifyCode);
        send(FUNID_USE_REDPACKET_COUPON, data, listener, errorListener, isDebug);
    }

    /**
     * 拼多多商品的推广链接（answer 的 url 拉起拼多多）
     */
    public NetModelCall getPddProductRoute(String id, Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", id);
        return new NetModelCall(send(FUNID_PDD_PRODUCT_ROUTE, data, listener, errorListener, DebugFlags.isDebug()));
    }

    /**
     * 记一条浏览记录
     */
    public void uploadViewRecord(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", id);
        send(FUNID_VIEW_RECORD, data, listener, errorListener, DebugFlags.isDebug());
    }

    /**
     * 新人四重礼的红包能否拆（answer 的 canOpen）
     */
    public void checkUserCanOpenFourGiftRedPacket(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        send(FUNID_FOUR_GIFT_REDPACKET, AccountTokenHelper.getPostDataWithPhead(context), listener, errorListener, DebugFlags.isDebug());
    }

    /**
     * 商品是否已收藏（answer 的 collected）
     */
    public void getCollectionStatus(String productId, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", productId);
        send(FUNID_COLLECTION_STATUS, data, listener, errorListener, isDebug);
    }

    /**
     * 收藏或取消收藏（切换），answer 的 collected 是切换后的状态
     */
    public void changeCollectionStatus(String productId, Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("sourceId", productId);
        send(FUNID_CHANGE_COLLECTION, data, listener, errorListener, isDebug);
    }

    /**
     * 全部分类（answer 的 categoryList）
     */
    public void getAllCategory(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        send(FUNID_ALL_CATEGORY, AccountTokenHelper.getPostDataWithPhead(context), listener, errorListener, DebugFlags.isDebug());
    }

    /**
     * 排行榜一页商品（answer 的 tagList 与 productList），classifyId 为 0 时取全部分类
     */
    public void getDataListFromNet(int page, int pageSize, Integer classifyId, int topicId, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("pageNo", page);
        data.put("pageSize", pageSize);
        data.put("classifyId", classifyId);
        data.put("topicId", topicId);
        send(FUNID_RANKING_LIST, data, listener, errorListener, DebugFlags.isDebug());
    }

    /**
     * 排行榜一页商品，解析成 ClassifyInfosBean 交给 succeed；请求或解析失败时 failed
     */
    public void getDataListFromNet(int page, int pageSize, int topicId, final OnDataSucceed succeed, final OnDataFailed failed) throws JSONException {
        getDataListFromNet(page, pageSize, 0, topicId, response -> {
            List<ClassifyInfosBean> list;
            try {
                JSONArray products = response.optJSONArray("productList");
                list = JSON.parseArray(products == null ? "[]" : products.toString(), ClassifyInfosBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                failed.onDataFailed();
                return;
            }
            succeed.onDataSucceedListener(list);
        }, error -> failed.onDataFailed());
    }

    public interface OnDataSucceed {
        void onDataSucceedListener(List<ClassifyInfosBean> list);
    }

    public interface OnDataFailed {
        void onDataFailed();
    }

    /**
     * 一个只带公共参数和给定字段的请求（供商城服务的订单、淘宝数据等上报）
     */
    JsonNetRequest post(int funId, JSONObject fields, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        if (fields != null) {
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, fields.get(key));
            }
        }
        return send(funId, data, listener, errorListener, DebugFlags.isDebug());
    }

    private JsonNetRequest send(int funId, JSONObject data, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        String url = AccountTokenHelper.getUrl(funId, getServerName(), isDebug);
        JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener);
        requestQueue.add(request);
        return request;
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
