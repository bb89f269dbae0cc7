package com.quavafen.stepaward.business.net.bean.account;

/**
 * The answer to a withdraw: the amount paid out.
 */
public class RespWithdraw {

    private float amount;

    public float getAmount() {
        return amount;
    }
}
