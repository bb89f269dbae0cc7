package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.DoubleSplashABTest;
import com.quavafen.stepaward.business.net.bean.abtest.DoubleSplashHlcdABTest;

import org.json.JSONObject;

/**
 * A/B test values from the server: the exit ad, and the splash ads.
 */
public class AbTestRequester extends ApiRequestBase {

    public AbTestRequester(Context context) {
        super(context);
    }

    /**
     * The exit A/B: {"data":{"exitAbValue":...}}.
     */
    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request("tool-step-service/api/abTest/exit", defaultMode, new JSONObject(), listener, errorListener);
    }

    public void requestDoubleSplashAbTest(NetworkResultHelper<DoubleSplashABTest> helper) {
        requestWithHelper("tool-step-service/api/abTest/doubleSplash", defaultMode, new JSONObject(), helper);
    }

    public void requestDoubleSplashHlcdAbTest(NetworkResultHelper<DoubleSplashHlcdABTest> helper) {
        requestWithHelper("tool-step-service/api/abTest/doubleSplashHlcd", defaultMode, new JSONObject(), helper);
    }
}
