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
    private String productSourceMall;
    private int useTlj;
    private int isShare;
    private int isJuhuasuan;
    private int isTaoqianggou;
    private String endProgress;
    private String sourcePath;
    private String catRootName;
    private String catLeafName;
    private String catThirdName;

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

    public String getProductSourceMall() {
        return productSourceMall;
    }

    public void setProductSourceMall(String productSourceMall) {
        this.productSourceMall = productSourceMall;
    }

    public int getUseTlj() {
        return useTlj;
    }

    public void setUseTlj(int useTlj) {
        this.useTlj = useTlj;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsJuhuasuan() {
        return isJuhuasuan;
    }

    public void setIsJuhuasuan(int isJuhuasuan) {
        this.isJuhuasuan = isJuhuasuan;
    }

    public int getIsTaoqianggou() {
        return isTaoqianggou;
    }

    public void setIsTaoqianggou(int isTaoqianggou) {
        this.isTaoqianggou = isTaoqianggou;
    }

    /**
     * 已抢的比例（"0.45"），小于 0 不能买，到 1 抢光
     */
    public String getEndProgress() {
        return endProgress;
    }

    public void setEndProgress(String endProgress) {
        this.endProgress = endProgress;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getCatRootName() {
        return catRootName;
    }

    public void setCatRootName(String catRootName) {
        this.catRootName = catRootName;
    }

    public String getCatLeafName() {
        return catLeafName;
    }

    public void setCatLeafName(String catLeafName) {
        this.catLeafName = catLeafName;
    }

    public String getCatThirdName() {
        return catThirdName;
    }

    public void setCatThirdName(String catThirdName) {
        this.catThirdName = catThirdName;
    }
}
