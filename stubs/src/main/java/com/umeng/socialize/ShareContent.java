package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

/**
 * Stand-in for umeng's share content (the share SDK is a share service that no registry
 * serves): the media that a ShareAction shares.
 */
public class ShareContent {

    public BaseMediaObject mMedia;
}
