package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyRequestBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 一个分类的商品（InfoPresenter）：排序标签和第一页交给界面，后面的页以 ClassifyTabEvent 5（有商品）、
 * 6（没有更多）、7（失败）发出；分类排行榜；并把本分类页头部、排序标签的点选（GlobalEvent）转成页面的事件
 */
public class InfoPresenter {

    static final int FUNID_CLASSIFY_PRODUCTS = 37301;
    static final int FUNID_CLASSIFY_RANKING = 37302;

    /** 每页商品数 */
    public static int mPageSize = 10;

    private final Context mContext;
    private LayerDialogLoader mView;
    private final RequestQueue mRequestQueue;
    private int mCategory = -1;
    private int mTabId;
    private int mTopicId;
    private String mRecommendId = "";
    private int mSortId = -1;
    private boolean mAsc = true;
    /** 头部图标是否展开 */
    private int mExpandState;
    /** 上一次第一页的回答，按排序 */
    private JSONObject mFirstPageCache;
    private String mFirstPageKey;

    public InfoPresenter(Context context, LayerDialogLoader view) {
        mContext = context.getApplicationContext();
        mView = view;
        mRequestQueue = Volley.newRequestQueue(mContext);
        EventBus.getDefault().register(this);
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public void setRecommendId(String recommendId) {
        mRecommendId = recommendId;
    }

    public void getInfosData(int page, int sortId, boolean asc) {
        getInfosData(page, sortId, asc, true);
    }

    /**
     * 一页商品及排序标签，交给 updateClassifyInfosView；useCache 为 false 时（下拉刷新）不用上一次的回答
     */
    public void getInfosData(int page, int sortId, boolean asc, boolean useCache) {
        mSortId = sortId;
        mAsc = asc;
        String key = page + ":" + sortId + ":" + asc;
        if (useCache && key.equals(mFirstPageKey)) {
            updateInfosView(mFirstPageCache);
            return;
        }
        requestInfos(mCategory, page, sortId, asc, response -> {
            mFirstPageKey = key;
            mFirstPageCache = response;
            updateInfosView(response);
        }, error -> {
            if (mView != null) {
                mView.showErrorView();
            }
        });
    }

    private void updateInfosView(JSONObject response) {
        if (mView != null) {
            mView.updateClassifyInfosView(parse(response.optJSONArray("tabList"), ClassifyTabBean.class),
                    parse(response.optJSONArray("infos"), ClassifyInfosBean.class));
        }
    }

    /**
     * 下一页，按上次的排序
     */
    public void loadMore(int page) {
        loadPage(page, mCategory, mTabId, mSortId, mAsc);
    }

    /**
     * 叶子分类一种排序的一页（ClassifySecondPageFragment）
     */
    public void loadClassifySecondData(int page, int categoryId, int categoryLeaf, int sortId) {
        loadPage(page, categoryLeaf, categoryId, sortId, true);
    }

    private void loadPage(int page, int category, int tabId, int sortId, boolean asc) {
        requestInfos(category, page, sortId, asc, response -> {
            List<ClassifyInfosBean> list = parse(response.optJSONArray("infos"), ClassifyInfosBean.class);
            EventBus.getDefault().post(new ClassifyTabEvent(list.isEmpty() ? 6 : 5,
                    new ClassifyEventDataBean(category, tabId, sortId, list)));
        }, error -> EventBus.getDefault().post(new ClassifyTabEvent(7,
                new ClassifyEventDataBean(category, tabId, sortId, null))));
    }

    private void requestInfos(int category, int page, int sortId, boolean asc,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("categoryId", category);
            fields.put("page", page);
            fields.put("pageSize", mPageSize);
            fields.put("sortId", sortId);
            fields.put("asc", asc);
            fields.put("recommendId", mRecommendId);
            post(FUNID_CLASSIFY_PRODUCTS, fields, listener, errorListener);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * 本分类销量前十，交给 updateRankingInfosView；没有商品时给 null（不显示排行榜）
     */
    public void getRankingInfosData() {
        try {
            JSONObject fields = new JSONObject();
            fields.put("categoryId", mCategory);
            fields.put("topicId", mTopicId);
            post(FUNID_CLASSIFY_RANKING, fields, response -> {
                List<ProductInfo> list = parse(response.optJSONArray("productList"), ProductInfo.class);
                if (mView != null) {
                    mView.updateRankingInfosView(list.isEmpty() ? null : list);
                }
            }, error -> error.printStackTrace());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本分类页头部、排序标签的点选：排序标签换排序（ClassifyTabEvent 1），图标展开收起（2），
     * 点图标去这个子分类的排序页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(GlobalEvent event) {
        String pageKey = String.valueOf(mCategory) + mTabId;
        if (event.getWhat() == GlobalEvent.CATEGORY_LIST_ITEM && event.getObjectValue() != null) {
            Bundle bundle = event.getObjectValue();
            ClassifyRequestBean request = bundle.getParcelable(GlobalEvent.KEY_CATEGORY_ID);
            String key = String.valueOf(bundle.getInt(GlobalEvent.KEY_SOURCE_TAB_ID)) + request.getClassifyId();
            if (key.equals(pageKey)) {
                EventBus.getDefault().post(new ClassifyTabEvent(1, request.getTabId() + "-" + key));
            }
        } else if (event.getWhat() == GlobalEvent.CATEGORY_EXPAND_CHAGED && event.getObjectValue() != null) {
            ClassifyRequestBean request = event.getObjectValue().getParcelable(GlobalEvent.KEY_CATEGORY_ID);
            if (request.getTabId() == mCategory) {
                mExpandState = 1 - mExpandState;
                EventBus.getDefault().post(new ClassifyTabEvent(2, mExpandState + "-" + pageKey));
            }
        } else if (event.getWhat() == GlobalEvent.CLASSIFY_TABID_CHANGED && event.getData() instanceof ClassifyRequestBean) {
            ClassifyRequestBean request = (ClassifyRequestBean) event.getData();
            if (request.getClassifyId() == mCategory && request.getSourcePageTabId() == mTabId) {
                ARouter.getInstance().build("/main/classify/ClassifySecondActivity")
                        .withInt("categoryId", mCategory)
                        .withInt("categoryLeaf", request.getTabId())
                        .withString("title", request.getFrom())
                        .navigation(mContext);
            }
        }
    }

    public void destroy() {
        mView = null;
        EventBus.getDefault().unregister(this);
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }

    private static <T> List<T> parse(JSONArray array, Class<T> type) {
        return JSON.parseArray(array == null ? "[]" : array.toString(), type);
    }

    private void post(int funId, JSONObject fields, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, fields.get(key));
        }
        String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
        mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
    }
}
