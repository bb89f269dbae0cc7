package com.quavafen.stepaward.business.event;

/**
 * The fruit game's web page is ready.
 */
public class FruitGameMountEvent {

    public final int state;

    public FruitGameMountEvent(int state) {
        this.state = state;
    }
}
