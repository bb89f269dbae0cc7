package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.view.SearchResultView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 搜索结果：按关键词、排序（0 综合、1 销量、2 价格、3 返利率；desc 1 为降序）、天猫、价格区间、包邮分页搜；
 * 第一页带插入的推荐词，没有结果时带推荐商品
 */
public class SearchResultPresenter extends BaseNetModel {

    static final int FUNID_SEARCH_PRODUCTS = 37412;
    static final int FUNID_RELEVANCE_WORDS = 37411;
    public static final int PAGE_SIZE = 20;

    /** 本次搜索的商品总数 */
    public int mProductListPageTotalCount;

    private SearchResultView mView;

    public SearchResultPresenter(Context context, SearchResultView view) {
        super(context);
        mView = view;
    }

    public void getProductDataByAll(int type, String keyword, int sort, int desc, int page, int isMall,
                                    int startPrice, int endPrice, int freeShipment) {
        getProductDataByAll(null, type, keyword, sort, desc, page, isMall, startPrice, endPrice, freeShipment);
    }

    /**
     * @param source 推荐词的 id（点“大家都在搜”时），可为 null
     * @param type   1 只搜有券的，998 全部
     */
    public void getProductDataByAll(String source, int type, String keyword, int sort, int desc, int page, int isMall,
                                    int startPrice, int endPrice, int freeShipment) {
        try {
            JSONObject params = new JSONObject();
            params.put("recommendId", source);
            params.put("type", type);
            params.put("keyWord", keyword);
            params.put("sort", sort);
            params.put("desc", desc);
            params.put("pageNo", page);
            params.put("pageSize", PAGE_SIZE);
            params.put("isMall", isMall);
            params.put("startPrice", startPrice);
            params.put("endPrice", endPrice);
            params.put("freeShipment", freeShipment);
            request(FUNID_SEARCH_PRODUCTS, params, response -> {
                if (mView == null) {
                    return;
                }
                mProductListPageTotalCount = response.optInt("total");
                mView.updateTotalCount(mProductListPageTotalCount);
                JSONArray keys = response.optJSONArray("recommendKeys");
                if (page == 1 && keys != null) {
                    mView.updateRecommendKeyList(JSON.parseArray(keys.toString(), RecommendKeyBean.class));
                }
                JSONArray recommend = response.optJSONArray("recommendList");
                if (page == 1 && recommend != null) {
                    mView.setRecommenList(JSON.parseArray(recommend.toString(), ProductInfo.class));
                }
                JSONArray list = response.optJSONArray("list");
                mView.updateListView(list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), ProductInfo.class));
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 结果页顶部的相关搜索词 */
    public void loadRelevanceKey(String keyword) {
        try {
            request(FUNID_RELEVANCE_WORDS, new JSONObject().put("keyWord", keyword), response -> {
                JSONArray list = response.optJSONArray("list");
                if (mView != null) {
                    mView.updateRelevanceView(list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), KeyBean.class));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void request(int funId, JSONObject params, com.android.volley.Response.Listener<JSONObject> listener) throws JSONException {
        String url = AccountTokenHelper.getUrl(funId, getServerName(), DebugFlags.isDebug());
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, params.get(key));
        }
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, error -> {
            if (mView != null && funId == FUNID_SEARCH_PRODUCTS) {
                mView.updateListView(null);
            }
        }));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }

    @Override
    public void destroy() {
        mView = null;
        super.destroy();
    }
}
