package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for umeng's shared image (the share SDK is a share service that no registry serves):
 * an image given as a bitmap or a URL.
 */
public class UMImage extends BaseMediaObject {

    private Bitmap bitmap;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
