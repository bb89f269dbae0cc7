package com.obraren.sceneadsdk.guideDownload;

/**
 * Stand-in for the ad SDK's download guide: the app that an ad asks the user to download.
 * The stand-in's placeholder ads ask for no download, so no guide is ever handed out.
 */
public class DownloadGuide {

    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
