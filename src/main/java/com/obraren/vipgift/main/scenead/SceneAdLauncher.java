package com.obraren.vipgift.main.scenead;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开商业化 SDK 的页面
 */
public class SceneAdLauncher {

    /**
     * 打开 SDK 的签到页，startFrom 记下从哪里进入
     */
    public static void jumpSignInSdk(String startFrom) {
        try {
            JSONObject param = new JSONObject();
            param.put("startFrom", startFrom);
            JSONObject json = new JSONObject();
            json.put("type", "scenesdk_sign");
            json.put("param", param);
            SceneAdSdk.launch(AppContextHolder.getApplicationContext(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
