package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for umeng's share and sign-in entry (a share and sign-in service that no registry
 * serves). Every platform the code asks about counts as installed; a share to a platform reports
 * onStart then onResult (a share without a platform reports nothing); a sign-in reports onStart
 * then onComplete with a stand-in profile computed from the device: openid and unionid (also
 * {@code uid}) derived from its Android id, a name, an empty avatar. Callbacks come on the main
 * thread, as the SDK's do.
 */
public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null || listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = profile(activity);
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /** The stand-in account of this device: the same ids every time on one device. */
    private static Map<String, String> profile(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = Build.FINGERPRINT;
        }
        String openId = "o" + UUID.nameUUIDFromBytes(("openid:" + device).getBytes()).toString().replace("-", "");
        String unionId = "u" + UUID.nameUUIDFromBytes(("unionid:" + device).getBytes()).toString().replace("-", "");
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openId);
        profile.put("unionid", unionId);
        profile.put("uid", unionId);
        profile.put("name", "微信用户" + openId.substring(openId.length() - 4));
        profile.put("iconurl", "");
        return profile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
