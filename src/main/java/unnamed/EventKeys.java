/*
 * Holds the string property names that SensorsTracker and other callers put into analytics event
 * JSON objects. Interface fields are implicitly public, static and final, so callers read them as
 * plain constants.
 */
package unnamed;

public interface EventKeys {

    public static final String CLEAN_VIEW = "clean_view";

    public static final String CLEAN_STATE = "clean_state";

    /**
     * OS_ADS_TYPE is always sent by trackOpenScreenAds. OS_ADS_EVENT below is added only when the
     * skip button was clicked.
     */
    public static final String OS_ADS_TYPE = "os_ads_type";

    public static final String OS_ADS_EVENT = "os_ads_event";

    public static final String DIALOG_STATE = "dialog_state";

    public static final String DIALOG_SHOW_NUM = "dialog_show_num";

    public static final String CANCELLATION_STATE = "cancellation_state";

    /**
     * trackRedPacketEnter and trackEntrance both use RP_PLACEMENT and RP_STATE for their keys.
     */
    public static final String RP_PLACEMENT = "rp_placement";

    public static final String RP_STATE = "rp_state";

    public static final String RP_OPEN_WINDOW = "rp_open_window";

    public static final String RP_NAME = "rp_name";

    public static final String NOTICE_BAR_STATE = "notice_bar_state";

    public static final String NOTICE_BAR_NAME = "notice_bar_name";

    public static final String EXIT_WINDOW = "exit_window";

    public static final String WINDOW_TYPE = "window_type";

    /**
     * WINDOW_EVENT is used by both trackPopup and trackChargeWindow.
     */
    public static final String WINDOW_EVENT = "window_event";
    public static final String EXIT_EVENT = "exit_event";

    /**
     * WINDOW_TYPE_LEGACY holds the same string as WINDOW_TYPE, so events written through either
     * constant carry the same property key.
     */
    public static final String WINDOW_TYPE_LEGACY = "window_type";

    /**
     * WINDOW_EVENT_LEGACY holds the same string as WINDOW_EVENT.
     */
    public static final String WINDOW_EVENT_LEGACY = "window_event";

    public static final String ACTIVITY_TYPE = "activity_type";

    public static final String ACTIVITY_NAME = "activity_name";

    public static final String ACTIVITY_ID = "activity_id";

    public static final String TITLE = "title";

    public static final String ELEMENT_CONTENT = "element_content";

    public static final String EVENT_DURATION = "event_duration";

    public static final String WINDOW_NAME = "window_name";

    public static final String TODAY_CHECKIN_TIME = "today_checkin_time";

    public static final String CHECK_IN_ENTRY = "check_in_entry";

    public static final String TOTAL_CHECKIN_TIME = "total_checkin_time";

    public static final String GET_COIN = "get_coin";

    public static final String IS_GET_COUPON = "is_get_coupon";

    public static final String CK_MODULE = "ck_module";

    /**
     * The value has no underscore, unlike the other keys here. trackPageClick always sends it as
     * an empty string.
     */
    public static final String CONTENT_ID = "contentid";

    public static final String PAGE = "page";

    public static final String CK_NAME = "ck_name";

    public static final String IS_USER_PERMISSION = "is_user_permission";

    public static final String IS_STORAGE_PERMISSION = "is_storage_permission";

    public static final String QUIT_DIALOG = "quit_dialog";

    /**
     * DIALOG_STATE_ALT holds the same string as DIALOG_STATE, which trackAuthorityDialog uses.
     */
    public static final String DIALOG_STATE_ALT = "dialog_state";

    public static final String DIALOG_TYPE = "dialog_type";

    public static final String CHECK_IN_WINDOW_EVENT = "check_in_window_event";

    /**
     * WINDOW_TYPE_ALT is the third constant that resolves to "window_type".
     */
    public static final String WINDOW_TYPE_ALT = "window_type";
    public static final String COIN_COUNT = "coin_count";

    public static final String PUSH_STATE = "push_state";
    public static final String PUSH_TYPE = "push_type";
}
