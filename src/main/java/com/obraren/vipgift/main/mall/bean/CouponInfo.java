package com.obraren.vipgift.main.mall.bean;

/**
 * 返利红包（优惠券）：面额、使用门槛、规则与有效期
 */
public class CouponInfo {

    private String id;
    private String identifyCode;
    private String couponValue;
    private String title;
    private String productName;
    private String userRuleDesc;
    private String endTime;
    private double lowPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUserRuleDesc() {
        return userRuleDesc;
    }

    public void setUserRuleDesc(String userRuleDesc) {
        this.userRuleDesc = userRuleDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }


}
