package com.obraren.vipgift.business.statistics;

/**
 * 神策事件属性名
 */
public final class StatisticsKeys {

    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_STATE = "activity_state";
    public static final String ACTIVITY_STATE_ORDER = "activity_state_order";
    public static final String ACTIVITY_STATE_VALUE = "activity_state_value";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String ACT_COUNT = "act_count";
    public static final String APP_GOODS_ID = "app_goods_id";
    public static final String APP_NEW_USER_FOUR_GIFT_BTN_NAME = "app_new_user_four_gift_btn_name";
    public static final String APP_NEW_USER_FOUR_GIFT_BTN_VALUE = "app_new_user_four_gift_btn_value";
    public static final String BUTTON_CLICK_ID = "button_click_id";
    public static final String BUTTON_CLICK_NAME = "button_click_name";
    public static final String CLICK_PAGE_TAB_LOGIN_BOOL = "click_page_tab_login_bool";
    public static final String CLICK_PRODUCE_BUTTON = "click_produce_button";
    public static final String CLICK_PRODUCE_ID = "click_produce_id";
    public static final String CLICK_PRODUCE_NEWUSER = "click_produce_newuser";
    public static final String EVENT_DURATION = "event_duration";
    public static final String EXPOSURE_PAGE = "exposure_page";
    public static final String EXPOSURE_PRODUCT_COUNT = "exposure_product_count";
    public static final String FINISH_SEARCH_KEYWORD = "finish_search_keyword";
    public static final String FIRST_TYPE = "first_type";
    public static final String IS_FISRT_TAB = "is_fisrt_tab";
    public static final String IS_IN_NATIVE = "is_in_native";
    public static final String IS_SIGN_IN = "is_sign_in";
    public static final String IS_TAB_AD_POP_SHOW = "is_tab_ad_pop_show";
    public static final String MOD_CLICK_ADID = "mod_click_adid";
    public static final String MOD_CLICK_AD_NAME = "mod_click_ad_name";
    public static final String MOD_CLICK_ID = "mod_click_id";
    public static final String MOD_CLICK_MOD_NAME = "mod_click_mod_name";
    public static final String MOD_CLICK_MOD_SEQUENCE_ID = "mod_click_mod_sequence_id";
    public static final String MOD_CLICK_MORE_BOOL = "mod_click_more_bool";
    public static final String MOD_CLICK_PAGE_NAME = "mod_click_page_name";
    public static final String MOD_CLICK_TABID = "mod_click_tabid";
    public static final String MOD_SHOW_ID = "mod_show_id";
    public static final String MOD_SHOW_MOD_NAME = "mod_show_mod_name";
    public static final String MOD_SHOW_PAGE_NAME = "mod_show_page_name";
    public static final String MOD_SHOW_TABID = "mod_show_tabid";
    public static final String NEW_ACTIVITY_NAME = "new_activity_name";
    public static final String PAGE_NUMBER = "page_number";
    public static final String PAGE_REACH_STATUS = "page_reach_status";
    public static final String PAGE_REACH_TITLE = "page_reach_title";
    public static final String POP_SHOW_BELONG_PAGE_ID = "pop_show_belong_page_id";
    public static final String POP_SHOW_BELONG_PAGE_TITLE = "pop_show_belong_page_title";
    public static final String PRO_FATHER_SOURCE = "pro_father_source";
    public static final String PRO_FIRST_TYPE = "pro_first_type";
    public static final String PRO_SECOND_TYPE = "pro_second_type";
    public static final String PRO_THIRD_TYPE = "pro_third_type";
    public static final String PUSH_ARRIVE_ID = "push_arrive_id";
    public static final String PUSH_ARRIVE_NAME = "push_arrive_name";
    public static final String PUSH_ARRIVE_NAME_NEW = "push_arrive_name_new";
    public static final String PUSH_ARRIVE_SECOND_NAME = "push_arrive_second_name";
    public static final String PUSH_ARRIVE_SECOND_NAME_NEW = "push_arrive_second_name_new";
    public static final String PUSH_BAR_CLICK_ID = "push_bar_click_id";
    public static final String PUSH_BAR_CLICK_NAME = "push_bar_click_name";
    public static final String PUSH_BAR_CLICK_SECOND_NAME = "push_bar_click_second_name";
    public static final String RED_PACKET_MONEY_ALL = "red_packet_money_all";
    public static final String RED_PACKET_MONEY_OWNED = "red_packet_money_owned";
    public static final String SEARCH_ENTRANCE = "search_entrance";
    public static final String SEARCH_ID = "search_id";
    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_WAY = "search_way";
    public static final String SECOND_TYPE = "second_type";
    public static final String SHARE_PLATFORM = "share_platform";
    public static final String SIGN_IN_ENTRANCE_SOURCE = "sign_in_entrance_source";
    public static final String SOURCE_PAGE_TITLE = "source_page_title";
    public static final String SOURCE_PAGE_URL = "source_page_url";
    public static final String SOURCE_PATH = "source_path";
    public static final String SOURCE_SHOP = "source_shop";
    public static final String TAOBAO_GOODS_SHOW_GOODID = "taobao_goods_show_goodid";
    public static final String TAOBAO_GOODS_SHOW_GOOD_NAME = "taobao_goods_show_good_name";
    public static final String TAOBAO_GOODS_SHOW_MALLID = "taobao_goods_show_mallid";
    public static final String TAOBAO_GOODS_SHOW_MALL_NAME = "taobao_goods_show_mall_name";
    public static final String TAOBAO_ORDER_ID = "taobao_order_id";
    public static final String TASK_NAME = "task_name";
    public static final String TITLE_BAR_POSITION = "title_bar_position";
    public static final String VIEW_PAGE_TAB_ID = "view_page_tab_id";
    public static final String VIEW_PAGE_TAB_LOGIN_BOOL = "view_page_tab_login_bool";
    public static final String VIEW_PAGE_TAB_NAME = "view_page_tab_name";
    public static final String VIEW_PAGE_TAB_TYPE = "view_page_tab_type";
    public static final String VIEW_PRODUCE_COUPON = "view_produce_coupon";
    public static final String VIEW_PRODUCE_ID = "view_produce_id";
    public static final String VIEW_PRODUCE_OFFLINE = "view_produce_offline";
    public static final String VIEW_SUBORDINATE_PAGE_TAB_ID = "view_subordinate_page_tab_id";
    public static final String VIEW_SUBORDINATE_PAGE_TAB_NAME = "view_subordinate_page_tab_name";

    private StatisticsKeys() {
    }
}
