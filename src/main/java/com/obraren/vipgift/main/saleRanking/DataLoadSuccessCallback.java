package com.obraren.vipgift.main.saleRanking;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单第一次取到的回答：分类标签（tagList）与第一页商品（productList），交给页面建各分类页
 */
class DataLoadSuccessCallback implements Response.Listener<JSONObject> {

    private final RealTimeSaveMoneyLeaderboardActivity activity;

    DataLoadSuccessCallback(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        List<ArticleTagBean> tags = JSON.parseArray(text(response.optJSONArray("tagList")), ArticleTagBean.class);
        ArrayList<ClassifyInfosBean> list = new ArrayList<>(JSON.parseArray(text(response.optJSONArray("productList")), ClassifyInfosBean.class));
        activity.mErrorView.hide();
        activity.updateView(tags, list);
    }

    private static String text(JSONArray array) {
        return array == null ? "[]" : array.toString();
    }
}
