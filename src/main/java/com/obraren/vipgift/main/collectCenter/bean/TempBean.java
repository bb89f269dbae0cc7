package com.obraren.vipgift.main.collectCenter.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * One entry of the collect list: the collected product.
 */
public class TempBean {

    private ProductInfo mallProductInfo;

    public TempBean() {
    }

    public TempBean(ProductInfo mallProductInfo) {
        this.mallProductInfo = mallProductInfo;
    }

    public ProductInfo getMallProductInfo() {
        return mallProductInfo;
    }

    public void setMallProductInfo(ProductInfo mallProductInfo) {
        this.mallProductInfo = mallProductInfo;
    }
}
