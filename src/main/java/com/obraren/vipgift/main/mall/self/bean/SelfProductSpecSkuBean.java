package com.obraren.vipgift.main.mall.self.bean;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

/**
 * 自营商品的一个 sku：id 是各组规格的取值按顺序用"-"连起来（如"黑色-XL"），sourceId 是下单用的商品 id
 */
public class SelfProductSpecSkuBean {

    private String id;
    private String sourceId;
    private String imgUrl;
    private double originPrice;
    private double sourcePrice;
    private int inventory;
    private double couponPrice;
    private double mallRebateMoney;
    private int minimum;
    private RebateRedpacksBean rebateRedpacksBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(double sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public double getMallRebateMoney() {
        return mallRebateMoney;
    }

    public void setMallRebateMoney(double mallRebateMoney) {
        this.mallRebateMoney = mallRebateMoney;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public RebateRedpacksBean getRebateRedpacksBean() {
        return rebateRedpacksBean;
    }

    public void setRebateRedpacksBean(RebateRedpacksBean rebateRedpacksBean) {
        this.rebateRedpacksBean = rebateRedpacksBean;
    }
}
