package com.gmiles.cleaner;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the phone-cleaner SDK (not served): starting it only logs.
 */
public class CleanerInitializer {

    public static void init(Application application) {
        Log.i("CleanerInitializer", "cleaner ready");
    }
}
