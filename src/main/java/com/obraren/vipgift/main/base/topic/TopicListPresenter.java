package com.obraren.vipgift.main.base.topic;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.red.RedpackManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 一个分类的商品列表：按选中的排序从第 1 页取起，上拉取下一页，最后一页后不再取；刷新时再问这一页的返金红包
 */
public class TopicListPresenter<V extends AProductView> {

    static final int PAGE_SIZE = 10;

    protected final String redpackTabId;
    protected final String categoryName;
    protected final String categoryId;
    private final TopicListView<V> view;
    private final TopicNetModel netModel = new TopicNetModel(AppContextHolder.getApplicationContext());
    private String sortId;
    private int nextPage = 1;
    private boolean lastPage;
    /** 每次刷新加一，旧排序晚到的答复不再显示 */
    private int generation;

    public TopicListPresenter(String redpackTabId, String categoryName, String categoryId, String sortId, TopicListView<V> view) {
        this.redpackTabId = redpackTabId;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.sortId = sortId;
        this.view = view;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void refreshList() {
        generation++;
        nextPage = 1;
        lastPage = false;
        loadPage();
        RedpackManager.getInstance().getRebateRedpackList(redpackTabId);
    }

    public void getMoreList() {
        if (lastPage) {
            view.stopLoading();
            return;
        }
        loadPage();
    }

    private void loadPage() {
        final int page = nextPage;
        final int requestGeneration = generation;
        try {
            netModel.getList(redpackTabId, categoryId, sortId, page, PAGE_SIZE, response -> {
                if (requestGeneration != generation) {
                    return;
                }
                nextPage = page + 1;
                lastPage = response.optBoolean("isLastPage", true);
                view.showList(parse(response.optJSONArray("productList")), parse(response.optJSONArray("optimalList")), page == 1);
            }, error -> view.stopLoading());
        } catch (JSONException e) {
            e.printStackTrace();
            view.stopLoading();
        }
    }

    private static List<ClassifyInfosBean> parse(JSONArray array) {
        return array == null ? new ArrayList<>() : JSON.parseArray(array.toString(), ClassifyInfosBean.class);
    }

    public void destroy() {
        netModel.destroy();
    }
}
