/*
 * Debug button that replaces the credentials held by CredentialManager with a LoginReturnData
 * filled with fixed filler values. It reports success or failure in a toast.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.ali.auth.third.core.model.DeviceTokenRO;
import com.ali.auth.third.core.model.LoginReturnData;
import com.ali.auth.third.core.service.impl.CredentialManager;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.base.utils.ToastUtils;

import java.util.HashMap;

final class InformationEdit$8 extends DebugModelItemButtonFac.MISettingButton {
    InformationEdit$8(String s) {
        super(s);
    }

    @Override
    public void onClick(Context context) {
        try {
            // Overwrite the stored login credentials with placeholder values
            LoginReturnData loginReturnData = new LoginReturnData();
            loginReturnData.token = "1";
            loginReturnData.scene = "1";

            loginReturnData.hid = 0L;
            loginReturnData.alipayHid = 0L;
            loginReturnData.taobaoNick = "1";
            loginReturnData.mobile = "1";
            loginReturnData.email = "1";
            loginReturnData.data = "{}";

            loginReturnData.h5Url = "1";
            loginReturnData.checkCodeId = "1";
            loginReturnData.checkCodeUrl = "1";
            loginReturnData.extMap = new HashMap<>();
            loginReturnData.showLoginId = "1";
            DeviceTokenRO deviceTokenRO = new DeviceTokenRO();
            deviceTokenRO.key = "1";
            deviceTokenRO.salt = "2";
            loginReturnData.deviceToken = deviceTokenRO;
            loginReturnData.loginType = "1";
            loginReturnData.ssoToken = "1";

            CredentialManager credentialManager = CredentialManager.INSTANCE;
            // refreshWhenLogin takes the filler data as the current login; the success toast calls
            // this clearing the session.
            credentialManager.refreshWhenLogin(loginReturnData);

            ToastUtils.showSingleToast(context, "清除阿里百川session成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showSingleToast(context, "清除阿里百川sessions失败");
        }
    }
}
