package com.obraren.sceneadsdk.guideDownload.provider;

import com.obraren.sceneadsdk.guideDownload.DownloadGuide;

/**
 * Stand-in for the ad SDK's download progress callback; progress runs from 0 to 100.
 */
public interface DownloadListener {

    void onProgress(DownloadGuide guide, float progress);

    void onDownloadFinish(DownloadGuide guide);

    void onError(DownloadGuide guide, DownloadErrorInfo errorInfo);
}
