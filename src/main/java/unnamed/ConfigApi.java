package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * Start-up configuration: whether this install runs in audit (review) mode.
 */
public class ConfigApi extends ApiRequestBase {

    public ConfigApi(Context context) {
        super(context);
    }

    public void checkAuditMode(NetworkResultHelper<Boolean> helper) {
        requestWithHelper("tool-appbase-service/api/common/auditMode", defaultMode, new JSONObject(), helper);
    }
}
