package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.search.data.KeyBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页（精选券页）的数据：页面模块（成功的答复存下来，请求失败时可先用它），专题子分类的商品（交给
 * PageLoader 放进列表），搜索提示与热词，右侧浮标（签到图标、领取中的金额），红包转入余额
 */
public class CouponPresenter {

    static final int FUNID_PAGE = 37710;
    static final int FUNID_CLASSIFY = 37711;
    static final int FUNID_SEARCH_WORDS = 37712;
    static final int FUNID_FLOAT_ICON = 37713;
    static final int FUNID_REMAINING = 37714;
    static final int FUNID_TO_BALANCE = 37715;
    static final int PAGE_SIZE = 10;
    static final String KEY_PAGE_CACHE = "legendary_page_cache_";

    private final Context mContext;
    private CouponView mView;
    private final PageLoader mLoader;
    private final int mTabId;
    private String mTitleName;
    private final RequestQueue mRequestQueue;

    public CouponPresenter(Context context, CouponView view, PageLoader loader, int tabId) {
        mContext = context.getApplicationContext();
        mView = view;
        mLoader = loader;
        mTabId = tabId;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void setTitleName(String titleName) {
        mTitleName = titleName;
    }

    public void loadData(int tabId) {
        loadData(tabId, true);
    }

    /**
     * @param useCache 请求失败时用上次存下的页面
     */
    public void loadData(int tabId, boolean useCache) {
        JSONObject data = body();
        put(data, "tabId", tabId);
        put(data, "title", mTitleName);
        PreferenceHelper cache = PreferenceHelper.getDefaultSharedPreference(mContext);
        post(FUNID_PAGE, data, response -> {
            cache.putString(KEY_PAGE_CACHE + tabId, response.toString());
            cache.commit();
            if (mView != null) {
                mView.updateView(page(response.toString(), tabId), true, true);
            }
        }, error -> {
            if (mView == null) {
                return;
            }
            String saved = cache.getString(KEY_PAGE_CACHE + tabId, null);
            if (useCache && saved != null) {
                mView.updateView(page(saved, tabId), true, true);
            } else {
                mView.updateView(null, false, false);
                mView.showErrorView();
            }
        });
    }

    private static HomeDataBean page(String json, int tabId) {
        HomeDataBean bean = JSON.parseObject(json, HomeDataBean.class);
        bean.setTabId(tabId);
        return bean;
    }

    /**
     * 专题子分类（标签）的第 page 页商品
     *
     * @param order     排序（0 默认，1 反序）
     * @param waterfall 两列瀑布流
     */
    public void loadClassifyDataByOrder(int tagId, int page, int order, boolean waterfall) {
        JSONObject data = body();
        put(data, "tabId", mTabId);
        put(data, "tagId", tagId);
        put(data, "pageNum", page);
        put(data, "pageSize", PAGE_SIZE);
        put(data, "order", order);
        post(FUNID_CLASSIFY, data, response -> {
            JSONArray list = response.optJSONArray("list");
            mLoader.updateClassifyData(tagId, page, JSON.parseArray(list == null ? "[]" : list.toString(), ClassifyInfosBean.class), waterfall);
        }, error -> mLoader.updateClassifyData(tagId, page, null, waterfall));
    }

    public void loadHint() {
        loadSearchWords(response -> {
            if (mView != null) {
                mView.updateHintTextView(response.optString("hint"));
            }
        });
    }

    public void loadHotWordList() {
        loadSearchWords(response -> {
            JSONArray list = response.optJSONArray("hotWords");
            if (mView != null) {
                mView.updateHotView(JSON.parseArray(list == null ? "[]" : list.toString(), KeyBean.class));
            }
        });
    }

    private void loadSearchWords(Response.Listener<JSONObject> listener) {
        JSONObject data = body();
        put(data, "tabId", mTabId);
        post(FUNID_SEARCH_WORDS, data, listener, error -> {
        });
    }

    public void loadSigninIcon() {
        loadFloatIcon(mTabId, true);
    }

    public void loadFloatIcon(int tabId) {
        loadFloatIcon(tabId, false);
    }

    private void loadFloatIcon(int tabId, boolean signinIcon) {
        JSONObject data = body();
        put(data, "tabId", tabId);
        post(FUNID_FLOAT_ICON, data, response -> {
            if (mView == null) {
                return;
            }
            if (signinIcon) {
                mView.updateSignupIcon(response.optString("signInIcon"));
            } else {
                mView.updateFloatIcon(response.optBoolean("show"), response.optString("iconUrl"), response.optString("url"),
                        response.optInt("actionType"), response.optInt("signInStatus"));
            }
        }, error -> {
        });
    }

    /**
     * 正在领取（待入账）的笔数和金额；没登录时服务端不给
     */
    public void checkRemainingAmount() {
        post(FUNID_REMAINING, body(), response -> {
            if (mView != null) {
                mView.updateRemainingAmount(response.optLong("remainingNumber"), response.optDouble("remainingAmount", 0));
            }
        }, error -> {
        });
    }

    /**
     * 业务推送可能改了待入账的金额：重新查一次
     */
    public void handlePushEvent(Object data) {
        checkRemainingAmount();
    }

    /**
     * 把一元红包转入余额；成功后首页去掉红包行
     */
    public void sendRedEnvelopeToBalanceEvent() {
        post(FUNID_TO_BALANCE, body(), response -> {
            ToastUtils.showSingleToast(mContext, response.optString("msg", "已转入余额"), false);
            EventBus.getDefault().post(new SendRedEnvelopeToBalanceEvent());
        }, error -> ToastUtils.showSingleToast(mContext, error.getMessage() == null ? "转入失败" : error.getMessage(), false));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }

    private JSONObject body() {
        try {
            return AccountTokenHelper.getPostDataWithPhead(mContext);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    private static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void post(int funId, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
