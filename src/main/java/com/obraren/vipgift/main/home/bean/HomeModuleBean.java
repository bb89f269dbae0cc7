/*
 * Describes one home-page module as mapped by fastjson: its layout type, title and title image,
 * entry items read from "entranceItemDtoList", an optional product list and display settings.
 * Integer flags from the server are exposed as booleans, where only 1 means true. HomeDataBean
 * stamps the owning tab's id and title onto each module. uploadShowStatistics then uses them to
 * send a single module-show event to Sensors Analytics per instance.
 */
package com.obraren.vipgift.main.home.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.mine.model.CollectingDebrisBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModuleBean {

    /**
     * 设置是否隐藏Footer
     */
    private int isHideFooter;
    /**
     * 设置闪购的开始和结束时间
     */
    private String flashSaleStartTime;
    private String flashSaleEndTime;

    /**
     * 设置排序
     */
    private int sorted;

    /**
     * 当前广告位数量
     */
    private int currentAdNum;

    /**
     * Boxed, so it stays null when the JSON has no id. uploadShowStatistics sends nothing in that
     * case, and HomeDataBean unboxes the flow module's id when it matches ads.
     */
    public Integer moduleId;
    public int childIconSize;
    /**
     * Read through getDescription, which turns null into an empty string.
     */
    public String description;

    /**
     * HomeDataBean.mergeStatiscsId sets this to the owning tab's id.
     */
    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * 页号
     */
    private int tabId;
    /**
     * 模块标题
     */
    protected String title;
    /**
     * 模块标题图片
     */
    private String titleImg;
    /**
     * 是否为更多,1=是
     */
    private int isMore;
    /**
     * 模块更多链接
     */
    private String moreAction;
    /**
     * 模块布局类型
     */
    private int type;
    /**
     * 实体入口
     */
    private List<HomeItemBean> items;
    /**
     * 模块显示的数量
     */
    private Integer showNumber;

    private String titleBgColor;

    /**
     * Set once the module-show event has been sent. Nothing in this class clears it, so each
     * instance reports at most once.
     */
    private boolean mHasShow;

    private String bgColor;

    private CollectingDebrisBean turntableActivityVo;

    /**
     * 模块背景图片
     */
    protected String bgImg;

    public String proFatherSource;

    public CollectingDebrisBean getTurntableActivityVo() {
        return turntableActivityVo;
    }

    public void setTurntableActivityVo(CollectingDebrisBean turntableActivityVo) {
        this.turntableActivityVo = turntableActivityVo;
    }

    /**
     * 显示的产品信息
     */
    private List<ProductInfo> productInfoList;

    private int newUserBuySelectTab;

    /**
     * 是否打开红包
     */
    private boolean newUserZeroBuyIsOpenRedPacket;

    private String sourcePath;

    private int topicPageId;

    /**
     * Set by HomeDataBean.setTabTitle and sent as the page name in the show event.
     */
    private String tabTitle;

    public ADModuleBean aDModuleBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    /**
     * Only the value 1 counts as true; 0 or any other value means false.
     */
    public boolean isMore() {
        return isMore == 1;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * fastjson reads the JSON key "entranceItemDtoList" into this list through the annotated
     * getter and setter pair.
     */
    @JSONField(name = "entranceItemDtoList")
    public List<HomeItemBean> getItems() {
        return items;
    }

    @JSONField(name = "entranceItemDtoList")
    public void setItems(List<HomeItemBean> items) {
        this.items = items;
    }

    /**
     * Boxed, so it can be null when the server omits it.
     */
    public Integer getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(Integer showNumber) {
        this.showNumber = showNumber;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Treats a null list like an empty one, so callers can skip the null check before iterating.
     */
    public boolean isItemEmpty() {
        return items == null || items.size() <= 0;
    }

    /**
     * True only when both the title and the title image are null or empty.
     */
    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(titleImg);
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getIsHideFooter() {
        return isHideFooter;
    }

    public void setIsHideFooter(int isHideFooter) {
        this.isHideFooter = isHideFooter;
    }

    /**
     * As with isMore(), only 1 means hide.
     */
    public boolean isHideFooter() {
        return isHideFooter == 1;
    }

    public String getFlashSaleStartTime() {
        return flashSaleStartTime;
    }

    public void setFlashSaleStartTime(String flashSaleStartTime) {
        this.flashSaleStartTime = flashSaleStartTime;
    }

    public String getFlashSaleEndTime() {
        return flashSaleEndTime;
    }

    public void setFlashSaleEndTime(String flashSaleEndTime) {
        this.flashSaleEndTime = flashSaleEndTime;
    }

    public int getSorted() {
        return sorted;
    }

    public void setSorted(int sorted) {
        this.sorted = sorted;
    }

    public int getCurrentAdNum() {
        return currentAdNum;
    }

    public void setCurrentAdNum(int currentAdNum) {
        this.currentAdNum = currentAdNum;
    }


    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public boolean isHasShow() {
        return mHasShow;
    }

    public void setHasShow(boolean hasShow) {
        mHasShow = hasShow;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }


    public boolean isNewUserZeroBuyIsOpenRedPacket() {
        return newUserZeroBuyIsOpenRedPacket;
    }

    public void setNewUserZeroBuyIsOpenRedPacket(boolean newUserZeroBuyIsOpenRedPacket) {
        this.newUserZeroBuyIsOpenRedPacket = newUserZeroBuyIsOpenRedPacket;
    }

    public int getNewUserBuySelectTab() {
        return newUserBuySelectTab;
    }

    public void setNewUserBuySelectTab(int newUserBuySelectTab) {
        this.newUserBuySelectTab = newUserBuySelectTab;
    }


    public int getTopicPageId() {
        return topicPageId;
    }

    public void setTopicPageId(int topicPageId) {
        this.topicPageId = topicPageId;
    }

    public void setSourcePath(String sourcePath){
        this.sourcePath = sourcePath;
    }

    public String getSourcePath(){
        return sourcePath;
    }

    /**
     * Sends the module-show event only when a context and module id exist and the event has not
     * been sent yet. It then marks the module shown, so later calls do nothing.
     */
    public void uploadShowStatistics(Context context) {
        if (context != null && moduleId != null && !isHasShow()) {
            JSONObject jObject = new JSONObject();
            try {
                jObject.put(StatisticsKeys.MOD_SHOW_ID, String.valueOf(getModuleId()));
                jObject.put(StatisticsKeys.MOD_SHOW_MOD_NAME, getTitle());
                jObject.put(StatisticsKeys.MOD_SHOW_TABID, String.valueOf(getTabId()));
                jObject.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, getTabTitle());
            } catch (JSONException e) {
                // A failed put is only printed; the event is still tracked with the keys added
                // before the failure.
                e.printStackTrace();
            }

            SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_SHOW, jObject);

            setHasShow(true);
        }
    }

    /**
     * Never returns null; a null or empty description comes back as an empty string.
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChildIconSize() {
        return childIconSize;
    }

    public void setChildIconSize(int childIconSize) {
        this.childIconSize = childIconSize;
    }
}
