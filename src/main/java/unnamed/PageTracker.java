package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Page statistics: when a page pauses, the events it tracked are sent.
 */
public class PageTracker {

    private static PageTracker sInstance;

    public static synchronized PageTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PageTracker();
        }
        return sInstance;
    }

    public void onPause() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
