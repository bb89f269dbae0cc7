package com.quavafen.charge.module.dialog.sign;

import com.quavafen.stepaward.business.activity.PageLifecycleCallback;

/**
 * What SignInPresenter tells a sign-in dialog.
 */
public interface SignInView extends PageLifecycleCallback {

    void showSignInfo(SignInBean info);

    void enableClose();

    void updateCloseButton(boolean autoCanClose);

    void onDataReady();

    void onDoubleFailed();

    void showDoubledReward();

    void hideGuide();

    void onAdHidden();

    void onAdClosed();
}
