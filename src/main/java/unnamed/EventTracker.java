package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * Tracks events through SensorsTracker.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsTracker.track2(eventName, properties);
    }

    public void track(String eventName, Map<String, ?> properties) {
        SensorsTracker.track2(eventName, new JSONObject(properties));
    }
}
