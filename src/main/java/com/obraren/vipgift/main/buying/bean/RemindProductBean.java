package com.obraren.vipgift.main.buying.bean;

/**
 * 用户设了提醒的抢购商品：商品 id 和所在场次的开始时间（"yyyy-MM-dd HH:mm:ss"）
 */
public class RemindProductBean {

    private String productId;
    private String startTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
