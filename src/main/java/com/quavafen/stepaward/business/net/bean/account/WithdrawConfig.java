package com.quavafen.stepaward.business.net.bean.account;

/**
 * The withdraw settings of the mine tab.
 */
public class WithdrawConfig {

    private JbbWithdrawAbInfo jbbWithdrawAb;

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }
}
