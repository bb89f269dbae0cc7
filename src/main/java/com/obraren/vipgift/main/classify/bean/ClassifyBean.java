package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 一个商品分类：id、名称、图标，和它的下一级分类；分类页头部的图标格子也用它（tab、目标、展示方式）
 */
public class ClassifyBean implements Parcelable {

    /** 头部格子里“展开”那一格 */
    public static final int SHOW_TYPE_EXPAND = 1;

    private int id;
    private String categoryName;
    private String img;
    private String maleImg;
    private List<ClassifyBean> subCategoryList;
    private boolean isFristTab;
    private int topicId;
    private int displayType;
    private int tabId;
    private int target;
    private String tag;
    private int type;
    private String lastCategoryName;

    public ClassifyBean() {
    }

    public ClassifyBean(boolean isFristTab) {
        this.isFristTab = isFristTab;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ClassifyBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<ClassifyBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public String getMaleImg() {
        return maleImg;
    }

    public void setMaleImg(String maleImg) {
        this.maleImg = maleImg;
    }

    public boolean getIsFristTab() {
        return isFristTab;
    }

    public void setIsFristTab(boolean isFristTab) {
        this.isFristTab = isFristTab;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLastCategoryName() {
        return lastCategoryName;
    }

    public void setLastCategoryName(String lastCategoryName) {
        this.lastCategoryName = lastCategoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), ClassifyBean.class);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };
}
