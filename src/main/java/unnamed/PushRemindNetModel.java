package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开抢提醒：到 dateTime 时推送 action 给登录用户
 */
public class PushRemindNetModel {

    static final int FUNID_ADD_PUSH_REMIND = 37208;

    private final Context context;
    private final RequestQueue requestQueue;

    public PushRemindNetModel(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    public void addPushRemind(String alias, String sourceId, String dateTime, String action,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("alias", alias);
            data.put("sourceId", sourceId);
            data.put("dateTime", dateTime);
            data.put("action", action);
            String url = AccountTokenHelper.getUrl(FUNID_ADD_PUSH_REMIND, "quMall", DebugFlags.isDebug());
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
