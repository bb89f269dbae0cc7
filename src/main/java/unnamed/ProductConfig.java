package unnamed;

/**
 * The shopping program's product settings. Third-party ids are placeholders to fill in for a
 * release.
 */
public class ProductConfig {

    public static final String PRODUCT_ID = "14200";

    /** 正式服务器 */
    public static final String NORMAL_DATA_SERVER_ADDRESS = "http://server.example/";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String XW_APP_ID = "YOUR_XW_APP_ID";

    public static final String XW_APP_SECRET = "YOUR_XW_APP_SECRET";

    /** 开屏广告位 */
    public static final String SDK_AD_POSITION_SPLASH = "1";

    public static class NotificationConfig {

        public static final String STEP_COUNTER_NOTIFICATION_TAG = "step_counter_notification";

        public static final int STEP_COUNTER_NOTIFICATION_ID = 1009;
    }
}
