package com.obraren.vipgift.business.ad.bean;

/**
 * 第三方广告的内容；adShow 记录是否已上报曝光
 */
public class DspInfo {

    private String title;
    private String image;
    private int ad_source;
    private String ad_source_mark;
    private boolean adShow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAd_source() {
        return ad_source;
    }

    public void setAd_source(int ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_source_mark() {
        return ad_source_mark;
    }

    public void setAd_source_mark(String ad_source_mark) {
        this.ad_source_mark = ad_source_mark;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }
}
