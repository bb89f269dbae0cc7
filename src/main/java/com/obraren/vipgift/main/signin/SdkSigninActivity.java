/*
 * Route-only activity with no UI: on creation it sends the scene SDK a sign-in launch request, the
 * JSON string {"type":"scenesdk_sign"}, through LaunchUtils and then finishes itself.
 */
package com.obraren.vipgift.main.signin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.launch.LaunchUtils;
import com.obraren.vipgift.business.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
@Route(path = "/main/SdkSigninPage")
public class SdkSigninActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "scenesdk_sign");
            LaunchUtils.launch(getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // finish() runs whether or not building the JSON failed, so the activity never stays on
        // screen.
        finish();
    }
}
