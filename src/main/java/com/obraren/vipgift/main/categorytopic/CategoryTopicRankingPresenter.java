package com.obraren.vipgift.main.categorytopic;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.red.RedpackManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugFlags;

/**
 * 分类专题榜单：一个分类按它当前的规则排出的商品，一页一页（answer 的 productList、isLastPage），
 * 最后一页带上精选分类（featuredList）；刷新时也问这一页可用的返利红包
 */
public class CategoryTopicRankingPresenter {

    static final int FUNID_CATEGORY_TOPIC_RANKING = 37820;

    private final ICategoryTopicRankingView view;
    private final CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto;
    private final String redpackTabId;
    private final RequestQueue requestQueue;
    private int pageNum;
    private boolean lastPage;
    private boolean destroyed;

    public CategoryTopicRankingPresenter(ICategoryTopicRankingView view,
                                         CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto, String redpackTabId) {
        this.view = view;
        this.categoryDto = categoryDto;
        this.redpackTabId = redpackTabId;
        this.requestQueue = Volley.newRequestQueue(AppContextHolder.getApplicationContext());
    }

    public void refreshList() {
        getList(1);
        RedpackManager.getInstance().getRebateRedpackList(redpackTabId);
    }

    /**
     * 下一页；最后一页之后不再要
     */
    public void getMoreList() {
        if (!lastPage) {
            getList(pageNum + 1);
        }
    }

    private void getList(int page) {
        boolean debug = DebugFlags.isDebug();
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(AppContextHolder.getApplicationContext());
            data.put("categoryId", categoryDto.categoryId);
            data.put("rule", categoryDto.currentRule == null ? null : categoryDto.currentRule.rule);
            data.put("pageNum", page);
            JsonNetRequest request = new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_CATEGORY_TOPIC_RANKING, "quMall", debug),
                    AccountTokenHelper.getParamJsonObject(data, debug), response -> {
                if (destroyed) {
                    return;
                }
                pageNum = page;
                lastPage = response.optBoolean("isLastPage");
                view.showList(parse(response.optJSONArray("productList"), ClassifyInfosBean.class), page == 1);
                if (lastPage) {
                    view.showFeaturedList(parse(response.optJSONArray("featuredList"),
                            CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto.class));
                } else if (page == 1) {
                    view.showFeaturedList(null);
                }
            }, error -> {
                if (!destroyed) {
                    view.showError(page == 1);
                }
            });
            request.setTag(this);
            requestQueue.add(request);
        } catch (JSONException e) {
            view.showError(page == 1);
        }
    }

    private static <T> List<T> parse(JSONArray array, Class<T> type) {
        return array == null ? new ArrayList<>() : JSON.parseArray(array.toString(), type);
    }

    public void destroy() {
        destroyed = true;
        requestQueue.cancelAll(this);
        requestQueue.stop();
        RedpackManager.getInstance().removeListDataByTabId(redpackTabId);
    }
}
