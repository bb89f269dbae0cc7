/*
 * Converts its injected type and optional param extras into one JSON request for the scene SDK's
 * LaunchUtils, then finishes at once without showing any UI.
 */
package com.obraren.vipgift.main.signin;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.launch.LaunchUtils;
import com.obraren.vipgift.business.activity.BaseActivity;

@Route(path = "/main/SceneADLaunch")
public class SenceAdLaunchActivity extends BaseActivity {


    /**
     * 类型
     */
    @Autowired
    protected String type;
    /**
     * 参数
     */
    @Autowired
    protected String param;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("type", type);
        // param is parsed and nested as a JSON object rather than kept as a string, and a null or
        // empty param leaves the key out. E.g. type "t" with param {"a":1} gives
        // {"type":"t","param":{"a":1}}.
        if (!TextUtils.isEmpty(param)) {
            jsonObject.put("param", com.alibaba.fastjson.JSONObject.parseObject(param));
        }

        LaunchUtils.launch(getApplicationContext(), jsonObject.toString());
        finish();
    }
}
