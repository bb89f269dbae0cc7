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
    private String useSceneTag;
    private String exipireTimeTag;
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

    /** 使用场景，如“淘宝/天猫可用” */
    public String getUseSceneTag() {
        return useSceneTag;
    }

    public void setUseSceneTag(String useSceneTag) {
        this.useSceneTag = useSceneTag;
    }

    /** 有效期文字 */
    public String getExipireTimeTag() {
        return exipireTimeTag;
    }

    public void setExipireTimeTag(String exipireTimeTag) {
        this.exipireTimeTag = exipireTimeTag;
    }
}
