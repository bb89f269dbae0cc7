package com.quavafen.stepaward.business.net.bean.account;

/**
 * The withdraw A/B of the coin wallet: countdown to the next withdraw and its progress.
 */
public class JbbWithdrawAbInfo {

    private long countDownSecs;
    private boolean canWithdraw;
    private String group;
    private float money;
    private int num;
    private int total;
    private String buttonText;
    private String content;

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public String getGroup() {
        return group;
    }

    public float getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }
}
