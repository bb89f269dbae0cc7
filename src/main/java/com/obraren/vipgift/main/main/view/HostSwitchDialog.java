package com.obraren.vipgift.main.main.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.obraren.vipgift.business.net.AccountTokenHelper;

import unnamed.DebugFlags;

/**
 * 调试版：显示当前服务器地址
 */
public class HostSwitchDialog {

    private final Context context;

    public HostSwitchDialog(Context context) {
        this.context = context;
    }

    public static String getCurrentHost() {
        return AccountTokenHelper.getHost(DebugFlags.isDebug());
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("当前服务器").setMessage(getCurrentHost()).show();
    }
}
