package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.TestModeChecker;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Base of the program's requests: JSON to the API host (NetRequestUtils.getHost) plus a path, or
 * to an absolute URL. Answers are {"code":0,"msg":"","data":...}; a code other than 0 is a
 * CommonServerError.
 */
public class ApiRequestBase {

    private static RequestQueue sharedQueue;

    protected Context context;
    protected boolean requestFlag = true;
    protected int defaultMode = Request.Method.POST;
    protected int secondaryMode = Request.Method.POST;
    protected RequestQueue requestQueue;
    protected RequestQueue urlRequestQueue;

    public ApiRequestBase(Context context) {
        this(context, true);
    }

    public ApiRequestBase(Context context, boolean useVolley) {
        this.context = context.getApplicationContext();
        synchronized (ApiRequestBase.class) {
            if (sharedQueue == null) {
                sharedQueue = Volley.newRequestQueue(this.context);
            }
        }
        requestQueue = sharedQueue;
        urlRequestQueue = sharedQueue;
    }

    private static String url(String pathOrUrl) {
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return NetRequestUtils.toServer(pathOrUrl);
        }
        return NetRequestUtils.getHost(TestModeChecker.isTestMode()) + pathOrUrl;
    }

    private void send(RequestQueue queue, int method, String pathOrUrl, JSONObject json,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(method, url(pathOrUrl), json == null ? new JSONObject() : json,
                listener, errorListener));
    }

    public void sendRequest(String pathOrUrl, boolean flag, JSONObject json,
                            Response.Listener listener, Response.ErrorListener errorListener) {
        send(requestQueue, defaultMode, pathOrUrl, json, listener, errorListener);
    }

    public void request(String path, int mode, JSONObject json,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(requestQueue, mode, path, json, listener, errorListener);
    }

    public void sendServiceRequest(String path, RequestQueue queue, JSONObject json,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(queue, defaultMode, path, json, listener, errorListener);
    }

    public void sendUrlRequest(String url, RequestQueue queue, boolean flag, JSONObject json,
                               Response.Listener listener, Response.ErrorListener errorListener) {
        send(queue, defaultMode, url, json, listener, errorListener);
    }

    public void requestWithHelper(String path, int mode, JSONObject json, NetworkResultHelper helper) {
        send(requestQueue, mode, path, json, response -> deliver(response, helper),
                error -> helper.onFail(new CommonServerError(-1, String.valueOf(error.getMessage()))));
    }

    public void requestAbsoluteUrl(String url, int mode, boolean flag, JSONObject json, NetworkResultHelper helper) {
        requestWithHelper(url, mode, json, helper);
    }

    public void requestAbsoluteUrlWithBody(String url, int mode, boolean flag, JSONObject json, NetworkResultHelper helper) {
        requestWithHelper(url, mode, json, helper);
    }

    /**
     * Hands "data" to the helper as the helper's type argument; a raw helper gets the JSON object.
     */
    @SuppressWarnings("unchecked")
    static void deliver(JSONObject response, NetworkResultHelper helper) {
        int code = response.optInt("code", 0);
        if (code != 0) {
            helper.onFail(new CommonServerError(code, response.optString("msg")));
            return;
        }
        Object data = response.opt("data");
        Type type = helper.getClass().getGenericSuperclass();
        Type target = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (data == null || data == JSONObject.NULL || target == null || target instanceof TypeVariable
                || target == Object.class || target == JSONObject.class) {
            helper.onSuccess(data == JSONObject.NULL ? null : data);
            return;
        }
        helper.onSuccess(new Gson().fromJson(data.toString(), target));
    }
}
