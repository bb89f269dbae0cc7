package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.buying.bean.BuyingEventDataBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 抢购页一个场次的数据：场次条目（分页加载更多，结果以 PanicBuyingEvent 5/6/7 发出）、专题场次的
 * 商品（分页），以及设置/取消开抢提醒（成功后发 PanicBuyingEvent 9 让页面重新拿提醒列表）
 */
public class LinkagePresenter {

    static final int FUNID_REMIND = 37702;
    static final int FUNID_MODULE_ITEMS = 37703;
    static final int FUNID_TOPIC_PRODUCTS = 37704;
    static final int PAGE_SIZE = 10;

    private LinkageView mView;
    private final Context mContext;
    private final RequestQueue mRequestQueue;
    private int mTopicPageId;
    private long mStartTime;
    private long mEndTime;

    public LinkagePresenter(Context context, LinkageView view) {
        mContext = context.getApplicationContext();
        mView = view;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void setInfo(int topicPageId, long startTime, long endTime) {
        mTopicPageId = topicPageId;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * 专题场次的第 page 页商品（从 1 起）
     */
    public void getProductList(int page) {
        JSONObject data = params("topicPageId", mTopicPageId, page);
        post(FUNID_TOPIC_PRODUCTS, data, response -> {
            JSONArray list = response.optJSONArray("productList");
            if (mView != null) {
                mView.updateProductInfo(JSON.parseArray(list == null ? "[]" : list.toString(), ProductInfo.class));
            }
        }, error -> {
            if (mView != null) {
                mView.updateProductInfo(null);
            }
        });
    }

    /**
     * 场次的第一页条目
     */
    public void getPageData(int moduleId) {
        post(FUNID_MODULE_ITEMS, params("moduleId", moduleId, 0), response -> {
            if (mView != null) {
                mView.updatePageView(items(response));
            }
        }, error -> {
        });
    }

    /**
     * 场次条目的第 page 页（第 0 页随场次一起给出）
     */
    public void loadMore(int moduleId, int page) {
        post(FUNID_MODULE_ITEMS, params("moduleId", moduleId, page), response -> {
            List<HomeItemBean> items = items(response);
            EventBus.getDefault().post(new PanicBuyingEvent(items.isEmpty() ? 6 : 5, new BuyingEventDataBean(moduleId, items)));
        }, error -> EventBus.getDefault().post(new PanicBuyingEvent(7, new BuyingEventDataBean(moduleId, null))));
    }

    /**
     * @param remind 1 设置提醒，0 取消
     */
    public void setRemind(int tabId, long productId, String startTime, int remind) {
        JSONObject data = new JSONObject();
        try {
            data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put("tabId", tabId);
            data.put("productId", productId);
            data.put("startTime", startTime);
            data.put("remind", remind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(FUNID_REMIND, data, response -> EventBus.getDefault().post(new PanicBuyingEvent(9)), error -> {
        });
    }

    private JSONObject params(String idKey, int id, int page) {
        JSONObject data = new JSONObject();
        try {
            data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put(idKey, id);
            data.put("pageNum", page);
            data.put("pageSize", PAGE_SIZE);
            data.put("startTime", mStartTime);
            data.put("endTime", mEndTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static List<HomeItemBean> items(JSONObject response) {
        JSONArray list = response.optJSONArray("items");
        return JSON.parseArray(list == null ? "[]" : list.toString(), HomeItemBean.class);
    }

    private void post(int funId, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
        try {
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        mView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }
}
