package com.obraren.vipgift.main.main.data;

import java.util.Objects;

/**
 * 主页底部 tab：服务端下发的 id、类型、名称、图标和红点规则
 */
public class MainTabBean {

    private int id;
    private int tabType;
    private String tabName;
    private String redirectUrl;
    private String searchBarBgImg;
    private boolean tabDefaultSelected;
    private boolean largeImg;
    private String bigImg;
    private String bigSelectedImg;
    private String imgAndroid;
    private String imgAndroidSelected;
    private int redPointShow;
    private String rpStartTime;
    private String rpEndTime;
    private int rpShowTimes;
    /** 本地按红点规则算出的是否显示红点，不参与比较 */
    private transient boolean showRedPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSearchBarBgImg() {
        return searchBarBgImg;
    }

    public void setSearchBarBgImg(String searchBarBgImg) {
        this.searchBarBgImg = searchBarBgImg;
    }

    public boolean isTabDefaultSelected() {
        return tabDefaultSelected;
    }

    public void setTabDefaultSelected(boolean tabDefaultSelected) {
        this.tabDefaultSelected = tabDefaultSelected;
    }

    public boolean isLargeImg() {
        return largeImg;
    }

    public void setLargeImg(boolean largeImg) {
        this.largeImg = largeImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getBigSelectedImg() {
        return bigSelectedImg;
    }

    public void setBigSelectedImg(String bigSelectedImg) {
        this.bigSelectedImg = bigSelectedImg;
    }

    public String getImgAndroid() {
        return imgAndroid;
    }

    public void setImgAndroid(String imgAndroid) {
        this.imgAndroid = imgAndroid;
    }

    public String getImgAndroidSelected() {
        return imgAndroidSelected;
    }

    public void setImgAndroidSelected(String imgAndroidSelected) {
        this.imgAndroidSelected = imgAndroidSelected;
    }

    public int getRedPointShow() {
        return redPointShow;
    }

    public void setRedPointShow(int redPointShow) {
        this.redPointShow = redPointShow;
    }

    public String getRpStartTime() {
        return rpStartTime;
    }

    public void setRpStartTime(String rpStartTime) {
        this.rpStartTime = rpStartTime;
    }

    public String getRpEndTime() {
        return rpEndTime;
    }

    public void setRpEndTime(String rpEndTime) {
        this.rpEndTime = rpEndTime;
    }

    public int getRpShowTimes() {
        return rpShowTimes;
    }

    public void setRpShowTimes(int rpShowTimes) {
        this.rpShowTimes = rpShowTimes;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainTabBean)) {
            return false;
        }
        MainTabBean that = (MainTabBean) o;
        return id == that.id
                && tabType == that.tabType
                && Objects.equals(tabName, that.tabName)
                && Objects.equals(redirectUrl, that.redirectUrl)
                && Objects.equals(searchBarBgImg, that.searchBarBgImg)
                && tabDefaultSelected == that.tabDefaultSelected
                && largeImg == that.largeImg
                && Objects.equals(bigImg, that.bigImg)
                && Objects.equals(bigSelectedImg, that.bigSelectedImg)
                && Objects.equals(imgAndroid, that.imgAndroid)
                && Objects.equals(imgAndroidSelected, that.imgAndroidSelected)
                && redPointShow == that.redPointShow
                && Objects.equals(rpStartTime, that.rpStartTime)
                && Objects.equals(rpEndTime, that.rpEndTime)
                && rpShowTimes == that.rpShowTimes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, tabType, tabName, redirectUrl, imgAndroid, imgAndroidSelected);
    }
}
