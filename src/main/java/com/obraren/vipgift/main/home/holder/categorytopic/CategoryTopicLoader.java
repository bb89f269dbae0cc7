package com.obraren.vipgift.main.home.holder.categorytopic;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import org.json.JSONArray;

import java.util.List;

import unnamed.AppInfoLoader;

/**
 * Loads a category topic's leader board (its category under its current rule) into the module;
 * a view, if any, shows it or collapses. Without a view it only preloads.
 */
public class CategoryTopicLoader {

    private final HomeFlowInsertCategoryTopicModuleView view;

    public CategoryTopicLoader(HomeFlowInsertCategoryTopicModuleView view) {
        this.view = view;
    }

    public void getHomeCategoryLeaderBoard(ShowPositionModuleBean showPositionModuleBean) {
        CategoryTopicModuleBean topic = showPositionModuleBean.categoryTopicModuleBean;
        if (topic == null || topic.categoryDto == null) {
            if (view != null) {
                view.hide(showPositionModuleBean);
            }
            return;
        }
        CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto.Rule rule = topic.categoryDto.currentRule;
        new AppInfoLoader(AppContextHolder.getApplicationContext()).getCategoryLeaderBoard(topic.categoryDto.categoryId,
                rule == null ? null : rule.rule, response -> {
                    JSONArray products = response.optJSONArray("productList");
                    List<ClassifyInfosBean> list = products == null ? null : JSON.parseArray(products.toString(), ClassifyInfosBean.class);
                    topic.productList = list;
                    if (view != null) {
                        if (list == null || list.isEmpty()) {
                            view.hide(showPositionModuleBean);
                        } else {
                            view.show(showPositionModuleBean);
                        }
                    }
                }, error -> {
                    if (view != null) {
                        view.hide(showPositionModuleBean);
                    }
                });
    }
}
