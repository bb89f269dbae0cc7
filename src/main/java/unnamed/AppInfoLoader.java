package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物程序主页的几个应用信息请求：服务端配置、新人红包、新人现金豆
 */
public class AppInfoLoader {

    static final int FUNID_APP_INFO = 30002;
    static final int FUNID_NEWCOMER_RED_ENVELOPE = 35101;
    static final int FUNID_NEW_USER_GOLD = 35102;
    /** 登录用户待用的返现红包 */
    static final int FUNID_REDPACKS = 35100;
    /** 好友助力拆订单红包的进度 */
    static final int FUNID_REDPACKET_HELP_INFO = 37043;
    /** 拆红包后的 1 元购活动 */
    static final int FUNID_PRODUCT_LIST_PRICE_1 = 37044;
    static final int FUNID_REDPACKET_ACTIVITY = 37202;
    static final int FUNID_ZERO_FISSION = 37203;
    static final int FUNID_ZERO_TOPIC = 37204;
    static final int FUNID_NEWCOMER_SPIKE = 37205;
    static final int FUNID_GUESS_U_LIKE = 37206;
    static final int FUNID_CATEGORY_LEADER_BOARD = 37207;

    private final Context context;
    private final RequestQueue requestQueue;

    public AppInfoLoader(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    /**
     * 服务端配置（与 AppConfigManager 取的是同一份）：先记下是否自然渠道（IS_NATURAL_CHANNEL），再交给 listener
     */
    public void getAppInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_APP_INFO, response -> {
            JSONObject config = response.optJSONObject("config");
            PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
            preference.putBoolean("IS_NATURAL_CHANNEL", config != null && config.optBoolean("naturalChannel"));
            preference.commitImmediate();
            listener.onResponse(response);
        }, errorListener);
    }

    /**
     * 领新人红包：每台设备一次
     */
    public void postNewcomerCollarRedEnvelope(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        send(FUNID_NEWCOMER_RED_ENVELOPE, listener, errorListener);
    }

    /**
     * 领新人现金豆（步数换钱模式）：answer 带 awardStatus（-1 已领过）和 msg
     */
    public void getNewUserGold(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_NEW_USER_GOLD, listener, errorListener);
    }

    /**
     * 订单红包的好友助力进度
     */
    public void getRedpacketHelpInfo(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("orderId", orderId);
        requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_REDPACKET_HELP_INFO, "quMall", isDebug),
                AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    /**
     * 拆红包后的 1 元购活动（answer 的 jumpUrl、popTitle）
     */
    public void getProductListPrice1(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        send(FUNID_PRODUCT_LIST_PRICE_1, listener, errorListener);
    }

    /**
     * 弹窗用的待用返现红包（answer 的 redpacks），productId 是弹窗所在的位置
     */
    public void getMyRedEnvelopeListForPop(String productId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                           boolean isDebug) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("productId", productId);
        requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_REDPACKS, "quMall", isDebug),
                AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    /**
     * 红包活动场次（answer 的 status、totalMoney）
     */
    public void getRedpacketActivityData(int activityId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) {
        post(FUNID_REDPACKET_ACTIVITY, params("activityId", activityId), listener, errorListener);
    }

    /**
     * 0 元购裂变：当前用户该去的页面（answer 的 jumpUrl）
     */
    public void getZeroFissionStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_ZERO_FISSION, params(), listener, errorListener);
    }

    /**
     * 0 元购专题的商品（answer 的 productList）
     */
    public void getZeroTopicList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_ZERO_TOPIC, params(), listener, errorListener);
    }

    /**
     * 新人秒杀（answer 的 limitAmount、showProductInfoList）；activityType 13 为返现模式
     */
    public void getNewComerSpike(Integer activityType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_NEWCOMER_SPIKE, params("activityType", activityType == null ? 0 : activityType), listener, errorListener);
    }

    /**
     * 猜你喜欢模块的商品（answer 的 productList）
     */
    public void getGuessULike(Integer moduleId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_GUESS_U_LIKE, params("moduleId", moduleId == null ? 0 : moduleId), listener, errorListener);
    }

    /**
     * 分类专题榜单：一个分类按规则排的商品（answer 的 productList）
     */
    public void getCategoryLeaderBoard(String categoryId, String rule, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(FUNID_CATEGORY_LEADER_BOARD, params("categoryId", categoryId, "rule", rule), listener, errorListener);
    }

    private JSONObject params(Object... keyValues) {
        JSONObject data = new JSONObject();
        try {
            data = AccountTokenHelper.getPostDataWithPhead(context);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                data.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void post(int funId, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
        try {
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener,
                    errorListener != null ? errorListener : error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void post(int funId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            send(funId, listener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(int funId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        post(funId, AccountTokenHelper.getPostDataWithPhead(context), listener, errorListener);
    }
}
