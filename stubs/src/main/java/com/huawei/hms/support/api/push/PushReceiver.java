package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Huawei HMS push receiver (a vendor push service no registry serves): the SDK
 * would call these callbacks; this stand-in never receives anything, so only a caller that plays
 * the SDK calls them.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    /** Events the HMS push service reports. */
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle bundle) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
