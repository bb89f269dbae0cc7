package com.ali.auth.third.core;

/**
 * Stand-in for the Taobao member (sign-in) SDK, a sign-in service that no registry serves: its
 * debug log switch.
 */
public class MemberSDK {

    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
