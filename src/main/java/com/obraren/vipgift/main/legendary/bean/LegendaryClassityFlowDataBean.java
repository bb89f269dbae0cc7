package com.obraren.vipgift.main.legendary.bean;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's classify flow: its products (with the rows inserted among them), its tag tabs and
 * whether it shows two products a row.
 */
public class LegendaryClassityFlowDataBean {

    private final List<ClassifyInfosBean> infosBeanList = new ArrayList<>();
    private final List<ArticleTagBean> tagTabList = new ArrayList<>();
    private boolean flowGoodsTwo;

    public List<ClassifyInfosBean> getInfosBeanList() {
        return infosBeanList;
    }

    public List<ArticleTagBean> getTagTabList() {
        return tagTabList;
    }

    public int getFlowNum() {
        return infosBeanList.size();
    }

    public int getTagNum() {
        return tagTabList.size();
    }

    public boolean isFlowGoodsTwo() {
        return flowGoodsTwo;
    }

    public void setFlowGoodsTwo(boolean flowGoodsTwo) {
        this.flowGoodsTwo = flowGoodsTwo;
    }
}
