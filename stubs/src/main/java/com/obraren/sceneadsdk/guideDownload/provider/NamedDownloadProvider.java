package com.obraren.sceneadsdk.guideDownload.provider;

import com.obraren.sceneadsdk.guideDownload.DownloadGuide;

/**
 * Stand-in for the ad SDK's download provider of one named placement (an ad service, not part
 * of this build): it has no guide, a download fails as a download error and an install as an
 * install error.
 */
public class NamedDownloadProvider implements DownloadProvider {

    private final String name;
    private DownloadListener listener;

    public NamedDownloadProvider(String name) {
        this.name = name;
    }

    @Override
    public DownloadGuide getGuide() {
        return null;
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void download() {
        if (listener != null) {
            listener.onError(null, new DownloadErrorInfo(DownloadErrorInfo.DOWNLOAD_FAILED));
        }
    }

    @Override
    public void install() {
        if (listener != null) {
            listener.onError(null, new DownloadErrorInfo(DownloadErrorInfo.INSTALL_FAILED));
        }
    }
}
