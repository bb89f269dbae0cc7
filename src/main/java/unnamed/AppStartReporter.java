/*
 * Reports an app start to the server. reportAppStart builds a URL from the host that test mode
 * selects, then appends the device id and product id as query parameters. It passes that URL to
 * the inherited sendUrlRequest, whose listeners only log the response or the error.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.quavafen.stepaward.business.utils.DeviceUtils2;

import org.json.JSONObject;

/**
 * @说明 应用启动上报
 */
public class AppStartReporter extends ApiRequestBase
{

    /**
     * Only the single-argument constructor assigns this field; the response listener reads it for
     * test-mode logging.
     */
    private Context appContext;

    protected AppStartReporter(Context pContext)
	{
		super(pContext);

		appContext = pContext;
	}
	
	protected AppStartReporter(Context pContext, boolean bUseVolley)
	{
		super(pContext,bUseVolley);
	}
	
	public void reportAppStart()
	{

        String urlPath = NetRequestUtils.getHost(TestModeChecker.isTestMode()) + "tool-appbase-service/api/common/retentionCallback";

        // The query then reads "?deviceId=<device id>&prdId=<product id>" after the fixed endpoint
        // path.
        urlPath += "?deviceId=" + DeviceUtils2.getDeviceId(context) + "&prdId=" + AppConstants.PRODUCT_ID;

        sendUrlRequest(urlPath, urlRequestQueue, true, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener is raw-typed, so the response arrives as Object and is cast to
                // JSONObject before logging.
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                if (TestModeChecker.isTestMode()) {
                    DebugLogger.log(appContext, "onResponse: 上报AppStart到服务器 " + response);
                }
                Log.e("KRTAG","onResponse: 上报AppStart到服务器 " +response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("KRTAG","onResponse: 上报AppStart到服务器 " +error);
            }
        });

	}
}
