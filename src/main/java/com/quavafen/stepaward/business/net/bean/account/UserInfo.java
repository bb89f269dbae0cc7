package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The user's account: coin balance, days signed, the invite button, the activity entrances of the
 * mine tab and the last withdraw failure with its pop-up.
 */
public class UserInfo {

    private int coin;
    private int signCount;
    private boolean showInvitedCodeButton;
    private List<ActivityEntranceConfigBean> myViewConfigList;
    private String withdrawFailureContent;
    private String popUpTitle;
    private String popUpContent;

    public int getCoin() {
        return coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public List<ActivityEntranceConfigBean> getMyViewConfigList() {
        return myViewConfigList;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    /**
     * One activity entrance: jump type 1 is an app route, others an SDK launch.
     */
    public static class ActivityEntranceConfigBean {

        private int index;
        private String iconUrl;
        private String title;
        private String content;
        private int jumpType;
        private String jumpUrl;

        public int getIndex() {
            return index;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
