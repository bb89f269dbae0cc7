package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.List;

/**
 * 搜索结果页：一页商品、没有结果时的推荐、插入的推荐词、联想词、总数
 */
public interface SearchResultView {
    void updateListView(List<ProductInfo> productInfoList);

    void setRecommenList(List<ProductInfo> productInfoList);

    void updateRecommendKeyList(List<RecommendKeyBean> recommendKeyBeans);

    void updateRecommendData(List<ProductInfo> productInfoList);

    void updateRelevanceView(List<KeyBean> keyBeans);

    void updateTotalCount(int totalCount);

    void close();
}
