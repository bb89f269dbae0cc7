package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the OPPO (ColorOS) push SDK's service (a vendor push service no registry serves):
 * the SDK would hand each message to a processMessage overload; this stand-in receives nothing,
 * so only a caller that plays the SDK calls them.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, DataMessage message) {
    }

    public void processMessage(Context context, AppMessage message) {
    }
}
