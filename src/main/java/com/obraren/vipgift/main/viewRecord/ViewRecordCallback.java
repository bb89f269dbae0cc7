package com.obraren.vipgift.main.viewRecord;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 浏览记录一页的结果：第一页刷新，之后的页追加
 */
public interface ViewRecordCallback {
    void updateViewByRefresh(boolean success, List<ProductInfo> productList);

    void updateViewByMore(boolean success, List<ProductInfo> productList);
}
