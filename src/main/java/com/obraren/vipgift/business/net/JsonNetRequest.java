package com.obraren.vipgift.business.net;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.DebugFlags;

/**
 * A POST of a JSON body whose answer is a JSON object; the answer's date sets the server clock
 * ({@link ServiceTimeHelper}). The server marks the outcome in
 * {@code result.status} (1 = success); any other status reaches the error listener with the
 * server's {@code result.msg}.
 */
public class JsonNetRequest extends JsonObjectRequest {

    private static final String DEBUG_CHANNEL = "debug_http";

    public JsonNetRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Every answer's date sets the server clock that page timing and countdowns read.
        String date = response.headers == null ? null : response.headers.get("Date");
        if (date != null && HttpHeaderParser.parseDateAsEpoch(date) > 0) {
            ServiceTimeHelper.getInstance().setServiceTime(HttpHeaderParser.parseDateAsEpoch(date));
        }
        String text = new String(response.data, StandardCharsets.UTF_8);
        notifyForDebug(text);
        try {
            JSONObject json = new JSONObject(text);
            JSONObject result = json.optJSONObject("result");
            if (result != null && result.optInt("status") != 1) {
                return Response.error(new ServerFailure(response, result.optString("msg")));
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * debug 包打开了通知栏调试时，把请求地址和返回内容显示在通知栏
     */
    private void notifyForDebug(String answer) {
        Context context = AppContextHolder.getApplicationContext();
        if (!DebugFlags.isDebug() || context == null || !NotificationSettings.getInstance(context).isShowNotification()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(DEBUG_CHANNEL, "http", NotificationManager.IMPORTANCE_LOW));
        manager.notify(getUrl().hashCode(), new NotificationCompat.Builder(context, DEBUG_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(getUrl())
                .setContentText(answer)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(answer))
                .build());
    }

    /**
     * The server answered with a failure status; the message is the server's.
     */
    public static class ServerFailure extends ServerError {

        private final String message;

        ServerFailure(NetworkResponse response, String message) {
            super(response);
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
