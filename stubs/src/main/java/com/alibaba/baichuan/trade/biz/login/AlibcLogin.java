package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

/**
 * Stand-in for the Baichuan trade SDK's Taobao sign-in (a sign-in service that no registry serves).
 * No Taobao client or sign-in page can be had here: a sign-in reports onFailure on the main thread
 * and no one is ever signed in; signing out clears the (empty) session.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session == null ? new Session() : session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onFailure(-1, "淘宝授权不可用");
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        session = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(0, null, null);
            }
        });
    }
}
