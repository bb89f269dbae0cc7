/*
 * Wraps step, app-base and currency service endpoints on top of ApiRequestBase. Most methods send
 * an empty JSON body to a relative path and pass the inherited defaultMode or secondaryMode. They
 * go either through request, with a Volley success listener and error listener, or through
 * requestWithHelper, with a NetworkResultHelper. insertRemind is the only method with a body.
 * fetchTodayWatchNum is the only one that builds an absolute URL, picking the host from
 * TestModeChecker.isTestMode().
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.test.TestModeChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class StepApi extends ApiRequestBase {

    public StepApi(Context context) {
        super(context);
    }


    /**
     * 加载Tab列表
     *
     * @param repsListener
     * @param errorListener
     */
    public void fetchTabs(Response.Listener<JSONObject> repsListener,
                          Response.ErrorListener errorListener) throws JSONException {
        // The method declares JSONException, so callers must handle it even though the body adds
        // no JSON fields.
        String url = "tool-step-service/api/tab";

        JSONObject params = new JSONObject();

        request(url, defaultMode, params,
                repsListener, errorListener);
    }

    public void fetchActivityChannel(Response.Listener<JSONObject> repsListener,
                                     Response.ErrorListener errorListener) {

        String url = "tool-appbase-service/api/activityChannel/getActivityChannel";

        JSONObject params = new JSONObject();

        // StartupPresenter calls this during startup and reads the "data" object from the
        // response.
        request(url, defaultMode, params,
                repsListener, errorListener);
    }

    public void fetchCalendar(NetworkResultHelper<CalendarResponse> helper) {
        String url = "tool-appbase-service/api/calendar/getCalendar";
        JSONObject params = new JSONObject();
        requestWithHelper(url, defaultMode, params, helper);
    }

    public void markCalendar(NetworkResultHelper<CalendarResponse> helper) {
        String url = "tool-appbase-service/api/calendar/markCalendar";
        JSONObject params = new JSONObject();
        requestWithHelper(url, defaultMode, params, helper);
    }


    /**
     * The helper is a raw NetworkResultHelper, so the result type is not checked here;
     * fetchNewUserCoin and fetchAlarmPullbackAb do the same.
     */
    public void fetchDistinctId(NetworkResultHelper helper) {
        String url = "tool-appbase-service/api/getDistinctId";

        JSONObject params = new JSONObject();

        requestWithHelper(url, defaultMode, params, helper);
    }

    public void fetchPageStartUpTime(Response.Listener<JSONObject> repsListener,
                                     Response.ErrorListener errorListener) {

        String url = "tool-step-service/api/pageStartUpTime";

        JSONObject params = new JSONObject();

        // Uses secondaryMode, as do fetchLastUpdate, fetchUserProtocolConfig and
        // fetchAlarmPullbackAb; the other calls use defaultMode.
        request(url, secondaryMode, params,
                repsListener, errorListener);
    }

    public void fetchNewUserCoin(NetworkResultHelper helper) {
        String url = "tool-step-service/api/newUserCoin";

        JSONObject params = new JSONObject();

        requestWithHelper(url, defaultMode, params, helper);
    }

    /**
     * 检测线上版本号
     */
    public void fetchLastUpdate(Response.Listener<JSONObject> repsListener,
                                Response.ErrorListener errorListener) {
        String url = "currency-service-api/api/commonUpdate/getLastUpdate";

        JSONObject params = new JSONObject();

        request(url, secondaryMode, params,
                repsListener, errorListener);
    }

    /**
     * 请求今日的观看次数
     *
     * @param callback
     */
    public void fetchTodayWatchNum(NetworkResultHelper<Boolean> callback) {
        String url;
        // The host prefix depends on test mode, and the path is appended afterwards, so each host
        // string ends with "/" to keep the join valid.
        if (TestModeChecker.isTestMode()) {
            url = "https://staging.api.example/";
        } else {
            url = "https://api.example/";
        }

        url += "currency-service-api/api/newRedPack/todayWatchNum";

        // Unlike the other calls, it passes null as the body and uses the full URL as given.
        requestAbsoluteUrl(url, secondaryMode, true,
                null, callback);
    }

    public void insertRemind(int versionCode, Response.Listener<JSONObject> repsListener,
                             Response.ErrorListener errorListener) {
        String url = "currency-service-api/api/commonUpdate/insertRemind";

        JSONObject params = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // For versionCode 120, the body is {"data":{"appVersionCode":120}}.
            data.put("appVersionCode", versionCode);
            params.put("data", data);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever params
            // holds.
            e.printStackTrace();
        }

        request(url, defaultMode, params,
                repsListener, errorListener);
    }

    /**
     * 请求用户协议配置开关
     *
     * @param repsListener
     * @param errorListener
     */
    public void fetchUserProtocolConfig(Response.Listener<JSONObject> repsListener,
                                        Response.ErrorListener errorListener) {
        String url = "tool-appbase-service/api/common/userProtocolConfig/switch";
        JSONObject params = new JSONObject();

        request(url, secondaryMode, params, repsListener, errorListener);
    }

    /**
     * 查询闹钟拉回方式的AB值
     *
     * @param callback
     */
    public void fetchAlarmPullbackAb(NetworkResultHelper callback) {
        String url = "currency-service-api/api/queryAlarmPullbackWayAbValue";

        JSONObject params = new JSONObject();

        requestWithHelper(url, secondaryMode, params, callback);
    }

}
