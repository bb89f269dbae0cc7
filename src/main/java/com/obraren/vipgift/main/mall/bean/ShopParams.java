package com.obraren.vipgift.main.mall.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * 进入电商（淘宝/天猫/京东/拼多多/有赞）的参数：商品 id、要打开的链接及其类型（1 商品页，2 领券页），
 * 以及来源页面、模块、搜索和统计信息；以 JSON 在页面之间传递，并随购买记录上报
 */
public class ShopParams {

    private String id;
    private String url;
    private int pageType;
    private String productTitle;
    private int pageId;
    private int moduleId;
    private int topicId;
    private int sortedType;
    private String recommendId;
    private String mathsTaskId;
    private int positonType;
    private String pathId;
    private String proFatherSource;
    private String recommend_source_type;
    private String searchKey;
    private String searchKeyword;
    private String searchType;
    private String searchWay;
    private String entranceSequence;
    private String pushArriveId;
    private String commoditylabel;
    private String redpackTabId;
    private boolean zero;
    private int orderActivityId;
    private boolean hasVideo;
    private double minSkuPrice;
    private boolean presaleProduct;
    private boolean jumpH5Taobao;
    private StatisticsBean statisticsBean;
    private ProductInfo productInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getSortedType() {
        return sortedType;
    }

    public void setSortedType(int sortedType) {
        this.sortedType = sortedType;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getMathsTaskId() {
        return mathsTaskId;
    }

    public void setMathsTaskId(String mathsTaskId) {
        this.mathsTaskId = mathsTaskId;
    }

    public int getPositonType() {
        return positonType;
    }

    public void setPositonType(int positonType) {
        this.positonType = positonType;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getProFatherSource() {
        return proFatherSource;
    }

    public void setProFatherSource(String proFatherSource) {
        this.proFatherSource = proFatherSource;
    }

    public String getRecommend_source_type() {
        return recommend_source_type;
    }

    public void setRecommend_source_type(String recommend_source_type) {
        this.recommend_source_type = recommend_source_type;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchWay() {
        return searchWay;
    }

    public void setSearchWay(String searchWay) {
        this.searchWay = searchWay;
    }

    public String getEntranceSequence() {
        return entranceSequence;
    }

    public void setEntranceSequence(String entranceSequence) {
        this.entranceSequence = entranceSequence;
    }

    public String getPushArriveId() {
        return pushArriveId;
    }

    public void setPushArriveId(String pushArriveId) {
        this.pushArriveId = pushArriveId;
    }

    public String getCommoditylabel() {
        return commoditylabel;
    }

    public void setCommoditylabel(String commoditylabel) {
        this.commoditylabel = commoditylabel;
    }

    public String getRedpackTabId() {
        return redpackTabId;
    }

    public void setRedpackTabId(String redpackTabId) {
        this.redpackTabId = redpackTabId;
    }

    public boolean isZero() {
        return zero;
    }

    public void setZero(boolean zero) {
        this.zero = zero;
    }

    public int getOrderActivityId() {
        return orderActivityId;
    }

    public void setOrderActivityId(int orderActivityId) {
        this.orderActivityId = orderActivityId;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public double getMinSkuPrice() {
        return minSkuPrice;
    }

    public void setMinSkuPrice(double minSkuPrice) {
        this.minSkuPrice = minSkuPrice;
    }

    public boolean isPresaleProduct() {
        return presaleProduct;
    }

    public void setPresaleProduct(boolean presaleProduct) {
        this.presaleProduct = presaleProduct;
    }

    public boolean isJumpH5Taobao() {
        return jumpH5Taobao;
    }

    public void setJumpH5Taobao(boolean jumpH5Taobao) {
        this.jumpH5Taobao = jumpH5Taobao;
    }

    public StatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    public void setStatisticsBean(StatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
