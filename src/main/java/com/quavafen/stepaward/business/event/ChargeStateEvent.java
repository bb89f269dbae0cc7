package com.quavafen.stepaward.business.event;

/**
 * Charging started or stopped, with the battery level.
 */
public class ChargeStateEvent {

    public boolean charging;
    public int level;

    public ChargeStateEvent(boolean charging, int level) {
        this.charging = charging;
        this.level = level;
    }
}
