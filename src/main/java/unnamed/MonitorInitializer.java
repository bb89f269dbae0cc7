package unnamed;

import android.app.Application;

/**
 * Records when the process started, for start-up timing.
 */
public class MonitorInitializer {

    public static void init(Application application) {
        TimestampHolder.setTimestamp(System.currentTimeMillis());
    }
}
