package com.quavafen.stepaward.business.event;

/**
 * Whether setting the live wallpaper succeeded.
 */
public class StickyEvent {

    private final boolean success;

    public StickyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
