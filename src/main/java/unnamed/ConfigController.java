package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.net.ResponseCallback;

import org.json.JSONObject;

/**
 * The ad SDK's remote config (lock screen style), from the server.
 */
public class ConfigController extends ApiRequestBase {

    private static ConfigController instance;

    private ConfigController(Context context) {
        super(context);
    }

    public static synchronized ConfigController getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigController(context);
        }
        return instance;
    }

    public void requestConfig(ResponseCallback<ConfigBean> callback) {
        request("tool-appbase-service/api/common/sdkConfig", defaultMode, new JSONObject(), response -> {
            JSONObject data = response.optJSONObject("data");
            callback.onSuccess(new Gson().fromJson(data == null ? "{}" : data.toString(), ConfigBean.class));
        }, error -> callback.onFail(String.valueOf(error.getMessage())));
    }
}
