package com.obraren.sceneadsdk.guideDownload;

import android.content.Context;

/**
 * Stand-in for the ad SDK's download manager of ad apps (an ad service, not part of this build):
 * its downloader has downloaded nothing.
 */
public class GuideDownloadManager {

    private static GuideDownloadManager instance;

    private final Downloader downloader = new Downloader();

    public static synchronized GuideDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuideDownloadManager();
        }
        return instance;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public static class Downloader {

        /** The guide whose app was downloaded, or null. */
        public DownloadGuide getDownloadedInfo() {
            return null;
        }
    }
}
