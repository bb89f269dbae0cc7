package com.obraren.vipgift.business.net;

import android.content.Context;

import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;

/**
 * The server a debug build talks to, chosen in the debug tools and kept across starts. The test,
 * pre-release and development hosts are one host each for every server name and web page.
 */
public class HostManager {

    public static final String TEST_HOST = "http://test.server.example/";
    public static final String PRE_HOST = "http://pre.server.example/";
    public static final String DEV_HOST = "http://dev.server.example/";

    private static final String KEY_TEST_HOST = "debug_test_host";
    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public String getTestHost() {
        Context context = AppContextHolder.getApplicationContext();
        return context == null ? TEST_HOST : PreferenceHelper.getDefaultSharedPreference(context).getString(KEY_TEST_HOST, TEST_HOST);
    }

    public void setTestHost(String host) {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        preference.putString(KEY_TEST_HOST, host);
        preference.commitImmediate();
    }
}
