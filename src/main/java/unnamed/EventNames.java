/*
 * Holds constant event-name strings grouped by feature. Interface fields are implicitly public
 * static final, so callers read them as EventNames.name without creating an instance.
 */
package unnamed;

public interface EventNames
{
    String allClick = "all_click"; //所有点击事件
    String appClick = "app_click"; //app 点击事件
    String posShow = "pos_show";
    String checkIn = "check_in"; //签到
    /**
     * Case is not uniform across the values: this one is "ck_Tab" and pageDuration is
     * "PageDuration", while the rest are lower snake case, so copy each value exactly.
     */
    String ckTab = "ck_Tab"; //tab 切换事件
    String popShow = "pop_show"; //弹窗显示

    String storagePermission = "storage_permission";//存储权限

    String userPermission = "user_permission";//用户权限

    String pageDuration = "PageDuration";//页面停留时长
    String pageView = "page_view";//页面浏览

    String chargeOutWindow = "charge_out_window";
    String chargeGetCoinWindow = "charge_get_coin_window";
    String chargePush = "charge_push";
    String cleanJunk = "clean_junk";

    String openscreenAds = "openscreen_ads";
        String authorityDialog = "authority_dialog";
    String cancellationUtils = "cancellation_utils";
    String redPacketsEnter = "red_packets_enter";

    String redPacketsStartWindow = "red_packets_start_window";
        String redPacketsNotice = "red_packets_notice";

    String attributionUtils = "attribution_utils";

    String exitApp = "exit_app";
    String chargeWindow = "charge_window";

}
