package com.youzan.androidsdk.event;

import android.content.Context;

/**
 * Stand-in for the Youzan shop SDK (a web shop, its sign-in and payment, a service that no registry
 * serves): an event the shop page sends to the app, named by {@link #subscribe()}, with its data
 * as JSON.
 */
public abstract class Event {

    public abstract String subscribe();

    public abstract void call(Context context, String data);
}
