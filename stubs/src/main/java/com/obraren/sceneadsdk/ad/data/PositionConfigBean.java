package com.obraren.sceneadsdk.ad.data;

/**
 * Stand-in for the ad SDK's server config of an ad position (the SDK is an ad service, not part
 * of this build).
 */
public class PositionConfigBean {

    /** One ad of the position: its ad type (banner, video, ...). */
    public static class PositionConfigItem {

        private int adType;

        public int getAdType() {
            return adType;
        }
    }
}
