package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Youzan shop SDK: the shop page asks for the user's sign-in
 * ({@code {"needLogin": true}}).
 */
public abstract class AbsAuthEvent extends Event {

    @Override
    public final String subscribe() {
        return "auth";
    }

    @Override
    public final void call(Context context, String data) {
        boolean needLogin = false;
        try {
            needLogin = new JSONObject(data).optBoolean("needLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        call(context, needLogin);
    }

    public abstract void call(Context context, boolean needLogin);
}
