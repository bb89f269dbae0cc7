package unnamed;

import android.content.Context;

import com.quavafen.charge.module.charge.model.bean.RespChargeReward;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * Charging rewards: the day's charge reward, and the pending award pushed to a user who left.
 */
public class ChargeApi extends ApiRequestBase {

    public ChargeApi(Context context) {
        super(context);
    }

    public void pushAwardInfo(NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/charge/pushAwardInfo", defaultMode, new JSONObject(), helper);
    }

    /** Hands the helper the paid reward as a {@link RespChargeReward}. */
    public void requestChargeReward(NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/charge/reward", defaultMode, new JSONObject(),
                new NetworkResultHelper<RespChargeReward>() {
                    @Override
                    public void onSuccess(RespChargeReward reward) {
                        helper.onSuccess(reward);
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        helper.onFail(error);
                    }
                });
    }
}
