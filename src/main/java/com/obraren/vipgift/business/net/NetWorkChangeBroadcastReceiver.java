package com.obraren.vipgift.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginEvent;
import unnamed.NetworkUtils;

/**
 * 网络连上时（连接变化广播）重新上报设备激活，并发出 LoginEvent(23) 让主页重新拉取 tab
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    private boolean lastConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils.isNetworkOK(context);
        if (connected && !lastConnected) {
            unnamed.AccountManager.getInstance().getAccountProvider().uploadDeviceActivate();
            EventBus.getDefault().post(new LoginEvent(23));
        }
        lastConnected = connected;
    }
}
