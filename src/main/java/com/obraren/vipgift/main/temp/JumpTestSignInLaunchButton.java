/*
 * A debug button that builds a fixed JSON launch command for a sign-in dialog and passes it as a
 * string to SceneAdSdk.launch.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.sceneadsdk.core.SceneAdSdk;

final class JumpTestSignInLaunchButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestSignInLaunchButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        // The payload has a top-level type and a param object, and param holds version 2 plus a
        // config object of display and reward settings.
        JSONObject json = new JSONObject();
        json.put("type", "signInDialog");
        JSONObject config = new JSONObject();
        config.put("closeType", -1);
        config.put("newUser", 0);
        config.put("isShowDoubleBtn", 1);
        config.put("isShowAd", 1);
        // The position fields are stored as strings, while fields such as reward and closeType are
        // stored as numbers, so their JSON types differ.
        config.put("position", "15");
        config.put("flowPosition", "17");
        config.put("closeDialogPosition", "14");
        config.put("moreBtnText", "更多赚钱任务");
        config.put("fromTitle", "福利中心");
        config.put("coinFrom", "步步有奖限时金币");
        config.put("windowName", "通用弹窗");
        config.put("reward", 20);
        config.put("businessType", 31403);
        config.put("coinDetailId", 13619);
        config.put("coinDetailType", 31401);
        JSONObject param = new JSONObject();
        param.put("config", config);
        param.put("version", 2);
        json.put("param", param);

        // The JSONObject is turned into text with toString before it is launched.
        SceneAdSdk.launch(context, json.toString());
    }
}
