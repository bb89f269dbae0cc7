/*
 * Makes two pay-service calls, each building an absolute URL with the host chosen by
 * TestModeChecker.isTestMode(). Both send an empty JSON object with defaultMode and false through
 * requestAbsoluteUrlWithBody.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.mine.bean.FastWtihdrawAbValueBean;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.TestModeChecker;

import org.json.JSONObject;

public class WithdrawApi extends ApiRequestBase {

    public WithdrawApi(Context context) {
        super(context);
    }


    public void queryFastWithdrawAb(NetworkResultHelper<FastWtihdrawAbValueBean> helper) {
        String url = "pay-service-api/api/fastwithdraw/queryFastWtihdrawAbValue";
        // 测试版本
        if (TestModeChecker.isTestMode()) {
            url = "https://staging.api.example/" + url;
        } else {   // 正式版本
            url = "https://api.example/" + url;
        }

        requestAbsoluteUrlWithBody(url, defaultMode, false,
                new JSONObject(), helper);
    }

    public void setFastStats(String msg, NetworkResultHelper helper) {
        // msg is joined as-is as the last path segment, so "ok" gives a path ending in
        // "/setFastStats/ok".
        String url = "pay-service-api/api/fastwithdraw/setFastStats/" + msg;
        // 测试版本
        if (TestModeChecker.isTestMode()) {
            url = "https://staging.api.example/" + url;
        } else {   // 正式版本
            url = "https://api.example/" + url;
        }
        requestAbsoluteUrlWithBody(url, defaultMode, false,
                new JSONObject(), helper);

    }
}
