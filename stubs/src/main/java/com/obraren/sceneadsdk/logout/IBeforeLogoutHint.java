package com.obraren.sceneadsdk.logout;

/**
 * Stand-in for the ad SDK's hook that the app gives to run before the account is closed.
 */
public interface IBeforeLogoutHint {

    void run();
}
