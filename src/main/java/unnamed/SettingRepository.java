package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * Account requests: user info, WeChat unbinding, withdrawing and invite codes.
 */
public class SettingRepository extends ApiRequestBase {

    public SettingRepository(Context context) {
        super(context);
    }

    public void requestUserInfo(JSONObject params, NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/user/info", defaultMode, params, helper);
    }

    public void unbindWechat(JSONObject params, NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/user/unbindWechat", defaultMode, params, helper);
    }

    public void submitWithdraw(JSONObject params, NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/withdraw/submit", defaultMode, params, helper);
    }

    public void checkInvite(JSONObject params, NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/invite/check", defaultMode, params, helper);
    }
}
