/*
 * Fetches an A/B switch for the exit flow, reports it through a callback and caches the last
 * parsed value. getInstance lazily creates the shared instance. requestExitAb builds a new
 * AbTestRequester per call and routes success to handleResponse and failure to handleError. Both
 * of those call back exactly once.
 */
package com.quavafen.charge.module.main.dialog;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quavafen.stepaward.business.utils.AppLogger;

import org.json.JSONObject;

import unnamed.AbTestRequester;

/**
 * 退出流程AB开关
 */
public class ExitDialogAbManager {

    /**
     * Stays false until a response carrying data arrives.
     */
    private boolean exitEnabled;

    public interface ExitAbCallback {

        void onResponse(boolean value);
    }

    private static ExitDialogAbManager instance;

    private ExitDialogAbManager() {
    }

    public static ExitDialogAbManager getInstance() {

        if (instance == null) {
            instance = new ExitDialogAbManager();
        }
        return instance;
    }

    public void requestExitAb(final Context context, ExitAbCallback callback) {
        AbTestRequester abTestRequester = new AbTestRequester(context);
        abTestRequester.request((object) -> handleResponse(callback, object), (e) -> handleError(callback, e));
    }

    private void handleResponse(ExitAbCallback callback, JSONObject object) {
        // A null response or missing data reports false but leaves the cached exitEnabled
        // unchanged.
        if (object == null) {
            callback.onResponse(false);
            return;
        }
        JSONObject data = object.optJSONObject("data");
        if (data == null) {
            callback.onResponse(false);
            return;
        }
        // The server value is inverted and defaults to true when absent, so
        // {"data":{"exitAbValue":false}} yields true and a missing key yields false.
        boolean isExitEnabled = !data.optBoolean("exitAbValue", true);
        setExitEnabled(isExitEnabled);
        callback.onResponse(isExitEnabled);
        AppLogger.debug("ExitDialogAB", "退出流程 = (true是退出有插屏, false是原流程)" + isExitEnabled);
    }

    private static void handleError(ExitAbCallback callback, VolleyError e) {
        // A failed request reports false and, like a missing data block, does not touch the cached
        // value.
        callback.onResponse(false);
        AppLogger.debug("ExitDialogAB", "退出流程请求ab失败, error" + e);
    }

    public boolean getExitEnabled() {
        return exitEnabled;
    }

    public void setExitEnabled(boolean exitEnabled) {
        this.exitEnabled = exitEnabled;
    }
}
