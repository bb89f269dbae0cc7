package com.youzan.androidsdk.event;

import android.content.Context;

/**
 * Stand-in for the Youzan shop SDK: the shop page is ready.
 */
public abstract class AbsStateEvent extends Event {

    @Override
    public final String subscribe() {
        return "state";
    }

    @Override
    public final void call(Context context, String data) {
        call(context);
    }

    public abstract void call(Context context);
}
