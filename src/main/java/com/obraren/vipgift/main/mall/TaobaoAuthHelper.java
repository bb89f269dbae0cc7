package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;

/**
 * 淘宝授权状态：授权成功后记在账号偏好里
 */
public class TaobaoAuthHelper {

    static final String KEY_TAOBAO_AUTHO = "taobao_autho";

    public static boolean isTaobaoAutho() {
        return PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext()).getBoolean(KEY_TAOBAO_AUTHO, false);
    }
}
