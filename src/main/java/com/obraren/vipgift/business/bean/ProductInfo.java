package com.obraren.vipgift.business.bean;

import com.obraren.vipgift.base.utils.DateUtils;

import java.util.List;

/**
 * 商品：列表、详情、购物车共用，服务器返回后用 fastjson 解析
 */
public class ProductInfo extends CommonItemBean {

    private int id;
    private String topicImg;
    private String action;
    private String sourceType;
    private String flagShopSource;
    private String commodityLabel;
    private String aWordDesc;
    private String productAlias;
    private double finalPrice;
    private double couponFinalPrice;
    private double reservePrice;
    private double salePrice;
    private double originPrice;
    private double realPayPrice;
    private double minSkuPrice;
    private double postFee;
    private double mallRebateMoney;
    private double selfCouponPrice;
    private long couponMoney;
    private String couponStartTime;
    private String couponEndTime;
    private String couponInfo;
    private String couponGroupId;
    private int couponIsTake;
    private String clickUrl;
    private String couponClickUrl;
    private boolean memberProduct;
    private String memberClickUrl;
    private String memberCouponClickUrl;
    private Integer sellAmounts;
    private int inventory;
    private int minimum;
    private int payType;
    private int materialLibType;
    private long zeroCountDown;
    private String dateStr;
    private String shareUrl;
    private String shareImg;
    private double newUserShare;
    private double oldUserShare;
    private List<String> bannerImgList;
    private List<String> detailImgList;
    private ProductMediaInfo productMediaInfo;
    private ShopInfo shopInfo;
    private List<TagBean> tagList;
    public String presaleDiscountFeeText;
    public double presaleDeposit;
    public List<RebateRedpacksBean> rebateRedpacks;
    private String searchId;
    private double productScore;
    private double searchKeywordScore;
    private double similarity;
    private int pageId;
    private String pageTitle;
    private String pageTitleName;
    private int tabId;
    private int moduleId;
    private String moduleName;
    private String belong;
    private String redpackTabId;
    private boolean hasShow;

    /** 有赞商品的来源商城 */
    public static final String SOURCE_SHOP_YOUZAN = "youzan";

    public static boolean isYouzan(String sourceShop) {
        return SOURCE_SHOP_YOUZAN.equalsIgnoreCase(sourceShop);
    }

    public boolean isTagEmpty() {
        return tagList == null || tagList.isEmpty();
    }

    public boolean hasVideo() {
        return productMediaInfo != null && productMediaInfo.getVideoUrl() != null && !productMediaInfo.getVideoUrl().isEmpty();
    }

    public long getCouponEndTimeMillis() {
        return DateUtils.strToTime(couponEndTime);
    }

    /** 店铺名，来自店铺信息 */
    public String getShopName() {
        return shopInfo == null ? null : shopInfo.getShopName();
    }

    /** 商品标签：文字与在商品卡上的位置 */
    public static class TagBean {
        public String name;
        public int productPosition;

        public String getName() {
            return name;
        }

        public int getPosition() {
            return productPosition;
        }
    }

    /** 店铺信息：名称与评分 */
    public static class ShopInfo {
        private String shopName;
        private String shopDsr;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopDsr() {
            return shopDsr;
        }

        public void setShopDsr(String shopDsr) {
            this.shopDsr = shopDsr;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getFlagShopSource() {
        return flagShopSource;
    }

    public void setFlagShopSource(String flagShopSource) {
        this.flagShopSource = flagShopSource;
    }

    public String getCommodityLabel() {
        return commodityLabel;
    }

    public void setCommodityLabel(String commodityLabel) {
        this.commodityLabel = commodityLabel;
    }

    public String getAWordDesc() {
        return aWordDesc;
    }

    public void setAWordDesc(String aWordDesc) {
        this.aWordDesc = aWordDesc;
    }

    public String getProductAlias() {
        return productAlias;
    }

    public void setProductAlias(String productAlias) {
        this.productAlias = productAlias;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public double getCouponFinalPrice() {
        return couponFinalPrice;
    }

    public void setCouponFinalPrice(double couponFinalPrice) {
        this.couponFinalPrice = couponFinalPrice;
    }

    public double getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(double reservePrice) {
        this.reservePrice = reservePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(double realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public double getMinSkuPrice() {
        return minSkuPrice;
    }

    public void setMinSkuPrice(double minSkuPrice) {
        this.minSkuPrice = minSkuPrice;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public double getMallRebateMoney() {
        return mallRebateMoney;
    }

    public void setMallRebateMoney(double mallRebateMoney) {
        this.mallRebateMoney = mallRebateMoney;
    }

    public double getSelfCouponPrice() {
        return selfCouponPrice;
    }

    public void setSelfCouponPrice(double selfCouponPrice) {
        this.selfCouponPrice = selfCouponPrice;
    }

    public long getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(long couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCouponGroupId() {
        return couponGroupId;
    }

    public void setCouponGroupId(String couponGroupId) {
        this.couponGroupId = couponGroupId;
    }

    public int getCouponIsTake() {
        return couponIsTake;
    }

    public void setCouponIsTake(int couponIsTake) {
        this.couponIsTake = couponIsTake;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public void setCouponClickUrl(String couponClickUrl) {
        this.couponClickUrl = couponClickUrl;
    }

    public boolean isMemberProduct() {
        return memberProduct;
    }

    public void setMemberProduct(boolean memberProduct) {
        this.memberProduct = memberProduct;
    }

    public String getMemberClickUrl() {
        return memberClickUrl;
    }

    public void setMemberClickUrl(String memberClickUrl) {
        this.memberClickUrl = memberClickUrl;
    }

    public String getMemberCouponClickUrl() {
        return memberCouponClickUrl;
    }

    public void setMemberCouponClickUrl(String memberCouponClickUrl) {
        this.memberCouponClickUrl = memberCouponClickUrl;
    }

    public Integer getSellAmounts() {
        return sellAmounts;
    }

    public void setSellAmounts(Integer sellAmounts) {
        this.sellAmounts = sellAmounts;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMaterialLibType() {
        return materialLibType;
    }

    public void setMaterialLibType(int materialLibType) {
        this.materialLibType = materialLibType;
    }

    public long getZeroCountDown() {
        return zeroCountDown;
    }

    public void setZeroCountDown(long zeroCountDown) {
        this.zeroCountDown = zeroCountDown;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public double getNewUserShare() {
        return newUserShare;
    }

    public void setNewUserShare(double newUserShare) {
        this.newUserShare = newUserShare;
    }

    public double getOldUserShare() {
        return oldUserShare;
    }

    public void setOldUserShare(double oldUserShare) {
        this.oldUserShare = oldUserShare;
    }

    public List<String> getBannerImgList() {
        return bannerImgList;
    }

    public void setBannerImgList(List<String> bannerImgList) {
        this.bannerImgList = bannerImgList;
    }

    public List<String> getDetailImgList() {
        return detailImgList;
    }

    public void setDetailImgList(List<String> detailImgList) {
        this.detailImgList = detailImgList;
    }

    public ProductMediaInfo getProductMediaInfo() {
        return productMediaInfo;
    }

    public void setProductMediaInfo(ProductMediaInfo productMediaInfo) {
        this.productMediaInfo = productMediaInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public double getProductScore() {
        return productScore;
    }

    public void setProductScore(double productScore) {
        this.productScore = productScore;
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

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitleName() {
        return pageTitleName;
    }

    public void setPageTitleName(String pageTitleName) {
        this.pageTitleName = pageTitleName;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getRedpackTabId() {
        return redpackTabId;
    }

    public void setRedpackTabId(String redpackTabId) {
        this.redpackTabId = redpackTabId;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }
}
