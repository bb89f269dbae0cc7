package com.obraren.sceneadsdk.guideDownload.provider;

/**
 * Stand-in for the ad SDK's download error: 1 the download failed, 2 the install failed.
 */
public class DownloadErrorInfo {

    public static final int DOWNLOAD_FAILED = 1;
    public static final int INSTALL_FAILED = 2;

    private final int errorType;

    public DownloadErrorInfo(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
