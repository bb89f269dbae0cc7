package com.obraren.vipgift.main.categoryRanking;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 取不到分类：显示错误页，点它重试
 */
class CategoryListFailureCallback implements Response.ErrorListener {

    private final CategoryRankingActivity mActivity;

    CategoryListFailureCallback(CategoryRankingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mActivity.showErrorView();
    }
}
