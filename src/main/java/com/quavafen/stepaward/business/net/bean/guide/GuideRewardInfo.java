package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The new user's coin reward, and whether it waits for a watched ad.
 */
public class GuideRewardInfo {

    private String newUserReward;
    private boolean checkWatchAd;

    public String getNewUserReward() {
        return newUserReward;
    }

    public boolean isCheckWatchAd() {
        return checkWatchAd;
    }
}
