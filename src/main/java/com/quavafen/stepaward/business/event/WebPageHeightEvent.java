package com.quavafen.stepaward.business.event;

/**
 * The web page reports its content height.
 */
public class WebPageHeightEvent {

    private int height;

    public void setHeight(int height) {
        this.height = height;
    }
}
