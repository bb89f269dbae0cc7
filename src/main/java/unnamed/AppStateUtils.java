package unnamed;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.json.JSONObject;

/**
 * What the server said about this install: attribution (activity channel, lock-screen style,
 * xmoss id) and audit mode, kept across starts.
 */
public class AppStateUtils {

    private static final String KEY_ACTIVITY_CHANNEL = "key_activity_channel";
    private static final String KEY_AUDIT_MODE = "key_audit_mode";
    private static final String KEY_SHOW_STYLE = "key_show_style";
    private static final String KEY_XMOSS_APP_ID = "key_xmoss_app_id";
    private static final String KEY_FLOAT_WINDOW_DISABLED = "key_float_window_disabled";
    private static final String KEY_LOGOUT_ENABLED = "key_logout_enabled";

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Asks the server for this install's attribution; the answer is kept and handed on, an error
     * hands on null.
     */
    public static void requestAttribution(Context context, Response.Listener<JSONObject> listener) {
        new ApiRequestBase(context).request("tool-appbase-service/api/common/attribution", Request.Method.POST,
                new JSONObject(), response -> {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        SpUtils.putString(KEY_SHOW_STYLE, data.optString("showStyle"));
                        SpUtils.putString(KEY_XMOSS_APP_ID, data.optString("xmossAppId"));
                        SpUtils.putBoolean(KEY_FLOAT_WINDOW_DISABLED, data.optBoolean("floatWindowDisabled"));
                        SpUtils.putBoolean(KEY_LOGOUT_ENABLED, data.optBoolean("logoutEnabled"));
                    }
                    listener.onResponse(response);
                }, error -> listener.onResponse(null));
    }

    /**
     * Keeps data.activityChannel and data.auditMode of a getActivityChannel answer.
     */
    public static void saveActivityChannel(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return;
        }
        SpUtils.putString(KEY_ACTIVITY_CHANNEL, data.optString("activityChannel"));
        SpUtils.putBoolean(KEY_AUDIT_MODE, data.optBoolean("auditMode"));
        SensorsTracker.setActivityChannel(data.optString("activityChannel"));
    }

    public static String getActivityChannel(Context context) {
        return SpUtils.getString(KEY_ACTIVITY_CHANNEL);
    }

    public static boolean isAuditMode() {
        return SpUtils.getBoolean(KEY_AUDIT_MODE, false);
    }

    public static String getShowStyle(Context context) {
        return SpUtils.getString(KEY_SHOW_STYLE);
    }

    public static String getXmossAppId(Context context) {
        return SpUtils.getString(KEY_XMOSS_APP_ID);
    }

    public static boolean isFloatWindowDisabled() {
        return SpUtils.getBoolean(KEY_FLOAT_WINDOW_DISABLED, false);
    }

    public static boolean isLogoutEnabled() {
        return SpUtils.getBoolean(KEY_LOGOUT_ENABLED, false);
    }
}
