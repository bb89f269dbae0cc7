package com.obraren.vipgift.main.classify.bean;

import java.util.List;

/**
 * 分类商品一页的结果（ClassifyTabEvent 5/6/7 的 data）：分类 id、来源 tab、排序 id 和商品
 */
public class ClassifyEventDataBean {

    private final int id;
    private final int tabId;
    private final int sortedId;
    private final List<ClassifyInfosBean> infosBeanList;

    public ClassifyEventDataBean(int id, int tabId, int sortedId, List<ClassifyInfosBean> infosBeanList) {
        this.id = id;
        this.tabId = tabId;
        this.sortedId = sortedId;
        this.infosBeanList = infosBeanList;
    }

    public int getId() {
        return id;
    }

    public int getTabId() {
        return tabId;
    }

    public int getSortedId() {
        return sortedId;
    }

    public List<ClassifyInfosBean> getInfosBeanList() {
        return infosBeanList;
    }
}
