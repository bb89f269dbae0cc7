package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.search.view.SearchFragmentView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 搜索 tab 的数据：页面（专题 topicModuleDto 和搜索框提示词 hint），再按专题分页取商品
 */
public class SearchPresenter extends BaseNetModel {

    static final int FUNID_SEARCH_TAB = 37413;
    static final int FUNID_TOPIC_PRODUCTS = 37414;
    static final int PAGE_SIZE = 10;

    private final SearchFragmentView mView;
    private final int mTabId;
    private int mTopicId;

    public SearchPresenter(Context context, SearchFragmentView view, int tabId) {
        super(context);
        mView = view;
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public void loadData(int tabId) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("tabId", tabId);
            send(FUNID_SEARCH_TAB, data, response -> {
                JSONObject page = response.optJSONObject("data");
                mView.updateView(page == null ? null : JSON.parseObject(page.toString(), HomeDataBean.class));
                mView.updateHintTextView(response.optString("hint"));
            }, true);
        } catch (JSONException e) {
            mView.showErrorView();
        }
    }

    public void loadClassifyData(int page) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("tabId", mTabId);
            data.put("topicId", mTopicId);
            data.put("pageNo", page);
            data.put("pageSize", PAGE_SIZE);
            send(FUNID_TOPIC_PRODUCTS, data, response -> {
                JSONArray list = response.optJSONArray("list");
                mView.updateFlowDataView(list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), ClassifyInfosBean.class));
            }, false);
        } catch (JSONException e) {
            mView.updateFlowDataView(null);
        }
    }

    private void send(int funId, JSONObject data, com.android.volley.Response.Listener<JSONObject> listener, boolean errorPage) throws JSONException {
        String url = AccountTokenHelper.getUrl(funId, getServerName(), DebugFlags.isDebug());
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, error -> {
            if (errorPage) {
                mView.showErrorView();
            } else {
                mView.updateFlowDataView(null);
            }
        }));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
