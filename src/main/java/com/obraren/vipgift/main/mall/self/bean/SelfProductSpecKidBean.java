package com.obraren.vipgift.main.mall.self.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营商品的一组规格：名称 k（如"颜色"）和它的可选值
 */
public class SelfProductSpecKidBean {

    private String k;
    private List<String> vidList = new ArrayList<>();

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public List<String> getVidList() {
        return vidList;
    }

    public void setVidList(List<String> vidList) {
        this.vidList = vidList;
    }
}
