package com.obraren.vipgift.main.categoryRanking;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部分类到了：每个分类一页榜单（answer 的 categoryList）
 */
class CategoryListSuccessCallback implements Response.Listener<JSONObject> {

    private final CategoryRankingActivity mActivity;

    CategoryListSuccessCallback(CategoryRankingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray list = response.optJSONArray("categoryList");
        mActivity.updateTabView(JSON.parseArray(list == null ? "[]" : list.toString(), ClassifyBean.class));
    }
}
