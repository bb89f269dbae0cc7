package com.quavafen.stepaward.business.activity;

/**
 * What a presenter tells its page about the page's loading state.
 */
public interface PageLifecycleCallback {

    default void showNetworkError() {
    }

    default void onStateIdle() {
    }

    default void onStateReset() {
    }

    default void onStateCleared() {
    }
}
