package com.obraren.sceneadsdk.net;

/**
 * Stand-in for the ad SDK's web host setting: the stand-in server named by the system property
 * app.server, or no host when it is unset (the SDK's own host is not part of this build).
 */
public class WebHostConfig {

    public static String getWebHost() {
        return System.getProperty("app.server", "");
    }
}
