/*
 * Wraps two server calls built on ApiRequestBase.sendRequest. requestProtocolSwitch sends an empty
 * JSON object to a relative path and gives the reply to the caller's own listeners.
 * requestMaterialJump picks the test or production URL, parses the reply with Gson into a
 * MaterialJumpBean and stores it in the RedPacketConfig singleton, where later readers find it.
 */
package com.quavafen.charge.module.lauch;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.net.bean.guide.MaterialJumpBean;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.obraren.sceneadsdk.log.LogUtils;

import org.json.JSONObject;

import unnamed.ApiRequestBase;
import unnamed.RedPacketConfig;

public class LaunchConfigRequest extends ApiRequestBase {

    public LaunchConfigRequest(Context context) {
        super(context);
    }

    /**
     * requestFlag comes from the base class; the caller handles both success and failure.
     */
    public void requestProtocolSwitch(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendRequest("tool-appbase-service/api/common/userProtocolConfig/switch", requestFlag, new JSONObject(), listener, errorListener);
    }

    /**
     * 获客创意
     */
    public void requestMaterialJump() {
        // isTestServer is checked on every call, so the choice of URL follows the current setting.
        String stringRequestUrl = TestModeChecker.isTestServer() ? "http://test-api.example/currency-service-api/api/common/materialJump" : "https://api.example/currency-service-api/api/common/materialJump";
        // A raw Listener, so the reply arrives as Object and is cast to JSONObject; the reply must
        // be a JSONObject.
        sendRequest(stringRequestUrl, false, null, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((JSONObject) o);
            }

            public void handleResponse(JSONObject response) {
                // Gson maps the whole reply; any field missing from the JSON keeps its default
                // value.
                MaterialJumpBean bean = new Gson().fromJson(response.toString(), MaterialJumpBean.class);
                // A reply without data is not stored: the readers of the jump bean use its data.
                if (bean.getData() == null) {
                    return;
                }
                LogUtils.loge("devTag", "获客创意:  " + response.toString() + "   " +bean.getData().isNewUser());
                LogUtils.loge("devTag", "获客创意:2  " + NetRequestUtils.getHost(TestModeChecker.isTestMode()));
                // Replaces whatever jump bean the singleton held before.
                RedPacketConfig.getInstance().setMaterialJump(bean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
