/*
 * A debug edit item that launches a WeChat mini program through the WeChat open SDK, using the
 * entered text as the page path. It creates an IWXAPI for the app's WeChat id, fills in a launch
 * request and sends it.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

import unnamed.ProductConfig;

final class JumpTestMiniProgramEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    public JumpTestMiniProgramEdit(String name, String hint, String key, String defaultValue) {
        super(name, hint, key, defaultValue);
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input shows a toast asking for a mini program link and returns false before any
        // SDK call.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入小程序链接", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A new API instance is created from the application context on each call.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getApplicationContext(), ProductConfig.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        if (!TextUtils.isEmpty(s)) {
            req.path = s;
        }
        // Requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        // Returns true as soon as the request has been handed to the SDK.
        api.sendReq(req);
        return true;

    }
}
