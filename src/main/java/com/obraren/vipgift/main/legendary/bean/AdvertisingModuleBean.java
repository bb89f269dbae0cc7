/*
 * Holds one ad module's data: title, title image, background colour, flash-sale start and end
 * strings and the topic list, plus a flag that limits the exposure report to once per instance.
 * The string getters return "" instead of null, and the topic list getter creates an empty list on
 * first use, so callers can read any field without null checks. uploadShowStatistics reads the
 * module id and title through the getters, sends them with the caller's tab id and page name to
 * SensorsDataAPI, and then sets the flag.
 */
package com.obraren.vipgift.main.legendary.bean;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位数据
 */
public class AdvertisingModuleBean {

    /**
     * 是否已上报曝光统计
     */
    private boolean mHasShow;
    /**
     * 模块id
     */
    private int moduleId;

    /**
     * 标题
     */
    private String title;

    /**
     * 专题页面id
     */
    private int topicPageId;

    /**
     * 标题样式
     */
    private int topicStyle;

    /**
     * 标题图片
     */
    private String titleImg;

    /**
     * 闪购结束时间
     */
    private String flashSaleEndTime;

    /**
     * 闪购开始时间
     */
    private String flashSaleStartTime;
    /**
     * 标题背景色
     */
    private String titleBgColor;

    /**
     * 专题列表
     */
    private List<TopicInfoBean> topicInfoList;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicPageId() {
        return topicPageId;
    }

    public void setTopicPageId(int topicPageId) {
        this.topicPageId = topicPageId;
    }

    public int getTopicStyle() {
        return topicStyle;
    }

    public void setTopicStyle(int topicStyle) {
        this.topicStyle = topicStyle;
    }

    public String getTitleImg() {
        // Null becomes "" here, so views can bind the image without a null check; isTitleEmpty
        // still reads the raw field.
        if (titleImg == null) {
            return "";
        }
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleBgColor() {
        if (titleBgColor == null) {
            return "";
        }
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getFlashSaleEndTime() {
        if (flashSaleEndTime == null) {
            return "";
        }
        return flashSaleEndTime;
    }

    public void setFlashSaleEndTime(String flashSaleEndTime) {
        this.flashSaleEndTime = flashSaleEndTime;
    }

    public String getFlashSaleStartTime() {
        if (flashSaleStartTime == null) {
            return "";
        }
        return flashSaleStartTime;
    }

    public void setFlashSaleStartTime(String flashSaleStartTime) {
        this.flashSaleStartTime = flashSaleStartTime;
    }

    public boolean isTitleEmpty() {
        // True only when both the text title and the title image are null or empty, so a module
        // with just an image counts as having a title.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(titleImg);
    }

    public boolean isHasShow() {
        return mHasShow;
    }

    public void setHasShow(boolean hasShow) {
        mHasShow = hasShow;
    }

    public List<TopicInfoBean> getTopicInfoList() {
        if (topicInfoList == null) {
            // The list is created lazily and stored, so items added to the returned list stay in
            // this bean.
            topicInfoList = new ArrayList<>();
        }
        return topicInfoList;
    }

    public void setTopicInfoList(List<TopicInfoBean> topicInfoList) {
        this.topicInfoList = topicInfoList;
    }

    /**
     * 上报模块曝光统计，只上报一次
     */
    public void uploadShowStatistics(int superMarketId, String tabTitle, Context activity) {
        // Returns before the flag is touched, so a later call with a non-null context can still
        // report.
        if (activity == null) {
            return;
        }
        // The flag lives on this instance, so a new bean built from fresh data reports again.
        if (!isHasShow()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.MOD_SHOW_ID, String.valueOf(getModuleId()));
                jsonObject.put(StatisticsKeys.MOD_SHOW_MOD_NAME, getTitle());
                jsonObject.put(StatisticsKeys.MOD_SHOW_TABID, String.valueOf(superMarketId));
                jsonObject.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, tabTitle);

            } catch (JSONException e) {
                // A failed put only prints the trace, and the event is still tracked with
                // whichever keys were added before the failure.
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_SHOW, jsonObject);
            // Setting the flag after track makes the exposure count once: a list that rebinds the
            // same item on every scroll sends just one NEW_MOD_SHOW.
            setHasShow(true);
        }
    }

}
