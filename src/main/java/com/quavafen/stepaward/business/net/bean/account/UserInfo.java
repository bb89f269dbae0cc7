package com.quavafen.stepaward.business.net.bean.account;

/**
 * The user's account: coin balance.
 */
public class UserInfo {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
