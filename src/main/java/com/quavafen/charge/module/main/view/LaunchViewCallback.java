package com.quavafen.charge.module.main.view;

/**
 * What StartupPresenter tells the splash view once the startup config is in.
 */
public interface LaunchViewCallback {

    /**
     * Normal launch: the splash ads may show now.
     */
    void hideLaunchView();

    /**
     * Audit (review) launch: the splash closes without ads.
     */
    void setReviewStatus();
}
