package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.blankj.utilcode.util.AppUtils;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物程序的版本与二楼配置：问服务端有没有比本机新的安装包；拉取二楼（tab 1999 下拉进入的页面）的配置，
 * 拿到后存在默认偏好里
 */
public class ApkUpdater {

    static final int FUNID_APK_VERSION = 31001;
    static final int FUNID_TWO_LEVEL_CONFIG = 31002;
    static final String KEY_TWO_LEVEL_CONFIG = "two_level_config";

    private static ApkUpdater sInstance;

    private final Context context;
    private RequestQueue requestQueue;

    private ApkUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApkUpdater getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApkUpdater(context);
        }
        return sInstance;
    }

    public interface ApkFetchListener {
        void onApkFetched(JSONObject apkInfo);
    }

    /**
     * 带上本机版本问服务端最新安装包，结果交给 listener
     */
    public void getApkFromNet(Activity activity, ApkFetchListener listener, Response.ErrorListener errorListener) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_APK_VERSION, "quMall", DebugFlags.isDebug());
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("versionCode", AppUtils.getAppVersionCode());
        JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                response -> {
                    if (!activity.isFinishing()) {
                        listener.onApkFetched(response);
                    }
                }, errorListener != null ? errorListener : error -> error.printStackTrace());
        queue().add(request);
    }

    /**
     * 拉取二楼配置，成功后替换保存的配置
     */
    public void getTwoLevelConfig() {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_TWO_LEVEL_CONFIG, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("tabId", 1999);
            JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        JSONObject config = response.optJSONObject("twoLevelConfig");
                        if (config != null) {
                            PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
                            preference.putString(KEY_TWO_LEVEL_CONFIG, config.toString());
                            preference.commit();
                            EventBus.getDefault().post(new TwoLevelConfig.RefreshEvent());
                        }
                    }, error -> error.printStackTrace());
            queue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
