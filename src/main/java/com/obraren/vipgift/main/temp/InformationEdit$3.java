/*
 * Debug text editor for the access token. It shows the current token from AccountTokenHelper and
 * writes an edited one back into the saved user info through the account service.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;

import unnamed.AccountManager;
import unnamed.AccountService;

final class InformationEdit$3 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$3() {
    }

    @Override
    public String defaultValue() {
        return AccountTokenHelper.getAccessToken();
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        // Null input leaves the account untouched and returns false; an empty string is not
        // rejected and is saved as the token.
        if (jsonValue != null) {
            // Read, change, write: the whole UserInfoBean is loaded, only its access token is
            // replaced, and the bean is saved again, so other user fields keep their values.
            AccountService service = AccountManager.getInstance().getAccountProvider();
            UserInfoBean infoBean = service.getUserInfo(context);
            infoBean.setAccessToken(jsonValue);
            service.saveUserInfo(infoBean);
            return true;
        }
        return false;
    }

    @Override
    public String editDialogTitleShow() {
        return "修改Token";
    }

    @Override
    public String rightButtonShow() {
        return "修改Token";
    }

    @Override
    public String showTitle() {
        return "当前Token";
    }
}
