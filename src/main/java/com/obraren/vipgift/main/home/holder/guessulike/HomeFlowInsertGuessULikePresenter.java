package com.obraren.vipgift.main.home.holder.guessulike;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import org.json.JSONArray;

import java.util.List;

import unnamed.AppInfoLoader;

/**
 * Loads the guess-you-like module's products; the row shows them, or collapses when there are none.
 */
public class HomeFlowInsertGuessULikePresenter {

    private final HomeFlowInsertGuessULikeModuleView view;

    public HomeFlowInsertGuessULikePresenter(HomeFlowInsertGuessULikeModuleView view) {
        this.view = view;
    }

    public void getGuessULikeData(ShowPositionModuleBean showPositionModuleBean) {
        new AppInfoLoader(AppContextHolder.getApplicationContext()).getGuessULike(showPositionModuleBean.moduleId, response -> {
            JSONArray products = response.optJSONArray("productList");
            List<ClassifyInfosBean> list = products == null ? null : JSON.parseArray(products.toString(), ClassifyInfosBean.class);
            if (showPositionModuleBean.moduleId == null && response.has("moduleId")) {
                showPositionModuleBean.moduleId = response.optInt("moduleId");
            }
            showPositionModuleBean.productList = list;
            if (list == null || list.isEmpty()) {
                view.hide(showPositionModuleBean);
            } else {
                view.show(showPositionModuleBean);
            }
        }, error -> view.hide(showPositionModuleBean));
    }
}
