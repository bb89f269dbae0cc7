package com.obraren.sceneadsdk.vloveplaycore.beans;

/**
 * Stand-in for the VLovePlay ad SDK's answer holding one ad (the SDK is an ad service, not part
 * of this build): only the ad's display format.
 */
public class VLovePlayerAdResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private int format;

        public int getFormat() {
            return format;
        }
    }
}
