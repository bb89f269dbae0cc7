package com.umeng.socialize.media;

/**
 * Stand-in for umeng's shared web card (the share SDK is a share service that no registry
 * serves): a link with a title, a description and a thumbnail.
 */
public class UMWeb extends BaseMediaObject {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
