package com.obraren.sceneadsdk.guideDownload.provider;

import com.obraren.sceneadsdk.guideDownload.DownloadGuide;

/**
 * Stand-in for the ad SDK's source of an ad app to download and install.
 */
public interface DownloadProvider {

    DownloadGuide getGuide();

    void setDownloadListener(DownloadListener listener);

    void download();

    void install();
}
