package com.quavafen.stepaward.business.net.bean.guide;

/**
 * Where the red-packet material sends a user: type 2 opens the URL, others pick a tab from it.
 */
public class MaterialJumpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean newUser;
        private JumpMoudleBean jumpModule;

        public boolean isNewUser() {
            return newUser;
        }

        public JumpMoudleBean getJumpModule() {
            return jumpModule;
        }

        public static class JumpMoudleBean {

            private int jumpType;
            private String jumpUrl;

            public int getJumpType() {
                return jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
