package unnamed;

import android.util.Log;

import com.quavafen.stepaward.business.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lock screen's state: whether it is switched on and showing, its callbacks, its style from
 * the server and its statistics.
 */
public class LockScreenManager {

    private static final LockScreenManager INSTANCE = new LockScreenManager();
    private static final StyleConfig STYLE_CONFIG = new StyleConfig();
    private static final String KEY_SWITCH = "key_lock_screen_switch";

    private boolean showing;
    private boolean idle = true;
    private boolean articleStyle;
    private LockScreenLifecycleCallback lifecycleCallback;
    private LockScreenCallback lockScreenCallback;

    public static LockScreenManager getInstance() {
        return INSTANCE;
    }

    public static LockScreenManager getController() {
        return INSTANCE;
    }

    public static Statistics getStatistics() {
        return new Statistics();
    }

    public static StyleConfig getStyleConfig() {
        return STYLE_CONFIG;
    }

    /**
     * The lock screen shows when the user left its switch on.
     */
    public boolean isLockScreenAvailable() {
        return isLockScreenSwitchOn();
    }

    public boolean isLockScreenSwitchOn() {
        return SpUtils.getBoolean(KEY_SWITCH, true);
    }

    public void setLockScreenSwitchOn(boolean on) {
        SpUtils.putBoolean(KEY_SWITCH, on);
    }

    public LockScreenLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    public void setLifecycleCallback(LockScreenLifecycleCallback callback) {
        lifecycleCallback = callback;
    }

    public LockScreenCallback getLockScreenCallback() {
        return lockScreenCallback;
    }

    public void setLockScreenCallback(LockScreenCallback callback) {
        lockScreenCallback = callback;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onShown() {
        idle = false;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setArticleStyle(boolean articleStyle) {
        this.articleStyle = articleStyle;
    }

    public boolean isArticleStyle() {
        return articleStyle;
    }

    /**
     * The lock screen style the server chose (0: the default) and whether it shows articles.
     */
    public static class StyleConfig {

        private int lockScreenStyle;
        private int lockScreenArticle;

        public int getLockScreenStyle() {
            return lockScreenStyle;
        }

        public void setLockScreenStyle(int style) {
            lockScreenStyle = style;
        }

        public int getLockScreenArticle() {
            return lockScreenArticle;
        }

        public void setLockScreenArticle(int article) {
            lockScreenArticle = article;
        }
    }

    /**
     * One lock screen statistics event, built up and then uploaded.
     */
    public static class Statistics {

        private final JSONObject properties = new JSONObject();
        private String event;

        public Statistics event(String name) {
            event = name;
            return this;
        }

        public Statistics autoOpen(boolean autoOpen) {
            return put("auto_open", autoOpen);
        }

        public Statistics duration(long duration) {
            return put("duration", duration);
        }

        private Statistics put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                Log.w("LockScreenManager", e);
            }
            return this;
        }

        public void upload() {
            try {
                properties.put("lock_screen_event", event);
            } catch (JSONException e) {
                Log.w("LockScreenManager", e);
            }
            SensorsTracker.track2("lock_screen", properties);
        }
    }
}
