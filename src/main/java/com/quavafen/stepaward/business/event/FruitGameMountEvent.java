package com.quavafen.stepaward.business.event;

/**
 * The web page's fruit game has mounted.
 */
public class FruitGameMountEvent {

    public final int what;

    public FruitGameMountEvent(int what) {
        this.what = what;
    }
}
