package com.quavafen.stepaward.business.net.bean.account;

/**
 * Answers of the login service.
 */
public class LoginResultBean {

    /**
     * The invite code check: code 0 rewards coin, 2 is an invalid code.
     */
    public static class CheckInviteResponse {

        private int code;
        private int coin;
        private String msg;

        public int getCode() {
            return code;
        }

        public int getCoin() {
            return coin;
        }

        public String getMsg() {
            return msg;
        }
    }
}
