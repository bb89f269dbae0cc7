package com.obraren.sceneadsdk.lockscreen.utils;

/**
 * Horizontal swipes on the lock screen.
 */
public class HorizontalTouchHelper {

    /**
     * Told of a horizontal swipe; the lock screen view keeps one until it is released.
     */
    public interface SwipeListener {
    }
}
