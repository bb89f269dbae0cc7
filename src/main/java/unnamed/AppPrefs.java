/*
 * Keeps the app's persistent flags and counters in one SharedPrefsHelper instance. It holds
 * one-time flags that default to true until cleared, review and phone-state flags that default to
 * false, a popup AB flag with its number, per-key popup show counts, and the main content string.
 * Every setter writes its value and calls commit in the same method. The main content is also held
 * in an in-memory field, and reads prefer that field over storage.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.SharedPrefsHelper;

public class AppPrefs {

    private static final String phoneStateCacheKey = "PHONE_STATE_CACHE";
    private static final String firstCalendarPermissionKey = "IS_FIRST_GET_CALENDAR_PERMISSION";
    /**
     * Serves as the default when no main content is stored and as the value clearMainContent
     * writes, so a cleared entry and one never written read the same.
     */
    private static final String emptyValue = "";

    private static final String finishReviewKey = "IS_FINISH_REVIEW";

    private static final String firstInstallKey = "IS_FIRST_INSTALL";

    private static final String firstStartKey = "IS_FIRST_START";

    public static final String mainContentListKey = "main_content_list";

    private static final String popupsAbKey = "MY_VIEW_POPUPS_AB";
    private Context context;
    private SharedPrefsHelper prefs;
    /**
     * Set by setMainContent and reset by clearMainContent, so getMainContent on the same
     * instance reads the stored value after a clear.
     */
    private String cachedContent;

    public AppPrefs(Context context) {
        this.context = context;
        // The helper is fetched once per AppPrefs instance, and every getter and setter goes
        // through it.
        prefs = SharedPrefsHelper.getInstance(context);
    }

    private String readMainContent() {
        return prefs.getString(mainContentListKey, emptyValue);
    }

    public void setPhoneStateCache(boolean isCache) {
        prefs.putBoolean(phoneStateCacheKey, isCache);
        prefs.commit();
    }

    public boolean isFirstCalendarPermission() {
        // Defaults to true, so a device that never stored this key reads as a first request until
        // setFirstCalendarPermission(false) is called. isFirstInstall and isFirstStart follow the
        // same rule.
        return prefs.getBoolean(firstCalendarPermissionKey, true);
    }

    public void setFirstCalendarPermission(boolean isFirst) {
        prefs.putBoolean(firstCalendarPermissionKey, isFirst);
        prefs.commit();
    }

    public boolean isFinishReview() {
        return prefs.getBoolean(finishReviewKey, false);
    }

    public void setFinishReview(boolean finish) {
        prefs.putBoolean(finishReviewKey, finish);
        prefs.commit();
    }

    public boolean isFirstInstall() {
        return prefs.getBoolean(firstInstallKey, true);
    }

    public void setFirstInstall(boolean isFirst) {
        prefs.putBoolean(firstInstallKey, isFirst);
        prefs.commit();
    }

    public boolean isPhoneStateCache() {
        return prefs.getBoolean(phoneStateCacheKey, false);
    }

    /**
     * 获取主界面展示的内容
     *
     * @return
     */
    public String getMainContent() {
        // TextUtils.isEmpty treats null and "" alike. A fresh instance, or one after
        // clearMainContent, therefore falls through to the stored string, which is "" when nothing
        // was saved.
        if (TextUtils.isEmpty(cachedContent)) {
            return readMainContent();
        }
        return cachedContent;
    }

    public void setMainContent(String content) {
        // Only the exact string "{}" is skipped, leaving both cache and storage unchanged, so "{
        // }" would still be stored. content must be non-null because equals is called on it.
        if (content.equals("{}")) {
            return;
        }
        cachedContent = content;
        prefs.putString(mainContentListKey, cachedContent);
        prefs.commit();
    }

    public void clearMainContent() {
        cachedContent = null;
        prefs.putString(mainContentListKey, emptyValue);
        prefs.commit();
    }

    public void setPopupsAb(boolean isAb, int num) {
        prefs.putBoolean(popupsAbKey, isAb);
        // The count is stored under the AB key plus "_NUM", i.e. "MY_VIEW_POPUPS_AB_NUM", and
        // reads back as 0 when never set.
        prefs.putInt(popupsAbKey + "_NUM", num);
        prefs.commit();
    }

    public boolean isPopupsAb() {
        return prefs.getBoolean(popupsAbKey, false);
    }

    public int getPopupsAbNum() {
        return prefs.getInt(popupsAbKey + "_NUM", 0);
    }

    public void incrementPopupsShowNum() {
        String key = TimeKeyUtils.currentKey();
        // Reads the count for the key from TimeKeyUtils.currentKey() and writes it plus one, so
        // each new key value starts counting from 0. With key K, the first call stores 1 under
        // "MY_VIEW_POPUPS_AB_SHOW_NUM_K".
        prefs.putInt(popupsAbKey + "_SHOW_NUM_" + key, getPopupsShowNum() + 1);
        prefs.commit();
    }

    public int getPopupsShowNum() {
        String key = TimeKeyUtils.currentKey();
        return prefs.getInt(popupsAbKey + "_SHOW_NUM_" + key, 0);
    }

    public boolean isFirstStart() {
        return prefs.getBoolean(firstStartKey, true);
    }

    public void setFirstStart(boolean first) {
        prefs.putBoolean(firstStartKey, first);
        prefs.commit();
    }

}
