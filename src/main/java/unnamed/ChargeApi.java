package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * Charging rewards: asks the server to push the pending award to a user who left.
 */
public class ChargeApi extends ApiRequestBase {

    public ChargeApi(Context context) {
        super(context);
    }

    public void pushAwardInfo(NetworkResultHelper helper) {
        requestWithHelper("tool-step-service/api/charge/pushAwardInfo", defaultMode, new JSONObject(), helper);
    }
}
