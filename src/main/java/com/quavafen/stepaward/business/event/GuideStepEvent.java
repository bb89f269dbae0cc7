package com.quavafen.stepaward.business.event;

/**
 * A step of the new-user guide chain, posted sticky. Subscribers act on steps above their own
 * priority; step and priority are the same value.
 */
public class GuideStepEvent {

    public final int step;
    public final int priority;
    public boolean dismissible = true;

    public GuideStepEvent(int step) {
        this.step = step;
        this.priority = step;
    }
}
