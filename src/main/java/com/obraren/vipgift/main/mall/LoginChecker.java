package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.business.utils.AppContextHolder;

import unnamed.AccountManager;

/**
 * Whether a user is logged in, for code that holds no context.
 */
public class LoginChecker {

    public static boolean isLogin() {
        return AccountManager.getInstance().getAccountProvider().isLogined(AppContextHolder.getApplicationContext());
    }
}
