package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * The new-user reward: asks the server to pay it.
 */
public class RewardApi extends ApiRequestBase {

    public RewardApi(Context context) {
        super(context);
    }

    public void requestReward(NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/newUserCoin/receive", defaultMode, new JSONObject(), helper);
    }
}
