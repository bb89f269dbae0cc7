package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * The id of the withdraw the user may make now.
 */
public class WithdrawInfoFetcher extends ApiRequestBase {

    public WithdrawInfoFetcher(Context context) {
        super(context);
    }

    public void fetchWithdrawInfo(NetworkResultHelper<Long> helper) {
        requestWithHelper("tool-step-service/api/withdraw/info", defaultMode, new JSONObject(), helper);
    }
}
