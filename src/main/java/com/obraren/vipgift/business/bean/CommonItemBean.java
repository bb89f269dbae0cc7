package com.obraren.vipgift.business.bean;

/**
 * 商品卡片共用的数据：商品、分类商品等都以它显示
 */
public class CommonItemBean {

    /** 搜索结果里的商品 */
    public boolean isSearchItem;
    protected String sourceId;
    private String title;
    private String img;
    private String imgSquare;
    private String strSellAmounts;
    private boolean valid;
    private boolean hasCoupon;
    private double couponPrice;
    private String sourceShop;
    private int position;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgSquare() {
        return imgSquare;
    }

    public void setImgSquare(String imgSquare) {
        this.imgSquare = imgSquare;
    }

    public String getStrSellAmounts() {
        return strSellAmounts;
    }

    public void setStrSellAmounts(String strSellAmounts) {
        this.strSellAmounts = strSellAmounts;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getSourceShop() {
        return sourceShop;
    }

    public void setSourceShop(String sourceShop) {
        this.sourceShop = sourceShop;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
