package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the push server which push channel ({@code pushType}: 1 Getui, 2 Xiaomi, 3 Huawei, 5 OPPO,
 * 6 vivo) and which id of it reach this device.
 */
public class PushClient extends BaseNetModel {

    /** 绑定推送 id */
    static final int FUNID_UPDATE_PUSH_ID = 40001;

    private static PushClient instance;

    private PushClient(Context context) {
        super(context);
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public static synchronized void destory() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    public void updatePushID(int pushType, String pushId, String extra, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) throws JSONException {
        boolean debug = DebugFlags.isDebug();
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("pushType", pushType);
        data.put("pushId", pushId);
        data.put("extra", extra);
        requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_UPDATE_PUSH_ID, getServerName(), debug),
                AccountTokenHelper.getParamJsonObject(data, debug), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quPush";
    }
}
