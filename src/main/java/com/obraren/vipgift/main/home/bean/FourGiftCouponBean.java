package com.obraren.vipgift.main.home.bean;

/**
 * One coupon of the new user's four-gift red packet: value, threshold (0 = any order) and end time
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class FourGiftCouponBean {

    private String title;
    private int couponValue;
    private int lowPrice;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
