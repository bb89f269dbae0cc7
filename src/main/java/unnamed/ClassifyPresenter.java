package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 分类页（ClassifyFragment 及其每一页）的数据：向商城服务要分类、头部图标和横幅、搜索提示词、标题栏图；
 * 层叠弹窗与登录图标交给界面自己去加载
 */
public class ClassifyPresenter {

    static final int FUNID_CLASSIFY_PAGE = 37300;
    static final int FUNID_SEARCH_HINTS = 37303;
    static final int FUNID_TITLE_BAR_IMG = 37304;
    static final int FUNID_CLASSIFY_TYPE_LINE = 37305;

    private final Context mContext;
    private TitleBarListener mTitleBarListener;
    private ClassifyView mClassifyView;
    private final int mTabId;
    private final RequestQueue mRequestQueue;
    private boolean isMultipleLevel;
    private String mTopicTitleImg;
    /** 上一次的分类回答，按分类 id */
    private final Map<Integer, JSONObject> mClassifyCache = new HashMap<>();

    public ClassifyPresenter(Context context, TitleBarListener titleBarListener, ClassifyView classifyView, int tabId) {
        mContext = context.getApplicationContext();
        mTitleBarListener = titleBarListener;
        mClassifyView = classifyView;
        mTabId = tabId;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public ClassifyPresenter(Context context, TitleBarListener titleBarListener) {
        this(context, titleBarListener, null, -1);
    }

    public void isMultipleLevel(boolean multipleLevel) {
        isMultipleLevel = multipleLevel;
    }

    public void setTopicTitleImg(String topicTitleImg) {
        mTopicTitleImg = topicTitleImg;
    }

    public void getClassifyData(int categoryId) {
        getClassifyData(categoryId, true);
    }

    /**
     * 分类（-1 为 tab 的一级分类）、头部图标和横幅；useCache 为 false 时（如性别变了）不用上一次的回答
     */
    public void getClassifyData(int categoryId, boolean useCache) {
        JSONObject cached = mClassifyCache.get(categoryId);
        if (useCache && cached != null) {
            updateClassifyView(cached);
            return;
        }
        try {
            JSONObject fields = new JSONObject();
            fields.put("tabId", mTabId);
            fields.put("categoryId", categoryId);
            fields.put("multipleLevel", isMultipleLevel);
            fields.put("sex", PersonalUtils.getPersonal(mContext));
            post(FUNID_CLASSIFY_PAGE, fields, response -> {
                mClassifyCache.put(categoryId, response);
                updateClassifyView(response);
            }, error -> {
                if (mTitleBarListener != null) {
                    mTitleBarListener.showErrorView();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateClassifyView(JSONObject response) {
        if (mTitleBarListener == null) {
            return;
        }
        List<ClassifyBean> classifyList = parse(response.optJSONArray("classifyList"), ClassifyBean.class);
        ArrayList<ClassifyBean> iconList = parse(response.optJSONArray("iconList"), ClassifyBean.class);
        ArrayList<HomeItemBean> bannerList = parse(response.optJSONArray("bannerList"), HomeItemBean.class);
        if (!isMultipleLevel) {
            // 今日推荐 heads the home tab's pages; a level-1 category's page has only its own
            mTitleBarListener.showFirstTab();
        }
        mTitleBarListener.updateClassifyView(classifyList, iconList, bannerList);
    }

    private static <T> ArrayList<T> parse(JSONArray array, Class<T> type) {
        return new ArrayList<>(JSON.parseArray(array == null ? "[]" : array.toString(), type));
    }

    /**
     * 分类页头部图标最多显示几行
     */
    public void getClassifyTypeLine() {
        post(FUNID_CLASSIFY_TYPE_LINE, new JSONObject(), response -> {
            if (mTitleBarListener != null) {
                mTitleBarListener.updateClassifyTypeLine(response.optInt("typeLine"));
            }
        }, error -> error.printStackTrace());
    }

    /**
     * 搜索框的提示词
     */
    public void loadHint() {
        post(FUNID_SEARCH_HINTS, new JSONObject(), response -> {
            if (mClassifyView == null) {
                return;
            }
            JSONArray hints = response.optJSONArray("hintList");
            List<String> list = new ArrayList<>();
            for (int i = 0; hints != null && i < hints.length(); i++) {
                list.add(hints.optString(i));
            }
            mClassifyView.updateHintListTextView(list);
        }, error -> error.printStackTrace());
    }

    /**
     * 标题栏的两张图，逗号分隔
     */
    public void loadHomeTitleBarImg() {
        post(FUNID_TITLE_BAR_IMG, new JSONObject(), response -> {
            if (mTitleBarListener != null) {
                mTitleBarListener.updateHomeTitleBarImg(response.optString("img"));
            }
        }, error -> error.printStackTrace());
    }

    /**
     * 这个 tab 的层叠弹窗：弹窗自己去取它的数据
     */
    public void loadPopDialogData(int tabId) {
        if (mTitleBarListener != null && tabId == mTabId) {
            mTitleBarListener.loadCommonLayerDialog();
        }
    }

    /**
     * 登录状态变了：重新加载角落的图标
     */
    public void loadLoginIcon() {
        if (mTitleBarListener != null) {
            mTitleBarListener.loadCommonLayerDialogData();
        }
    }

    /**
     * 前后台切换：没有要暂停的请求
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mTitleBarListener = null;
        mClassifyView = null;
        mRequestQueue.cancelAll(request -> true);
        mRequestQueue.stop();
    }

    private void post(int funId, JSONObject fields, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, fields.get(key));
            }
            String url = AccountTokenHelper.getUrl(funId, "quMall", DebugFlags.isDebug());
            mRequestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
