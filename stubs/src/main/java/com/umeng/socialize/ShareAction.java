package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for umeng's share request (the share SDK is a share service that no registry
 * serves): the platform and the content or text to share, handed to UMShareAPI.doShare.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private ShareContent shareContent;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }
}
