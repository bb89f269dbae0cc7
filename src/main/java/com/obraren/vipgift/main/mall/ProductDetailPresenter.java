package com.obraren.vipgift.main.mall;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.DebugFlags;

/**
 * 商品详情页和分享页的数据：商品详情（按业务类型，MallNetModel）、相关推荐、详情页广告、阅读赚金币、开抢提醒、
 * 活动报名、下单返现红包和订单号提交（quMall），结果都交给 ProductDetailCallback；点击、曝光等只发神策统计。
 */
public class ProductDetailPresenter extends BaseNetModel {

    public static final int FUNID_RECOMMEND_LIST = 37100;
    static final int FUNID_AD_LIST = 37101;
    public static final int FUNID_READ_INFO = 37102;
    public static final int FUNID_READ_REWARD = 37103;
    static final int FUNID_REMIND = 37104;
    static final int FUNID_JOIN_ACTIVITY = 37105;
    public static final int FUNID_ORDER_REDPACKET = 37106;
    static final int FUNID_COMMIT_ORDER_ID = 37107;
    /** 相关推荐（顶部横滑）最多 18 个，推荐流每页 10 个 */
    public static final int TOP_SIZE = 18;
    public static final int PAGE_SIZE = 10;

    private final ProductDetailCallback callback;
    private final MallNetModel mallNetModel;
    private final String sourceId;
    private final String proFatherSource;
    private final String pathId;
    private final int activityProductType;
    private final int topicId;
    private final String souceListOrder;
    private final String searchKeyword;
    private final String searchType;
    private final String searchWay;
    private final String entranceSequence;
    private final String pushArriveId;
    private final String commoditylabel;
    private final StatisticsBean statisticsBean;
    private final String redpackTabId;
    private final String recommendId;
    private final String mathsTaskId;
    private final int sortedType;

    private ProductInfo productInfo;
    private boolean showZeroBar;
    private int bussType;
    private boolean canUseRedpacket = true;
    private String recommendSourceType = "";
    private String redpacketList;
    private boolean loadingRecommend;
    private long resumeTime;

    public ProductDetailPresenter(Context context, ProductDetailCallback callback, String sourceId, String proFatherSource,
                                  String pathId, int activityProductType, int topicId, String recordSouceProduceId,
                                  String souceListOrder, String searchKeyword, String searchType, String searchWay,
                                  String entranceSequence, String pushArriveId, String commoditylabel,
                                  StatisticsBean statisticsBean, String redpackTabId, String recommendId,
                                  String mathsTaskId, int sortedType) {
        super(context);
        this.callback = callback;
        this.mallNetModel = new MallNetModel(context);
        this.sourceId = sourceId;
        this.proFatherSource = proFatherSource;
        this.pathId = pathId;
        this.activityProductType = activityProductType;
        this.topicId = topicId;
        this.souceListOrder = souceListOrder;
        this.searchKeyword = searchKeyword;
        this.searchType = searchType;
        this.searchWay = searchWay;
        this.entranceSequence = entranceSequence;
        this.pushArriveId = pushArriveId;
        this.commoditylabel = commoditylabel;
        this.statisticsBean = statisticsBean;
        this.redpackTabId = redpackTabId;
        this.recommendId = recommendId;
        this.mathsTaskId = mathsTaskId;
        this.sortedType = sortedType;
    }

    /**
     * The share page's form: no commodity label and no sort type.
     */
    public ProductDetailPresenter(Context context, ProductDetailCallback callback, String sourceId, String proFatherSource,
                                  String pathId, int activityProductType, int topicId, String recordSouceProduceId,
                                  String souceListOrder, String searchKeyword, String searchType, String searchWay,
                                  String entranceSequence, String pushArriveId, StatisticsBean statisticsBean,
                                  String redpackTabId, String recommendId, String mathsTaskId) {
        this(context, callback, sourceId, proFatherSource, pathId, activityProductType, topicId, recordSouceProduceId,
                souceListOrder, searchKeyword, searchType, searchWay, entranceSequence, pushArriveId, "",
                statisticsBean, redpackTabId, recommendId, mathsTaskId, 0);
    }

    public void setShowZeroBar(boolean showZeroBar) {
        this.showZeroBar = showZeroBar;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setCanUseRedpacket(boolean canUseRedpacket) {
        this.canUseRedpacket = canUseRedpacket;
    }

    /**
     * The product, then (once it is known) the top recommendations, the first recommendation page,
     * the page's ads and the order red packet.
     */
    public void loadData() {
        loadProduct(true);
    }

    /**
     * The share page needs only the product.
     */
    public void loadProductShareData() {
        loadProduct(false);
    }

    private void loadProduct(boolean withPage) {
        try {
            mallNetModel.getProductDetailByBussTypeFromNet(sourceId, bussType, response -> {
                JSONObject product = response.optJSONObject("productInfo");
                recommendSourceType = response.optString("recommendSourceType");
                productInfo = product == null ? null : JSON.parseObject(product.toString(), ProductInfo.class);
                callback.updateProductInfo(productInfo, response.optBoolean("isJumpH5Taobao"));
                if (withPage && productInfo != null) {
                    loadRecommendTop();
                    loadRecommendList(1);
                    loadAdList();
                    checkRedpacket();
                }
            }, error -> callback.updateErrorView(), DebugFlags.isDebug());
        } catch (JSONException e) {
            callback.updateErrorView();
        }
    }

    private void loadRecommendTop() {
        JSONObject data = newData();
        put(data, "pageNo", 1);
        put(data, "pageSize", TOP_SIZE);
        send(FUNID_RECOMMEND_LIST, data, response -> callback.updateRecommendTopList(response.optBoolean("hasNextPage"),
                products(response.optJSONArray("productList"))), null);
    }

    /**
     * One page of the recommendation feed (from 1); a page is asked for once at a time.
     */
    public void loadRecommendList(int page) {
        if (loadingRecommend) {
            return;
        }
        loadingRecommend = true;
        JSONObject data = newData();
        put(data, "pageNo", page);
        put(data, "pageSize", PAGE_SIZE);
        put(data, "recommendId", recommendId);
        send(FUNID_RECOMMEND_LIST, data, response -> {
            loadingRecommend = false;
            callback.updateRecommendList(response.optBoolean("hasNextPage"), page, products(response.optJSONArray("productList")));
        }, error -> loadingRecommend = false);
    }

    private void loadAdList() {
        send(FUNID_AD_LIST, newData(), response -> {
            JSONArray modules = response.optJSONArray("moduleList");
            callback.updateAdList(JSON.parseArray(modules == null ? "[]" : modules.toString(), HomeModuleBean.class));
        }, null);
    }

    /**
     * Coins already earned by reading product pages today and the reads left.
     */
    public void getProductReadInfo() {
        send(FUNID_READ_INFO, newData(), response -> callback.readInfoUpdate(response.optDouble("totalCoins"),
                response.optInt("residueTimes")), null);
    }

    /**
     * A full read of product pages earns its coins.
     */
    public void postProductReadInfo() {
        send(FUNID_READ_REWARD, newData(), response -> callback.readGoldCoinUpdate(response.optDouble("coin"),
                response.optInt("readType")), error -> callback.warmPromptToast(error.getMessage()));
    }

    /**
     * @param remind 1 sets the flash-sale reminder, 0 cancels it
     */
    public void setRemind(long withValue, String time, int remind) {
        JSONObject data = newData();
        put(data, "withValue", withValue);
        put(data, "time", time);
        put(data, "remind", remind);
        send(FUNID_REMIND, data, null, error -> callback.warmPromptToast(error.getMessage()));
    }

    /**
     * Joins the product's activity; once joined, the page jumps to the shop.
     */
    public void joinProductActivity() {
        JSONObject data = newData();
        put(data, "bussType", bussType);
        send(FUNID_JOIN_ACTIVITY, data, response -> callback.jumpTaobaoPage(), error -> callback.warmPromptToast(error.getMessage()));
    }

    /**
     * Whether the user has order red packets to open (the floating button); none while red packets
     * are not allowed on this page.
     */
    public void checkRedpacket() {
        if (!canUseRedpacket) {
            callback.updateRedpacketBtn(false);
            return;
        }
        send(FUNID_ORDER_REDPACKET, newData(), response -> {
            JSONArray list = response.optJSONArray("redpacketList");
            redpacketList = list == null ? null : list.toString();
            callback.updateRedpacketBtn(list != null && list.length() > 0);
        }, null);
    }

    public void checkRedPacketCoupon(String sourceId) {
        checkRedpacket();
    }

    public void openRedpacket() {
        if (!TextUtils.isEmpty(redpacketList)) {
            ARouter.getInstance().build("/mall/OpenRedpacketActivity").withString("redpacketList", redpacketList).navigation(context);
        }
    }

    /**
     * The Taobao order id the user typed after buying, for the order rebate.
     */
    public void commitOrderId(String orderId) {
        JSONObject data = newData();
        put(data, "orderId", orderId);
        send(FUNID_COMMIT_ORDER_ID, data, response -> callback.warmPromptToast(response.optJSONObject("result").optString("msg")),
                error -> callback.warmPromptToast(error.getMessage()));
    }

    public StatisticsBean getDstStatisticsBean() {
        return statisticsBean;
    }

    public String getProFatherSource() {
        return proFatherSource;
    }

    public String getRecommendSourceType() {
        return recommendSourceType;
    }

    public void uploadClickStatistics(boolean isLogin, int activityType, String buttonName) {
        uploadClickStatistics(isLogin, activityType, buttonName, null);
    }

    public void uploadClickStatistics(boolean isLogin, int activityType, String buttonName, String buttonCompareName) {
        JSONObject properties = statistics(isLogin);
        put(properties, "activity_type", activityType);
        put(properties, "$element_content", buttonName);
        put(properties, "compare_name", buttonCompareName);
        SensorsDataAPI.sharedInstance().track("product_detail_click", properties);
    }

    public void uploadShowStatistics(boolean isLogin) {
        SensorsDataAPI.sharedInstance().track("product_detail_show", statistics(isLogin));
    }

    public void readRewardUploadShowStatistics(boolean isLogin, int readType, double totalCoins) {
        JSONObject properties = statistics(isLogin);
        put(properties, "read_type", readType);
        put(properties, "read_total_coins", totalCoins);
        SensorsDataAPI.sharedInstance().track("product_detail_read_reward", properties);
    }

    public void uploadGetCouponRecord() {
        SensorsDataAPI.sharedInstance().track("product_detail_get_coupon", statistics(true));
    }

    public void resume() {
        resumeTime = System.currentTimeMillis();
    }

    public void pause() {
        JSONObject properties = statistics(true);
        put(properties, "stay_time", (System.currentTimeMillis() - resumeTime) / 1000);
        SensorsDataAPI.sharedInstance().track("product_detail_stay", properties);
    }

    @Override
    public void destroy() {
        super.destroy();
        mallNetModel.destroy();
    }

    private JSONObject statistics(boolean isLogin) {
        JSONObject properties = new JSONObject();
        put(properties, "produce_id", sourceId);
        put(properties, "source_path", pathId);
        put(properties, "pro_father_source", proFatherSource);
        put(properties, "is_login", isLogin);
        put(properties, "zero_buy", showZeroBar);
        put(properties, "activity_product_type", activityProductType);
        put(properties, "topic_id", topicId);
        put(properties, "souce_list_order", souceListOrder);
        put(properties, "search_keyword", searchKeyword);
        put(properties, "search_type", searchType);
        put(properties, "search_way", searchWay);
        put(properties, "entrance_sequence", entranceSequence);
        put(properties, "push_arrive_id", pushArriveId);
        put(properties, "commoditylabel", commoditylabel);
        put(properties, "redpack_tab_id", redpackTabId);
        put(properties, "maths_task_id", mathsTaskId);
        put(properties, "sorted_type", sortedType);
        return properties;
    }

    private List<ProductInfo> products(JSONArray list) {
        return JSON.parseArray(list == null ? "[]" : list.toString(), ProductInfo.class);
    }

    private JSONObject newData() {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("sourceId", sourceId);
            return data;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(int funId, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(requestQueue, funId, data, listener, errorListener);
    }

    /**
     * One quMall request on the given queue; a null listener ignores that outcome.
     */
    public static void send(RequestQueue queue, int funId, JSONObject data, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        try {
            boolean isDebug = DebugFlags.isDebug();
            queue.add(new JsonNetRequest(AccountTokenHelper.getUrl(funId, "quMall", isDebug),
                    AccountTokenHelper.getParamJsonObject(data, isDebug), listener == null ? response -> { } : listener,
                    errorListener == null ? error -> { } : errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
