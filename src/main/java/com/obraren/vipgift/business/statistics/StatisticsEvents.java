package com.obraren.vipgift.business.statistics;

/**
 * 神策事件名
 */
public final class StatisticsEvents {

    public static final String OPERATED_GOODS_NOT_ORDER_SUCCESS = "operated_goods_not_order_success";
    public static final String APP_NEW_USER_FOUR_GIFT = "app_new_user_four_gift";
    public static final String CATEGORY_PAGE_CLICK = "category_page_click";
    public static final String CHECKIN_CLICK = "checkin_click";
    public static final String CLICK_SIGN_IN_ENTRANCE = "click_sign_in_entrance";
    public static final String DROP_DOWN_REFRESH = "drop_down_refresh";
    public static final String HOME_BUTTON_CLICK = "home_button_click";
    public static final String KEY_EXPOSURE_VIEW = "key_exposure_view";
    public static final String LOAD_MORE = "load_more";
    public static final String NEW_CLICK_PRODUCE_DETAIL = "new_click_produce_detail";
    public static final String NEW_MOD_CLICK = "new_mod_click";
    public static final String NEW_MOD_SHOW = "new_mod_show";
    public static final String NEW_TAOBAO_GOODS_SHOW = "new_taobao_goods_show";
    public static final String NEW_VIEW_PRODUCE_DETAIL_TAOBAO = "new_view_produce_detail_taobao";
    public static final String PAGEDURATION = "pageduration";
    public static final String PAGE_EXPOSURE_FREQUENCY = "page_exposure_frequency";
    public static final String PAGE_REACH = "page_reach";
    public static final String POP_CLICK = "pop_click";
    public static final String POP_CLICK_2 = "pop_click_2";
    public static final String POP_SHOW = "pop_show";
    public static final String POP_SHOW_2 = "pop_show_2";
    public static final String PUSH_ARRIVE = "push_arrive";
    public static final String PUSH_BAR_CLICK = "push_bar_click";
    public static final String SEARCH_CLICK = "search_click";
    public static final String SHARE_CLICK = "share_click";
    public static final String VIEW_PAGE_HOME_SUBJEST = "view_page_home_subjest";

    private StatisticsEvents() {
    }
}
