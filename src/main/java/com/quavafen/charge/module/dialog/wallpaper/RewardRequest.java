package com.quavafen.charge.module.dialog.wallpaper;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestBase;

/**
 * Asks for the reward of setting the live wallpaper; the state says which wallpaper was set.
 */
public class RewardRequest extends ApiRequestBase {

    public RewardRequest(Context context) {
        super(context);
    }

    public void requestReward(int state, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", new JSONObject().put("state", state));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("tool-step-service/api/wallpaper/reward", defaultMode, params, listener, errorListener);
    }
}
