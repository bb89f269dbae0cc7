package unnamed;

import com.quavafen.stepaward.business.net.NetRequestUtils;

/**
 * The program's web pages.
 */
public class H5Urls {

    public static final String agreementUrl = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=1&appid=1");
    public static final String policyUrl = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=2&appid=1");
    public static final String WITHDRAW_RULE_PATH = "huyi_frontend_service/common?funid=3&appid=1";
    public static final String frontendFunid30Type3 = "huyi_frontend_service/common?funid=30&type=3&appid=1";
}
