package com.obraren.vipgift.main.mine.model;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

/**
 * 我的页面 0 元购瀑布流的一段：第一段是商品列表，其后每段是插在第 insertPosition 个商品处的专题入口
 */
public class MineFlowDataByZeroBean {

    private int insertPosition;
    private long topicId;
    private String topicTag;
    private String routerUrl;
    private List<ClassifyInfosBean> productInfoList;

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public List<ClassifyInfosBean> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ClassifyInfosBean> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
