package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类页头部/排序标签点击时发出的请求（GlobalEvent 的 data）：点中的 tab 与目标，所在分类与来源
 */
public class ClassifyRequestBean implements Parcelable {

    private int tabId;
    private int target;
    private int classifyId;
    private String from;
    private int type;
    private int sourcePageTabId;

    public ClassifyRequestBean(int tabId, int target) {
        this.tabId = tabId;
        this.target = target;
    }

    public ClassifyRequestBean(int tabId, int target, int classifyId) {
        this(tabId, target);
        this.classifyId = classifyId;
    }

    protected ClassifyRequestBean(Parcel in) {
        tabId = in.readInt();
        target = in.readInt();
        classifyId = in.readInt();
        from = in.readString();
        type = in.readInt();
        sourcePageTabId = in.readInt();
    }

    public int getTabId() {
        return tabId;
    }

    public int getTarget() {
        return target;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourcePageTabId() {
        return sourcePageTabId;
    }

    public void setSourcePageTabId(int sourcePageTabId) {
        this.sourcePageTabId = sourcePageTabId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabId);
        dest.writeInt(target);
        dest.writeInt(classifyId);
        dest.writeString(from);
        dest.writeInt(type);
        dest.writeInt(sourcePageTabId);
    }

    public static final Creator<ClassifyRequestBean> CREATOR = new Creator<ClassifyRequestBean>() {
        @Override
        public ClassifyRequestBean createFromParcel(Parcel in) {
            return new ClassifyRequestBean(in);
        }

        @Override
        public ClassifyRequestBean[] newArray(int size) {
            return new ClassifyRequestBean[size];
        }
    };
}
