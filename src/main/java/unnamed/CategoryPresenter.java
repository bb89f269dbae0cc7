package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页（tab 2010）的数据：向商城服务要一级、二级分类和搜索框的提示词
 */
public class CategoryPresenter {

    static final int FUNID_CATEGORY = 36000;
    static final int TAB_ID = 2010;

    private final Context mContext;
    private TabSelectable mView;
    private final RequestQueue mRequestQueue;
    private final List<String> mSearchHints = new ArrayList<>();
    private int mHintIndex;

    public CategoryPresenter(Context context, TabSelectable view) {
        mContext = context.getApplicationContext();
        mView = view;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void initData() {
        loadNetData();
    }

    /**
     * 请求分类列表；成功交给 updateList 并显示当前提示词，失败显示错误页
     */
    public void loadNetData() {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_CATEGORY, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put("tabId", TAB_ID);
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        if (mView == null) {
                            return;
                        }
                        JSONArray hints = response.optJSONArray("searchHints");
                        mSearchHints.clear();
                        for (int i = 0; hints != null && i < hints.length(); i++) {
                            mSearchHints.add(hints.optString(i));
                        }
                        mHintIndex = 0;
                        JSONArray list = response.optJSONArray("categoryList");
                        mView.updateList(JSON.parseArray(list == null ? "[]" : list.toString(), ClassifyBean.class));
                        mView.updateHintTextView(getCurrentSearchHint());
                    }, error -> {
                        if (mView != null) {
                            mView.showErrorView();
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
            mView.showErrorView();
        }
    }

    public String getCurrentSearchHint() {
        return mSearchHints.isEmpty() ? "" : mSearchHints.get(mHintIndex);
    }

    /**
     * 刚带去搜索的提示词用过了，换成它后面的一个（到尾回到第一个）
     */
    public void changeSearchHint(String usedHint) {
        int index = mSearchHints.indexOf(usedHint);
        if (index >= 0) {
            mHintIndex = (index + 1) % mSearchHints.size();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }
}
