package com.obraren.vipgift.business.bean;

/**
 * 返利红包
 */
public class RebateRedpacksBean {

    private int planId;
    private double receivedValue;
    private String redpackShortName;
    private String useConditionTag;
    private long remainTime;
    private String scene;
    private String url;
    public String tabId;
    public double maxNotUsedAmount;
    public double totalNotUsedAmount;
    public boolean hasShow;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public double getReceivedValue() {
        return receivedValue;
    }

    public void setReceivedValue(double receivedValue) {
        this.receivedValue = receivedValue;
    }

    public String getRedpackShortName() {
        return redpackShortName;
    }

    public void setRedpackShortName(String redpackShortName) {
        this.redpackShortName = redpackShortName;
    }

    public String getUseConditionTag() {
        return useConditionTag;
    }

    public void setUseConditionTag(String useConditionTag) {
        this.useConditionTag = useConditionTag;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
