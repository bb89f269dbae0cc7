package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences with one editor: put* collect changes, commit() applies them in the background,
 * commitImmediate() writes them at once.
 */
public class PreferenceHelper {

    private static final String DEFAULT_FILE = "vipgift_default_preference";
    private static final String ACCOUNT_FILE = "vipgift_account_preference";
    private static final String SINGLE_ACCOUNT_FILE = "vipgift_single_account_preference_";
    private static final String ADVERTISEMENT_DIALOG_FILE = "vipgift_advertisement_dialog_preference";
    private static final String MINE_PAGE_HOT_POINT_FILE = "vipgift_mine_page_hot_point_preference";
    private static final String MAIN_TAB_RED_POINT_FILE = "vipgift_main_tab_red_point_preference";

    /** 当前账号 id 在账号文件里的 key */
    public static final String KEY_USER_ID = "user_id";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * 没有 context 时（如 Fragment 还没 attach 就被设为可见）用应用的
     */
    public static PreferenceHelper getSharedPreference(Context context, String name, int mode) {
        Context app = context == null ? AppContextHolder.getApplicationContext() : context.getApplicationContext();
        return new PreferenceHelper(app.getSharedPreferences(name, mode));
    }

    public static PreferenceHelper getDefaultSharedPreference(Context context) {
        return getSharedPreference(context, DEFAULT_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 账号数据（token、用户信息），退出登录时清除
     */
    public static PreferenceHelper getAccountPrivatePreference(Context context) {
        return getSharedPreference(context, ACCOUNT_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 每个账号一个文件，按当前账号 id 区分
     */
    public static PreferenceHelper getSingleAccountPrivatePreference(Context context) {
        String userId = getAccountPrivatePreference(context).getString(KEY_USER_ID, "0");
        return getSharedPreference(context, SINGLE_ACCOUNT_FILE + userId, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getAdvertisementDialogPrivatePreference(Context context) {
        return getSharedPreference(context, ADVERTISEMENT_DIALOG_FILE, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getMinePageHotPointPrivatePreference(Context context) {
        return getSharedPreference(context, MINE_PAGE_HOT_POINT_FILE, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getMainTabRedPointPrivatePreference(Context context) {
        return getSharedPreference(context, MAIN_TAB_RED_POINT_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 清除账号数据
     */
    public static void cleanAllData(Context context) {
        getAccountPrivatePreference(context).clearAll();
    }

    private void clearAll() {
        preferences.edit().clear().commit();
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void putFloat(String key, float value) {
        editor().putFloat(key, value);
    }

    public void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    public boolean commitImmediate() {
        return editor == null || editor.commit();
    }
}
