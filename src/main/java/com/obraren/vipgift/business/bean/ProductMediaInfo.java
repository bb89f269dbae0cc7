package com.obraren.vipgift.business.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的视频与图片
 */
public class ProductMediaInfo {

    private List<ProductUrlBean> videoUrl = new ArrayList<>();
    private List<ProductUrlBean> audioBannerList = new ArrayList<>();
    private List<String> previewImgs = new ArrayList<>();
    private String videoPreviewImgUrl;
    private int position;

    public List<ProductUrlBean> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<ProductUrlBean> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ProductUrlBean> getAudioBannerList() {
        return audioBannerList;
    }

    public void setAudioBannerList(List<ProductUrlBean> audioBannerList) {
        this.audioBannerList = audioBannerList;
    }

    public List<String> getPreviewImgs() {
        return previewImgs;
    }

    public void setPreviewImgs(List<String> previewImgs) {
        this.previewImgs = previewImgs;
    }

    public String getVideoPreviewImgUrl() {
        return videoPreviewImgUrl;
    }

    public void setVideoPreviewImgUrl(String videoPreviewImgUrl) {
        this.videoPreviewImgUrl = videoPreviewImgUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
