package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * The newcomer spike: how many a user may buy and the products on offer.
 */
public class HomeLimitedTimeSpikeBean {

    public int limitAmount;
    public List<ProductInfo> showProductInfoList;
}
