package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * Whether the launch shows two splash ads, and the least seconds between first ads.
 */
public class DoubleSplashABTest {

    private boolean doubleOpen;
    private int seconds;

    public boolean isDoubleOpen() {
        return doubleOpen;
    }

    public int getSeconds() {
        return seconds;
    }
}
