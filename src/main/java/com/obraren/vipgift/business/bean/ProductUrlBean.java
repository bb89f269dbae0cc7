package com.obraren.vipgift.business.bean;

/**
 * 商品图片或视频地址及其位置
 */
public class ProductUrlBean {

    private String url;
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
