package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The withdraw settings of the mine tab: the amounts on offer, the quick withdraw A/B and whether
 * the quick withdraw needs a watched ad.
 */
public class WithdrawConfig {

    private JbbWithdrawAbInfo jbbWithdrawAb;
    private List<WithdrawListBean> withdrawList;
    private boolean cdybWithdrawWatchAd;

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public boolean isCdybWithdrawWatchAd() {
        return cdybWithdrawWatchAd;
    }

    /**
     * One amount: its money, its price in coins, and whether it is the new user's amount.
     */
    public static class WithdrawListBean {

        private float money;
        private int coin;
        private boolean show;

        public float getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }

        public boolean isShow() {
            return show;
        }
    }
}
