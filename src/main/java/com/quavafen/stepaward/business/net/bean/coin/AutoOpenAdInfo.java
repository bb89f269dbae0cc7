package com.quavafen.stepaward.business.net.bean.coin;

/**
 * The reward result dialog's set-up, handed on as JSON (the getters give its fields).
 */
public class AutoOpenAdInfo {

    private String reward;
    private boolean autoOpenAd;
    private String rewardUnit;
    private String btnContent;
    private String subBtnContent;
    private String flowAd;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isAutoOpenAd() {
        return autoOpenAd;
    }

    public void setAutoOpenAd(boolean autoOpenAd) {
        this.autoOpenAd = autoOpenAd;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getSubBtnContent() {
        return subBtnContent;
    }

    public void setSubBtnContent(String subBtnContent) {
        this.subBtnContent = subBtnContent;
    }

    public String getFlowAd() {
        return flowAd;
    }

    public void setFlowAd(String flowAd) {
        this.flowAd = flowAd;
    }
}
