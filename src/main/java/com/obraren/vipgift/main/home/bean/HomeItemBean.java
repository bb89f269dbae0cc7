package com.obraren.vipgift.main.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

import unnamed.ProductDataUtils;

/**
 * One entry of a home module (entranceItemDtoList) or of the info flow: what it shows, where a tap
 * goes (action) and the ids the statistics report.
 */
public class HomeItemBean extends CommonItemBean implements Parcelable {

    /**
     * 放进 Bundle（抢购页场次的条目）时按 JSON 存取
     */
    public static final Creator<HomeItemBean> CREATOR = new Creator<HomeItemBean>() {
        @Override
        public HomeItemBean createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), HomeItemBean.class);
        }

        @Override
        public HomeItemBean[] newArray(int size) {
            return new HomeItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    private int id;
    private int relationId;
    private String description;
    private String titleColor;
    private String descColor;
    private String titleImg;
    private String bgImg;
    private String bgColor;
    private String subImg;
    private String movieImg;
    private List<String> advImgList;
    private String action;

    private int pageId;
    private Integer moduleId;
    private String moduleName;
    private String pageName;
    private int pageNum;

    /**
     * 信息流展示样式：1 大图，2 三图，3 右图，5 单列商品，6 双列商品
     */
    private int advShowType;
    private boolean adData;
    private DspInfo dspInfo;

    private List<Tag> tags;
    private List<Tag> newTagList;
    private String countDownEndtime;

    private Double originPrice;
    private double salePrice;
    private String sellAmounts;
    private String belong;
    private String readAmount;
    private String timeDesc;
    private double rebateMoney;

    @JSONField(serialize = false)
    private boolean hasShow;
    @JSONField(serialize = false)
    private boolean homeBanner;

    /**
     * 把插在信息流里的广告位变成一个条目
     */
    public static HomeItemBean tranAdToItem(AdInfo adInfo) {
        HomeItemBean bean = new HomeItemBean();
        bean.setAdData(true);
        bean.setModuleId(adInfo.getModuleId());
        bean.setPosition(adInfo.getPosition());
        return bean;
    }

    /**
     * 分类商品放进信息流：显示、跳转与统计用的字段，价格为卡片上的到手价、返利与原价
     */
    public void acceptClassInfosBean(ClassifyInfosBean info) {
        setId(info.getId());
        setSourceId(info.getSourceId());
        setTitle(info.getTitle());
        setImg(info.getImg());
        setImgSquare(info.getImgSquare());
        setValid(info.isValid());
        setHasCoupon(info.isHasCoupon());
        setCouponPrice(info.getCouponPrice());
        setSourceShop(info.getSourceShop());
        setStrSellAmounts(info.getSellAmounts() == null ? info.getStrSellAmounts() : String.valueOf(info.getSellAmounts()));
        setSellAmounts(getStrSellAmounts());
        setPosition(info.getPosition());
        setAction(info.getAction());
        setBelong(info.getBelong());
        setModuleId(info.getModuleId());
        setModuleName(info.getModuleName());
        setPageId(info.getTabId());
        setPageName(info.getPageTitle());
        double[] prices = ProductDataUtils.formatPrice(info);
        salePrice = prices[0];
        rebateMoney = prices[1];
        originPrice = prices[2];
    }

    public double getRebateMoney() {
        return rebateMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getMovieImg() {
        return movieImg;
    }

    public void setMovieImg(String movieImg) {
        this.movieImg = movieImg;
    }

    public List<String> getAdvImgList() {
        return advImgList;
    }

    public void setAdvImgList(List<String> advImgList) {
        this.advImgList = advImgList;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getAdvShowType() {
        return advShowType;
    }

    public void setAdvShowType(int advShowType) {
        this.advShowType = advShowType;
    }

    public boolean isAdData() {
        return adData;
    }

    public void setAdData(boolean adData) {
        this.adData = adData;
    }

    public DspInfo getDspInfo() {
        return dspInfo;
    }

    public void setDspInfo(DspInfo dspInfo) {
        this.dspInfo = dspInfo;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public boolean isTagEmpty() {
        return tags == null || tags.isEmpty();
    }

    public List<Tag> getNewTagList() {
        return newTagList;
    }

    public void setNewTagList(List<Tag> newTagList) {
        this.newTagList = newTagList;
    }

    public boolean isNewTagEmpty() {
        return newTagList == null || newTagList.isEmpty();
    }

    public String getCountDownEndtime() {
        return countDownEndtime;
    }

    public void setCountDownEndtime(String countDownEndtime) {
        this.countDownEndtime = countDownEndtime;
    }

    public boolean hasCountDownTime() {
        return !TextUtils.isEmpty(countDownEndtime);
    }

    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getSellAmounts() {
        return sellAmounts;
    }

    public void setSellAmounts(String sellAmounts) {
        this.sellAmounts = sellAmounts;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getReadAmount() {
        return readAmount;
    }

    public void setReadAmount(String readAmount) {
        this.readAmount = readAmount;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public boolean isHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(boolean homeBanner) {
        this.homeBanner = homeBanner;
    }

    /**
     * 角标：文字、位置（左上、右上...）和底色类型
     */
    /** 我的页面图标和列表项的角标：样式（1 红点，2 文字）、显示条件、文字、动画 */
    public int cronerStyle;
    public int cronerDisplayCondition;
    public String cronerDisplayText;
    public int cronerDisplayAnimationStyle;
    /** 资讯类图标（1-3）的最新内容编号，比上次点过的大就显示角标 */
    public long extendId;
    public int informationIconType;

    private String bannerImgUrl;
    private String subTitleColor;
    private String redirectDesc;
    private int totalTimes;
    private int remainTimes;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public String getRedirectDesc() {
        return redirectDesc;
    }

    public void setRedirectDesc(String redirectDesc) {
        this.redirectDesc = redirectDesc;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public static class Tag {
        public String name;
        public Integer position;
        public int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position == null ? 0 : position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
