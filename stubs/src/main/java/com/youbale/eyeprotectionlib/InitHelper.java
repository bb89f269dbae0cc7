package com.youbale.eyeprotectionlib;

import android.app.Application;

/**
 * Stand-in for the youbale eye-protection library (not served): keeps the product id it was
 * started with.
 */
public class InitHelper {

    private static String productId;

    public static void init(Application application, String id, boolean debug) {
        productId = id;
    }

    public static String getProductId() {
        return productId;
    }
}
