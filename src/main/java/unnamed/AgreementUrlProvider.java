package unnamed;

import android.net.Uri;

import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;

/**
 * Routes of the shopping program's fixed pages: web pages of the shopping server
 * ({@code <host>qn/common?funid=<id>}, shown in the common web page) and the main window's tabs.
 */
public class AgreementUrlProvider {

    static final String WEB_PAGE = "vipgift://com.obraren.vipgift/web/CommonWebViewActivity";
    static final String MAIN_PAGE = "vipgift://com.obraren.vipgift/main/main/MainActivity";

    /** 网页的功能号 */
    static final int USER_AGREEMENT = 40;
    static final int PRIVACY_POLICY = 41;
    static final int WITHDRAW_CENTER = 44;
    static final int TEACHER_AWARD = 45;
    static final int MONEY_DETAIL_LIST = 46;
    static final int TASK_CENTER = 47;
    static final int GAIN_STRATEGY = 48;
    static final int CASH_BACK_RED_ENVELOPE = 49;
    static final int BUSINESS_CERTIFICATE = 50;
    static final int LOG_OUT_IMPORTANT_HINT = 51;
    static final int SAVE_MONEY = 52;
    static final int NEW_SEARCH_GUIDE = 53;
    static final int COUPON = 54;
    static final int ZERO_BUY = 55;
    static final int ZERO_BUY_HELP_WECHAT_SHARE = 56;
    static final int NINE_NINE = 57;
    static final int PAY_CONFIRM = 58;
    static final int ORDER_LIST = 59;
    static final int FEED_BACK = 60;

    private static String webPage(String title, int funId, String params) {
        String htmlUrl = AccountTokenHelper.getHost(DebugFlags.isDebug()) + "qn/common?funid=" + funId + (params == null ? "" : "&" + params);
        return WEB_PAGE + "?title=" + Uri.encode(title) + "&withHead=true&usePost=false&htmlUrl=" + Uri.encode(htmlUrl);
    }

    /**
     * 打开主页面的某个页签
     *
     * @param waterfallFlowSlipState 1 时瀑布流滑到商品列表
     * @return 打开的路由
     */
    public static String jumpMainPage(int tabValue, int waterfallFlowSlipState) {
        String route = MAIN_PAGE + "?tabValue=" + tabValue + "&waterfallFlowSlipState=" + waterfallFlowSlipState;
        NavigationUtils.navigation(route, AppContextHolder.getApplicationContext());
        return route;
    }

    public static String getUserAgreementUrl() {
        return webPage("用户协议", USER_AGREEMENT, null);
    }

    public static String getPrivacyPolicyUrl() {
        return webPage("隐私政策", PRIVACY_POLICY, null);
    }

    public static String getWithdrawCenterUrl() {
        return webPage("提现", WITHDRAW_CENTER, null);
    }

    /**
     * 网页地址是否为提现页
     */
    public static boolean isWithdrawPage(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        return uri != null && uri.getPath() != null && uri.getPath().endsWith("qn/common")
                && String.valueOf(WITHDRAW_CENTER).equals(uri.getQueryParameter("funid"));
    }

    public static String getTeacherAwardUrl() {
        return webPage("师徒奖励", TEACHER_AWARD, null);
    }

    public static String getMoneyDetailList() {
        return webPage("收支明细", MONEY_DETAIL_LIST, null);
    }

    public static String getTaskCenterUrl() {
        return webPage("任务中心", TASK_CENTER, null);
    }

    public static String getGainStrategyUrl() {
        return webPage("赚钱攻略", GAIN_STRATEGY, null);
    }

    public static String getCashBackRedEnvelope() {
        return webPage("返现红包", CASH_BACK_RED_ENVELOPE, null);
    }

    public static String getBusinessCertificateUrl() {
        return webPage("营业执照", BUSINESS_CERTIFICATE, null);
    }

    public static String getLogOutImportantHint() {
        return webPage("注销须知", LOG_OUT_IMPORTANT_HINT, null);
    }

    public static String getSaveMoneyUrl() {
        return webPage("省钱攻略", SAVE_MONEY, null);
    }

    public static String getNewSearchGuideUrl() {
        return webPage("搜索攻略", NEW_SEARCH_GUIDE, null);
    }

    public static String getCouponUrl() {
        return webPage("我的优惠券", COUPON, null);
    }

    public static String getZeroBuyUrl() {
        return webPage("0元购", ZERO_BUY, null);
    }

    public static String getZeroBuyUrl(String sourceId) {
        return webPage("0元购", ZERO_BUY, "sourceId=" + Uri.encode(sourceId));
    }

    public static String getZeroBuyHelpWeChatShare() {
        return webPage("0元购助力", ZERO_BUY_HELP_WECHAT_SHARE, null);
    }

    /** 九块九的页签页 */
    public static String getNineNineUrl() {
        return "vipgift://com.obraren.vipgift/main/nineninetopic/NineNineTopicMainActivity";
    }

    public static String getNineNineUrl(String sourceId) {
        return webPage("9.9包邮", NINE_NINE, "sourceId=" + Uri.encode(sourceId));
    }

    public static String getPayConfirmUrl(String id, String sourceId, long quantity) {
        return webPage("确认订单", PAY_CONFIRM, "id=" + Uri.encode(id) + "&sourceId=" + Uri.encode(sourceId) + "&quantity=" + quantity);
    }

    public static String getOrderList() {
        return webPage("我的订单", ORDER_LIST, null);
    }

    public static String getOrderList(String youzanOrderId) {
        return webPage("我的订单", ORDER_LIST, "youzanOrderId=" + Uri.encode(youzanOrderId));
    }

    public static String getFeedBackRoute() {
        return webPage("意见反馈", FEED_BACK, null);
    }
}
