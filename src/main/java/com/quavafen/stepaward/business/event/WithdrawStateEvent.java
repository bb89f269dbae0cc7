package com.quavafen.stepaward.business.event;

/**
 * The mine tab's withdraw state (what) with its data.
 */
public class WithdrawStateEvent {

    private final int what;
    private final Object data;

    public WithdrawStateEvent(int what) {
        this(what, null);
    }

    public WithdrawStateEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
