package com.obraren.vipgift.main.mine.model;

/**
 * 用户资产图标的说明浮层：图、标题、描述、强调文字（来自图标的 description，用 | 隔开），点击去向和横幅图
 */
public class UserAssetsBean {

    private String title;
    private String description;
    private String imgUrl;
    private String bannerImgUrl;
    private String specialString;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getSpecialString() {
        return specialString;
    }

    public void setSpecialString(String specialString) {
        this.specialString = specialString;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
