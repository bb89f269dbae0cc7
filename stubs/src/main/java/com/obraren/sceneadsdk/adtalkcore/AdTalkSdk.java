package com.obraren.sceneadsdk.adtalkcore;

import android.content.Context;

/**
 * Stand-in for the AdTalk ad network's SDK set-up (an ad service, not part of this build): it
 * takes the app's and the device's details and keeps none of them, since it requests no ads.
 */
public class AdTalkSdk {

    public static void init(Config config) {
    }

    public static class Config {

        public static class Builder {

            public Builder(Context context) {
            }

            public Builder androidId(String androidId) {
                return this;
            }

            public Builder appName(String appName) {
                return this;
            }

            public Builder appVersion(String appVersion) {
                return this;
            }

            public Builder imei(String imei) {
                return this;
            }

            public Builder imsi(String imsi) {
                return this;
            }

            public Builder ov(String osVersion) {
                return this;
            }

            public Builder packageName(String packageName) {
                return this;
            }

            public Builder mId(String appKey) {
                return this;
            }

            public Builder screenHeight(int height) {
                return this;
            }

            public Builder screenWidth(int width) {
                return this;
            }

            public Builder oaid(String oaid) {
                return this;
            }

            public Config build() {
                return new Config();
            }
        }
    }
}
