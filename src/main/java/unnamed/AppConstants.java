package unnamed;

import com.quavafen.stepaward.business.net.NetRequestUtils;

/**
 * The program's ids and keys, set from AppConfig when the application attaches.
 */
public class AppConstants {

    public static final String PRODUCT_ID = "18126";
    public static final String CHANNEL = PRODUCT_ID;
    public static final String B_CHANNEL = PRODUCT_ID;
    public static final String SENSORS_SERVER_URL = NetRequestUtils.getHost(false) + "sa?project=production";
    public static final String SENSORS_TEST_SERVER_URL = NetRequestUtils.getHost(true) + "sa?project=default";

    public static String productId = PRODUCT_ID;
    public static String appKey;
    public static String appSecret;
    public static int appIcon;
    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String extraAppId;
    public static String extraAppKey;
    public static String extraAppSecret;
    public static String extraChannel;
    public static int sceneAdSlotId;
    public static int channelId;

    public static void setProductId(String id) {
        productId = id;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static void setAppIcon(int icon) {
        appIcon = icon;
    }

    public static void setWeixinAppId(String id) {
        weixinAppId = id;
    }

    public static void setWeixinAppSecret(String secret) {
        weixinAppSecret = secret;
    }

    public static void setExtraAppId(String id) {
        extraAppId = id;
    }

    public static void setExtraAppKey(String key) {
        extraAppKey = key;
    }

    public static void setExtraAppSecret(String secret) {
        extraAppSecret = secret;
    }

    public static void setExtraChannel(String channel) {
        extraChannel = channel;
    }

    public static void setSceneAdSlotId(int id) {
        sceneAdSlotId = id;
    }

    public static void setChannelId(int id) {
        channelId = id;
    }
}
