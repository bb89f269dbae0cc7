package com.quavafen.charge.module.charge.model.bean;

/**
 * The charge reward the server paid: its coins, and whether an ad comes with the result.
 */
public class RespChargeReward {

    private int receiveCoin;
    private boolean showAd;

    public int getReceiveCoin() {
        return receiveCoin;
    }

    public boolean isShowAd() {
        return showAd;
    }
}
