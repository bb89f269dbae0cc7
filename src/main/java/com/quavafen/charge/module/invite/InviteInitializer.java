package com.quavafen.charge.module.invite;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * Keeps an invite code the user copied before installing, for the login's invite check.
 */
public class InviteInitializer {

    public static final String KEY_INVITE_CODE = "key_invite_code";
    private static final String PREFIX = "邀请码:";

    public static void init(Application application) {
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        if (text.startsWith(PREFIX)) {
            SpUtils.putString(KEY_INVITE_CODE, text.substring(PREFIX.length()).trim());
        }
    }
}
