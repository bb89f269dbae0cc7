package com.quavafen.stepaward.business.event;

/**
 * The height a web page reports for itself.
 */
public class WebPageHeightEvent {

    private int height;

    public void setHeight(int height) {
        this.height = height;
    }
}
