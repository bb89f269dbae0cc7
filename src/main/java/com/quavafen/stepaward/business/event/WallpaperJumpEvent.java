package com.quavafen.stepaward.business.event;

/**
 * Asks the main page to set the live wallpaper of type what.
 */
public class WallpaperJumpEvent {

    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
