package com.quavafen.stepaward.business.event;

/**
 * The web page switches the virtual charge on or off.
 */
public class VirtualChargeEvent {

    public final boolean value;

    public VirtualChargeEvent(boolean value) {
        this.value = value;
    }
}
