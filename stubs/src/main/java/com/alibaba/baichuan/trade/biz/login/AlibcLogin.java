package com.alibaba.baichuan.trade.biz.login;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

/**
 * Stand-in for the Baichuan trade SDK's Taobao sign-in (a sign-in service that no registry serves).
 * No Taobao client or sign-in page can be had here: a sign-in signs in a stand-in Taobao user whose
 * nick and ids are computed from the device's Android id (the same user every time on one device)
 * and reports onSuccess on the main thread; signing out clears the session.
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
        Application app = AlibcTradeSDK.getContext();
        String device = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = Build.FINGERPRINT;
        }
        long id = (device.hashCode() & 0x7fffffffL) + 2200000000L;
        Session signedIn = new Session();
        signedIn.userid = String.valueOf(id);
        signedIn.nick = "tb" + String.valueOf(id).substring(4);
        signedIn.avatarUrl = "";
        session = signedIn;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(0, signedIn.userid, signedIn.nick);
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
