package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.view.SearchView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的词：搜索历史存在本机（新的在前，去重，最多 {@link #MAX_HISTORY} 个），热词和默认提示词、输入时的联想词来自服务端
 */
public class SearchDataManager extends BaseNetModel {

    static final int FUNID_SEARCH_WORDS = 37410;
    static final int FUNID_RELEVANCE_WORDS = 37411;
    static final String KEY_HISTORY = "search_history";
    static final int MAX_HISTORY = 20;

    private SearchView mView;
    private final PreferenceHelper mPreference;
    private final List<String> mHistory = new ArrayList<>();

    public SearchDataManager(Context context, SearchView view) {
        super(context);
        mView = view;
        mPreference = PreferenceHelper.getDefaultSharedPreference(context);
    }

    /** 读出历史，向服务端要热词和提示词 */
    public void initData() {
        mHistory.clear();
        String saved = mPreference.getString(KEY_HISTORY, "");
        if (!TextUtils.isEmpty(saved)) {
            mHistory.addAll(JSON.parseArray(saved, String.class));
        }
        showHistory();
        request(FUNID_SEARCH_WORDS, new JSONObject(), response -> {
            JSONArray hot = response.optJSONArray("hotWords");
            if (mView != null && hot != null) {
                mView.updateHotView(JSON.parseArray(hot.toString(), KeyBean.class));
            }
            if (mView != null && !TextUtils.isEmpty(response.optString("titleHot"))) {
                mView.updateHintTextView(response.optString("titleHot"));
            }
        });
    }

    /** 输入中的词的联想词 */
    public void loadRelevanceKey(String key) {
        try {
            request(FUNID_RELEVANCE_WORDS, new JSONObject().put("keyWord", key), response -> {
                JSONArray list = response.optJSONArray("list");
                if (mView != null) {
                    mView.updateRelevanceView(key, list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), KeyBean.class));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        mHistory.remove(keyword.trim());
        mHistory.add(0, keyword.trim());
        while (mHistory.size() > MAX_HISTORY) {
            mHistory.remove(mHistory.size() - 1);
        }
        saveHistory();
        showHistory();
    }

    public void clearHistory() {
        mHistory.clear();
        saveHistory();
        showHistory();
    }

    /** 历史区放开行数后重排全部历史 */
    public void seeMoreHistory() {
        showHistory();
    }

    private void showHistory() {
        if (mView != null) {
            mView.updateHistoryView(new ArrayList<>(mHistory));
        }
    }

    private void saveHistory() {
        mPreference.putString(KEY_HISTORY, JSON.toJSONString(mHistory));
        mPreference.commit();
    }

    private void request(int funId, JSONObject params, com.android.volley.Response.Listener<JSONObject> listener) {
        try {
            String url = AccountTokenHelper.getUrl(funId, getServerName(), DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, params.get(key));
            }
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener,
                    error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
