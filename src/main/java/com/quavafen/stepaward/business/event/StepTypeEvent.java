package com.quavafen.stepaward.business.event;

/**
 * The web page's choice of step counter: the app's own (type 1) or the system's (type 0).
 */
public class StepTypeEvent {

    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_APP = 1;

    private boolean useAppCounter;

    public void setUseAppCounter(boolean useAppCounter) {
        this.useAppCounter = useAppCounter;
    }

    public int getStepType() {
        return useAppCounter ? TYPE_APP : TYPE_SYSTEM;
    }
}
