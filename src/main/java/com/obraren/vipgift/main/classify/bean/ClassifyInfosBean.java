package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * 分类商品流里的一个商品：商品信息，加上它所在的分类、标签和来源
 */
public class ClassifyInfosBean extends ProductInfo implements Parcelable {

    private int categoryId;
    private int categoryLeafId;
    private String tagText;
    private String tagId;
    private String proFatherSource;

    public ClassifyInfosBean() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryLeafId() {
        return categoryLeafId;
    }

    public void setCategoryLeafId(int categoryLeafId) {
        this.categoryLeafId = categoryLeafId;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getProFatherSource() {
        return proFatherSource;
    }

    public void setProFatherSource(String proFatherSource) {
        this.proFatherSource = proFatherSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ClassifyInfosBean> CREATOR = new Creator<ClassifyInfosBean>() {
        @Override
        public ClassifyInfosBean createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), ClassifyInfosBean.class);
        }

        @Override
        public ClassifyInfosBean[] newArray(int size) {
            return new ClassifyInfosBean[size];
        }
    };
}
