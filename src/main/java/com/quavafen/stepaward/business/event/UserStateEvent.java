package com.quavafen.stepaward.business.event;

/**
 * The user's account state changed (e.g. 4: WeChat unbound).
 */
public class UserStateEvent {

    private final int state;

    public UserStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
