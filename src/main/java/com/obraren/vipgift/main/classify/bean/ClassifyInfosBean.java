package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.ADModuleBean;
import com.obraren.vipgift.main.home.bean.OneYRedEnvelopeBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import java.util.List;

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

    /**
     * 首页分类流里插入的一行（一元红包、运营位模块、广告位）不是商品；bgResId 是 HomeRecycleAdapter 按上下行选的背景
     */
    @JSONField(serialize = false)
    public int bgResId;
    private OneYRedEnvelopeBean redEnvelopeBean;
    private ShowPositionModuleBean showPositionModuleBean;
    private ADModuleBean adModuleBean;

    public boolean isOneRedEnvelope() {
        return redEnvelopeBean != null;
    }

    public OneYRedEnvelopeBean getRedEnvelopeBean() {
        return redEnvelopeBean;
    }

    public void setRedEnvelopeBean(OneYRedEnvelopeBean redEnvelopeBean) {
        this.redEnvelopeBean = redEnvelopeBean;
    }

    public boolean isShowPositionModuleBean() {
        return showPositionModuleBean != null;
    }

    /** 运营位模块已有商品可显示：猜你喜欢有商品，或分类专题已载入商品 */
    public boolean isShowPositionModuleBeanAndHasData() {
        if (showPositionModuleBean == null) {
            return false;
        }
        List<ClassifyInfosBean> products = showPositionModuleBean.categoryTopicModuleBean != null
                ? showPositionModuleBean.categoryTopicModuleBean.productList : showPositionModuleBean.productList;
        return products != null && !products.isEmpty();
    }

    public ShowPositionModuleBean getShowPositionModuleBean() {
        return showPositionModuleBean;
    }

    public void setShowPositionModuleBean(ShowPositionModuleBean showPositionModuleBean) {
        this.showPositionModuleBean = showPositionModuleBean;
    }

    public boolean isADModuleBean() {
        return adModuleBean != null;
    }

    public ADModuleBean getAdModuleBean() {
        return adModuleBean;
    }

    public void setAdModuleBean(ADModuleBean adModuleBean) {
        this.adModuleBean = adModuleBean;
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
    /** Shown in a home-like flow (a home feed row) rather than a plain list. */
    private boolean homeFlow;

    public boolean isHomeFlow() {
        return homeFlow;
    }

    public void setHomeFlow(boolean homeFlow) {
        this.homeFlow = homeFlow;
    }

    /**
     * An ad slot of a product list as a row of it, at the ad's module and position
     */
    public static ClassifyInfosBean tranAdToItem(com.obraren.vipgift.business.ad.bean.AdInfo adInfo) {
        ClassifyInfosBean bean = new ClassifyInfosBean();
        bean.setModuleId(adInfo.getModuleId());
        bean.setPosition(adInfo.getPosition());
        return bean;
    }
}
