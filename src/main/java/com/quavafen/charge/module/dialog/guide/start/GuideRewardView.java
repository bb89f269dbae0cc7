/*
 * Callbacks the dialog implements: delivering user info and closing itself.
 */
package com.quavafen.charge.module.dialog.guide.start;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

public interface GuideRewardView {
    void onUserInfoLoaded(UserInfo data);

    void finishDialog();
}
