package com.obraren.vipgift.main.base.topic;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.pickcoupon.TopicMainView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主题页的页签：问服务端这一页（tabId，专题页还有 topicId）的分类和排序栏；没有分类或排序栏算失败
 */
public class TopicMainPresenter {

    private final String tabId;
    private final int topicId;
    private final TopicNetModel netModel = new TopicNetModel(AppContextHolder.getApplicationContext());
    private TopicMainView view;

    public TopicMainPresenter(String tabId, int topicId) {
        this.tabId = tabId;
        this.topicId = topicId;
    }

    public void setView(TopicMainView view) {
        this.view = view;
    }

    public void getInitData() {
        try {
            netModel.getInitData(tabId, topicId, response -> {
                if (view == null) {
                    return;
                }
                JSONArray categories = response.optJSONArray("categoryList");
                JSONArray sortEnums = response.optJSONArray("sortEnums");
                if (categories == null || categories.length() == 0 || sortEnums == null || sortEnums.length() == 0) {
                    view.initDataError();
                    return;
                }
                List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categoryDtos =
                        JSON.parseArray(categories.toString(), CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto.class);
                view.initDataSuccess(categoryDtos, sortEnums.toString());
            }, error -> {
                if (view != null) {
                    view.initDataError();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            view.initDataError();
        }
    }

    public void destroy() {
        view = null;
        netModel.destroy();
    }
}
