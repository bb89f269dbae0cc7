package com.obraren.vipgift.main.mall.self;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

import static com.obraren.vipgift.main.mall.ProductDetailPresenter.FUNID_ORDER_REDPACKET;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.FUNID_READ_INFO;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.FUNID_READ_REWARD;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.FUNID_RECOMMEND_LIST;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.PAGE_SIZE;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.TOP_SIZE;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.put;
import static com.obraren.vipgift.main.mall.ProductDetailPresenter.send;

/**
 * 自营商品详情页的数据：商品和它的规格（kidList/skuList）、相关推荐、阅读赚金币、下单返现红包（与商品详情页同一组接口），
 * 以及自营的领券、查库存和有赞下单（quMall），结果交给 SelfProductDetailView。
 */
public class SelfProductDetailPresenter extends BaseNetModel {

    static final int FUNID_TAKE_COUPON = 37110;
    static final int FUNID_INVENTORY = 37111;
    static final int FUNID_YOUZAN_ORDER = 37112;

    private final SelfProductDetailView view;
    private final MallNetModel mallNetModel;
    private final String sourceId;
    private final String redpackTabId;
    private String proFatherSource;
    private boolean showZeroBar;
    private int orderActivityId;
    private String pathId;
    private StatisticsBean statisticsBean;
    private String redpacketList;
    private boolean loadingRecommend;
    private boolean recommendLoaded;

    public SelfProductDetailPresenter(Context context, SelfProductDetailView view, String sourceId, String redpackTabId) {
        super(context);
        this.view = view;
        this.mallNetModel = new MallNetModel(context);
        this.sourceId = sourceId;
        this.redpackTabId = redpackTabId;
    }

    /**
     * The page's source, zero-buy activity and statistics; topic, order, entrance, push, label,
     * recommendation and sort only label the statistics bean's owner, so they are not kept.
     */
    public void setData(String proFatherSource, boolean showZeroBar, int orderActivityId, String pathId, int topicId,
                        String souceListOrder, String entranceSequence, String pushArriveId, String commoditylabel,
                        StatisticsBean statisticsBean, String recommendId, String mathsTaskId, int sortedType) {
        this.proFatherSource = proFatherSource;
        this.showZeroBar = showZeroBar;
        this.orderActivityId = orderActivityId;
        this.pathId = pathId;
        this.statisticsBean = statisticsBean;
    }

    public void loadData() {
        try {
            mallNetModel.getProductDetailByBussTypeFromNet(sourceId, orderActivityId, response -> {
                JSONObject product = response.optJSONObject("productInfo");
                if (product == null) {
                    view.updateErrorView();
                    return;
                }
                JSONArray kids = product.optJSONArray("kidList");
                JSONArray skus = product.optJSONArray("skuList");
                view.updateProductInfo(JSON.parseObject(product.toString(), ProductInfo.class),
                        JSON.parseArray(kids == null ? "[]" : kids.toString(), SelfProductSpecKidBean.class),
                        JSON.parseArray(skus == null ? "[]" : skus.toString(), SelfProductSpecSkuBean.class));
                // A reload (after a coupon claim or a login) keeps the recommendations already shown.
                if (!recommendLoaded) {
                    recommendLoaded = true;
                    loadRecommend(1, TOP_SIZE);
                    loadRecommendList(1);
                }
                checkRedpacket();
            }, error -> view.updateErrorView(), DebugFlags.isDebug());
        } catch (JSONException e) {
            view.updateErrorView();
        }
    }

    public void loadRecommendList(int page) {
        if (!loadingRecommend) {
            loadingRecommend = true;
            loadRecommend(page, PAGE_SIZE);
        }
    }

    /**
     * A page of TOP_SIZE feeds the top row; any other size is a page of the feed.
     */
    private void loadRecommend(int page, int pageSize) {
        JSONObject data = newData();
        put(data, "pageNo", page);
        put(data, "pageSize", pageSize);
        send(requestQueue, FUNID_RECOMMEND_LIST, data, response -> {
            JSONArray list = response.optJSONArray("productList");
            java.util.List<ProductInfo> products = JSON.parseArray(list == null ? "[]" : list.toString(), ProductInfo.class);
            if (pageSize == TOP_SIZE) {
                view.updateRecommendTopList(response.optBoolean("hasNextPage"), products);
            } else {
                loadingRecommend = false;
                view.updateRecommendList(response.optBoolean("hasNextPage"), page, products);
            }
        }, error -> loadingRecommend = false);
    }

    public void getProductReadInfo() {
        send(requestQueue, FUNID_READ_INFO, newData(), response -> view.readInfoUpdate(response.optDouble("totalCoins"),
                response.optInt("residueTimes")), null);
    }

    public void postProductReadInfo() {
        send(requestQueue, FUNID_READ_REWARD, newData(), response -> view.readGoldCoinUpdate(response.optDouble("coin"),
                response.optInt("readType")), error -> view.warmPromptToast(error.getMessage()));
    }

    public void checkRedpacket() {
        send(requestQueue, FUNID_ORDER_REDPACKET, newData(), response -> {
            JSONArray list = response.optJSONArray("redpacketList");
            redpacketList = list == null ? null : list.toString();
            view.updateRedpacketBtn(list != null && list.length() > 0);
        }, null);
    }

    public void openRedpacket() {
        if (!TextUtils.isEmpty(redpacketList)) {
            ARouter.getInstance().build("/mall/OpenRedpacketActivity").withString("redpacketList", redpacketList).navigation(context);
        }
    }

    /**
     * Claims the product's coupon group; noticeType 1 is a new claim, anything else a refusal with
     * its message.
     */
    public void takeCoupon(int which, String couponGroupId) {
        JSONObject data = newData();
        put(data, "couponGroupId", couponGroupId);
        send(requestQueue, FUNID_TAKE_COUPON, data, response -> view.getCouponResult(which, 1, "领取成功"),
                error -> view.getCouponResult(which, 2, error.getMessage()));
    }

    public void getSelfProductInventory(String skuSourceId, long quantity) {
        JSONObject data = newData();
        put(data, "skuSourceId", skuSourceId);
        send(requestQueue, FUNID_INVENTORY, data, response -> view.updateInventory(skuSourceId, quantity,
                response.optLong("inventory")), error -> view.warmPromptToast(error.getMessage()));
    }

    /**
     * Creates the Youzan order; its pay page continues the purchase.
     */
    public void postYouzanOrder(String skuSourceId, long quantity) {
        JSONObject data = newData();
        put(data, "skuSourceId", skuSourceId);
        put(data, "quantity", quantity);
        put(data, "zeroBuy", showZeroBar);
        send(requestQueue, FUNID_YOUZAN_ORDER, data, response -> view.jumpBuyPageYouzan(response.optString("url")),
                error -> view.warmPromptToast(error.getMessage()));
    }

    public String getDstStatisticsBean() {
        return statisticsBean == null ? "" : JSON.toJSONString(statisticsBean);
    }

    public void uploadClickStatistics(boolean isLogin, String buttonName) {
        JSONObject properties = statistics(isLogin);
        put(properties, "$element_content", buttonName);
        SensorsDataAPI.sharedInstance().track("self_product_detail_click", properties);
    }

    public void uploadShowStatistics(boolean isLogin) {
        SensorsDataAPI.sharedInstance().track("self_product_detail_show", statistics(isLogin));
    }

    public void readRewardUploadShowStatistics(boolean isLogin, int readType, double totalCoins) {
        JSONObject properties = statistics(isLogin);
        put(properties, "read_type", readType);
        put(properties, "read_total_coins", totalCoins);
        SensorsDataAPI.sharedInstance().track("product_detail_read_reward", properties);
    }

    public void resume() {
    }

    public void pause() {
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
        put(properties, "redpack_tab_id", redpackTabId);
        put(properties, "is_login", isLogin);
        put(properties, "zero_buy", showZeroBar);
        return properties;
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

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
