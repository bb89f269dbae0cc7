package com.quavafen.stepaward.business.test;

/**
 * Test mode of this build, set once at start from AppConfig.debugEnabled.
 */
public class TestModeChecker {

    private static boolean testMode;

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * The test server is used in test mode.
     */
    public static boolean isTestServer() {
        return testMode;
    }

    /**
     * Debug entries (environment switch, debug info) show in test mode.
     */
    public static boolean isDebugMode() {
        return testMode;
    }

    public static boolean isTestEnvironment() {
        return testMode;
    }
}
