package com.obraren.sceneadsdk.lockscreen.model;

/**
 * The promo image of the lock screen: its time range, image, the launch protocol a tap runs, and
 * whether it shows.
 */
public class ExtraDisplayConfig {

    private String timeRangeStr;
    private String skipProtocol;
    private String imgLink;
    private boolean open;

    public String getTimeRangeStr() {
        return timeRangeStr;
    }

    public void setTimeRangeStr(String timeRangeStr) {
        this.timeRangeStr = timeRangeStr;
    }

    public String getSkipProtocol() {
        return skipProtocol;
    }

    public void setSkipProtocol(String skipProtocol) {
        this.skipProtocol = skipProtocol;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
