package com.obraren.vipgift.main.mall.bean;

/**
 * 商品的附加统计信息：来源模块、页面、广告位和搜索得分，随商品跳转以 JSON 传递
 */
public class StatisticsBean {

    private String moduleId;
    private String moduleName;
    private String pageId;
    private String pageName;
    private String adId;
    private String adName;
    private double productSocre;
    private double searchKeywordScore;
    private double similarity;
    private String sourceShop;
    private int productGroupId;
    private int activityModuleId;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getProductSocre() {
        return productSocre;
    }

    public void setProductSocre(double productSocre) {
        this.productSocre = productSocre;
    }

    public double getSearchKeywordScore() {
        return searchKeywordScore;
    }

    public void setSearchKeywordScore(double searchKeywordScore) {
        this.searchKeywordScore = searchKeywordScore;
    }

    public double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(double similarity) {
        this.similarity = similarity;
    }

    public String getSourceShop() {
        return sourceShop;
    }

    public void setSourceShop(String sourceShop) {
        this.sourceShop = sourceShop;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int productGroupId) {
        this.productGroupId = productGroupId;
    }

    public int getActivityModuleId() {
        return activityModuleId;
    }

    public void setActivityModuleId(int activityModuleId) {
        this.activityModuleId = activityModuleId;
    }

    /** 1 淘宝系，2 自营 */
    public void setSourceShop(int sourceShop) {
        this.sourceShop = String.valueOf(sourceShop);
    }

}
