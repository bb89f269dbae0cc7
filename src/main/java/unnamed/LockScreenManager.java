package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.android.volley.Response;
import com.obraren.sceneadsdk.lockscreen.ui.activity.BaseLockScreenActivity;
import com.obraren.sceneadsdk.lockscreen.ui.activity.LSActivity;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lock screen's state: whether it is switched on and showing, its callbacks, its style from
 * the server and its statistics. Started with the SDK ({@link #init}), it follows the battery and
 * opens the lock screen when the screen goes off.
 */
public class LockScreenManager {

    private static final LockScreenManager INSTANCE = new LockScreenManager();
    private static final StyleConfig STYLE_CONFIG = new StyleConfig();
    private static final String KEY_SWITCH = "key_lock_screen_switch";

    private boolean showing;
    private boolean idle = true;
    private boolean articleStyle;
    private LockScreenLifecycleCallback lifecycleCallback;
    private LockScreenCallback lockScreenCallback = new LockScreenCallback() {
        @Override
        public void onHomeKeyClose() {
            getStatistics().event("锁屏Home键关闭").upload();
        }

        @Override
        public void onUnlock() {
            getStatistics().event("锁屏解锁").upload();
        }
    };
    private Context context;
    private NetController netController;
    private float batteryLevel;
    private boolean charging;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                onBatteryChanged(intent);
            }
        }
    };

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

    public static NetController getNetController() {
        if (INSTANCE.netController == null) {
            INSTANCE.netController = new NetController(INSTANCE.context);
        }
        return INSTANCE.netController;
    }

    public static Preferences getPreferences() {
        return new Preferences();
    }

    /**
     * Starts following the screen and the battery; the battery state is the sticky broadcast's.
     */
    public void init(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent battery = this.context.registerReceiver(receiver, filter);
        if (battery != null) {
            onBatteryChanged(battery);
        }
    }

    private void onScreenOff() {
        if (!isLockScreenAvailable() || !LSActivity.isAvailable()) {
            return;
        }
        Intent intent = LSActivity.createLaunchIntent(context);
        intent.putExtra(BaseLockScreenActivity.keyIsAutoOpen, true);
        context.startActivity(intent);
    }

    public void onBatteryChanged(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / (float) (scale <= 0 ? 100 : scale);
        charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * The battery level, 0 to 1.
     */
    public float getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * 0: below 80 % (fast charge), 1: 80 % to below full (continued charge), 2: full.
     */
    public int getChargeStage() {
        if (batteryLevel < 0.8f) {
            return 0;
        }
        return batteryLevel < 1f ? 1 : 2;
    }

    /**
     * The entry to the SDK's sign-in page shows on the lock screen.
     */
    public boolean isSignEntryEnabled() {
        return true;
    }

    /**
     * News shows in the article style the server chose.
     */
    public boolean isNewsEnabled() {
        return articleStyle;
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

    /**
     * The lock screen's requests to the server.
     */
    public static class NetController extends ApiRequestBase {

        NetController(Context context) {
            super(context);
        }

        /**
         * The promo image shown on the lock screen; the listener gets the answer's data.
         */
        public PendingRequest requestExtraDisplayConfig(Response.Listener<JSONObject> listener) {
            return new PendingRequest(() -> request("tool-appbase-service/api/lockScreen/extraDisplay", defaultMode,
                    new JSONObject(), response -> {
                        JSONObject data = response.optJSONObject("data");
                        listener.onResponse(data == null ? new JSONObject() : data);
                    }, error -> Log.w("LockScreenManager", "extra display config: " + error)));
        }
    }

    /**
     * A request made and sent later.
     */
    public static class PendingRequest {

        private final Runnable request;

        PendingRequest(Runnable request) {
            this.request = request;
        }

        public void send() {
            request.run();
        }
    }

    /**
     * When the user last tapped the promo image of a time range.
     */
    public static class Preferences {

        private static final String KEY_CLICK_TIME = "key_lock_screen_click_time_";

        public long getClickTime(String timeRange) {
            return SpUtils.getLong(KEY_CLICK_TIME + timeRange);
        }

        public void recordClickTime(String timeRange) {
            SpUtils.putLong(KEY_CLICK_TIME + timeRange, System.currentTimeMillis());
        }
    }
}
