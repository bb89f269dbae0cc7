package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-id (OAID) library (not served): its native part needs no loading
 * here.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
