package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PropertiesManager;

/**
 * What the debug items share: the application context and the stored jump-test value, which
 * survives the preferences wipe that follows setting it.
 */
final class SpikePresenter {

    static final String KEY_JUMP_TEST = "temp_jump_test";

    private SpikePresenter() {
    }

    static Context getContext() {
        return AppContextHolder.getApplicationContext();
    }

    static void setJumpTestValue(String value) {
        PropertiesManager.getInstance().writeProperties(KEY_JUMP_TEST, value);
    }
}
