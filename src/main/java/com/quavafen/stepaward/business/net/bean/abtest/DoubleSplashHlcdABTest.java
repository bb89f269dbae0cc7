package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * The splash A/B of flavour 18124: screen value "1" shows one ad.
 */
public class DoubleSplashHlcdABTest {

    private String screenValue;
    private boolean newUser;

    public String getScreenValue() {
        return screenValue;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
