package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The analytics super properties the server sets for this install.
 */
public class SensorsRemoteConfigRequest extends ApiRequestBase {

    public SensorsRemoteConfigRequest(Context context) {
        super(context);
    }

    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request("tool-appbase-service/api/common/sensorsConfig", defaultMode, new JSONObject(), listener, errorListener);
    }
}
