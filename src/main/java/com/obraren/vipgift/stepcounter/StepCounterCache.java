package com.obraren.vipgift.stepcounter;

/**
 * The step counter's last two readings: the sensor's total since the phone started and when each
 * was read, and the steps counted today.
 */
public class StepCounterCache {

    public float stepOffset;
    public float lastStepOffset;
    public long stepToday;
    public long lastStepToday;
    public int currentStep;
}
