package com.quavafen.charge.module.dialog.sign;

/**
 * The user's sign-in state: days signed, signs left today, and when the next sign opens.
 */
public class SignInBean {

    private int signCount;
    private int signRemainCount;
    private long nextSignTimeMillis;
    private boolean showCommonSign;
    private int commonSignInCoin;
    private int userVersionCode;

    public int getSignCount() {
        return signCount;
    }

    public int getSignRemainCount() {
        return signRemainCount;
    }

    public long getNextSignTimeMillis() {
        return nextSignTimeMillis;
    }

    public boolean isShowCommonSign() {
        return showCommonSign;
    }

    public int getCommonSignInCoin() {
        return commonSignInCoin;
    }

    /**
     * The app version the user first ran; from 194 on the sign entry reads differently.
     */
    public int getUserVersionCode() {
        return userVersionCode;
    }
}
